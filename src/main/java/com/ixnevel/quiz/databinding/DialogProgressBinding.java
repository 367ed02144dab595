/*
 * Binds the progress dialog layout. inflate builds R.layout.dialog_progress and passes it to bind,
 * which looks up four views by id and wraps them together with the root. A missing id stops
 * binding with a NullPointerException that names it.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Two separate ProgressBars, found under the distinct ids loading_progress_bar and progress_bar.
   */
  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Despite its name, this field holds the child found by R.id.view, not the root; the root is
   * reachable only through getRoot.
   */
  @NonNull
  public final RelativeLayout view;

  private DialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull ProgressBar loadingProgressBar,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.loadingProgressBar = loadingProgressBar;
    this.progressBar = progressBar;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the layout's root are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies LayoutParams. Attaching, when asked for, is done by hand
    // below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // R.id.description_text_view is also used by other dialog layouts. The search covers only
      // rootView's tree, so the match is the view inside this layout.
      id = R.id.description_text_view;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view;
      RelativeLayout view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout, or ClassCastException is
      // thrown after all four lookups succeed.
      return new DialogProgressBinding((RelativeLayout) rootView, descriptionTextView,
          loadingProgressBar, progressBar, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a quiz-list row with the same RelativeLayout root and content and error groups as the
 * quiz-editing row, but with a quizNumTextView where that row has orderTextView. The two binding
 * classes are distinct types and are not interchangeable. Bind is the single place that builds an
 * instance, and both inflate overloads reach it.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ViewholderMakeQuizListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout errorView;

  /**
   * The field that sets this binding apart from the quiz-editing row's binding. Its lookup runs
   * second to last, after the error group.
   */
  @NonNull
  public final TextView quizNumTextView;

  @NonNull
  public final TextView quizTextView;

  private ViewholderMakeQuizListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkImageView, @NonNull LinearLayout contentView,
      @NonNull ImageView errorImageView, @NonNull TextView errorTextView,
      @NonNull LinearLayout errorView, @NonNull TextView quizNumTextView,
      @NonNull TextView quizTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.contentView = contentView;
    this.errorImageView = errorImageView;
    this.errorTextView = errorTextView;
    this.errorView = errorView;
    this.quizNumTextView = quizNumTextView;
    this.quizTextView = quizTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMakeQuizListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMakeQuizListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout viewholder_make_quiz_list is always inflated unattached, so root is the row. The
    // explicit addView means a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_make_quiz_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMakeQuizListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Seven lookups run in fixed order, and the break leaves id on the first failure. For example,
    // if only quizTextView is missing, six lookups pass and the message names quizTextView.
    missingId: {
      id = R.id.checkImageView;
      ImageView checkImageView = rootView.findViewById(id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      ImageView errorImageView = rootView.findViewById(id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = rootView.findViewById(id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.quizNumTextView;
      TextView quizNumTextView = rootView.findViewById(id);
      if (quizNumTextView == null) {
        break missingId;
      }

      id = R.id.quizTextView;
      TextView quizTextView = rootView.findViewById(id);
      if (quizTextView == null) {
        break missingId;
      }

      // Construction happens only when every lookup succeeded. The RelativeLayout cast comes last,
      // so a mismatched root type fails with ClassCastException only when no child is missing.
      return new ViewholderMakeQuizListBinding((RelativeLayout) rootView, checkImageView,
          contentView, errorImageView, errorTextView, errorView, quizNumTextView, quizTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

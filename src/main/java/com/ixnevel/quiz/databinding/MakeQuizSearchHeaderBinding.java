/*
 * Wraps the make_quiz_search_header layout, binding a RelativeLayout root and one TextView found
 * by id; bind throws if that view is absent, so a returned binding always holds it.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class MakeQuizSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView searchResultNumTextView;

  private MakeQuizSearchHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView searchResultNumTextView) {
    this.rootView = rootView;
    this.searchResultNumTextView = searchResultNumTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeQuizSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeQuizSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is attached by hand after
    // detached inflation.
    View root = inflater.inflate(R.layout.make_quiz_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeQuizSearchHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view, id can only be R.id.searchResultNumTextView when the block is left
    // early.
    missingId: {
      id = R.id.searchResultNumTextView;
      TextView searchResultNumTextView = rootView.findViewById(R.id.searchResultNumTextView);
      if (searchResultNumTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated or supplied root is not a
      // RelativeLayout.
      return new MakeQuizSearchHeaderBinding((RelativeLayout) rootView, searchResultNumTextView);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

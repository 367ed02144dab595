/*
 * Binds the single quizTextView of the viewholder_select_quiz layout, whose root is a
 * RelativeLayout. inflate builds the layout and hands it to bind, which looks up the text view
 * once or throws naming the missing id.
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

public final class ViewholderSelectQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView quizTextView;

  /**
   * Private, so construction happens only after bind has found the text view.
   */
  private ViewholderSelectQuizBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView quizTextView) {
    this.rootView = rootView;
    this.quizTextView = quizTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSelectQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without LayoutParams from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderSelectQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching so the layout root is returned; the add below
    // runs only if requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_select_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderSelectQuizBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the only lookup, so a failure always reports quizTextView.
      id = R.id.quizTextView;
      TextView quizTextView = rootView.findViewById(id);
      if (quizTextView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout.
      return new ViewholderSelectQuizBinding((RelativeLayout) rootView, quizTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

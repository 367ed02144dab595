/*
 * Holds the two text views of one select_make_quiz_list_item row, a number label and a quiz text
 * label, under a LinearLayout root. inflate creates the row and hands it to bind. bind finds both
 * labels by id and either returns the binding or throws a NullPointerException that names the
 * label it could not find.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class SelectMakeQuizListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quizNumTextView;

  @NonNull
  public final TextView quizTextView;

  private SelectMakeQuizListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView quizNumTextView, @NonNull TextView quizTextView) {
    this.rootView = rootView;
    this.quizNumTextView = quizNumTextView;
    this.quizTextView = quizTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMakeQuizListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMakeQuizListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attach set to false, the row gets layout params for that parent
    // without being added; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.select_make_quiz_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMakeQuizListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // quizNumTextView is checked first, so if both labels are absent the error names
    // quizNumTextView and quizTextView is never searched for.
    missingId: {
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

      return new SelectMakeQuizListItemBinding((LinearLayout) rootView, quizNumTextView,
          quizTextView);
    }
    // The resource name replaces the raw int id, so the message points at the entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the make_quiz_search_item layout to typed fields for answer and question text views, a
 * quiz list name text view and a LinearLayout under quizListNameView. Either inflate overload
 * passes the new root to bind, which finds the four children by id and returns an instance only if
 * every lookup succeeds; otherwise it throws naming the first missing id. The binding holds view
 * references only and no state of its own.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class MakeQuizSearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answerTextView;

  @NonNull
  public final TextView questionTextView;

  @NonNull
  public final TextView quizListNameTextView;

  @NonNull
  public final LinearLayout quizListNameView;

  private MakeQuizSearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView answerTextView, @NonNull TextView questionTextView,
      @NonNull TextView quizListNameTextView, @NonNull LinearLayout quizListNameView) {
    this.rootView = rootView;
    this.answerTextView = answerTextView;
    this.questionTextView = questionTextView;
    this.quizListNameTextView = quizListNameTextView;
    this.quizListNameView = quizListNameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeQuizSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeQuizSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attachToParent true adds the view by hand and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.make_quiz_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeQuizSearchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run answerTextView, questionTextView, quizListNameTextView, quizListNameView; if the
    // first two are found and quizListNameTextView is absent, id ends as
    // R.id.quizListNameTextView.
    missingId: {
      id = R.id.answerTextView;
      TextView answerTextView = rootView.findViewById(R.id.answerTextView);
      if (answerTextView == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      TextView questionTextView = rootView.findViewById(R.id.questionTextView);
      if (questionTextView == null) {
        break missingId;
      }

      id = R.id.quizListNameTextView;
      TextView quizListNameTextView = rootView.findViewById(R.id.quizListNameTextView);
      if (quizListNameTextView == null) {
        break missingId;
      }

      id = R.id.quizListNameView;
      LinearLayout quizListNameView = rootView.findViewById(R.id.quizListNameView);
      if (quizListNameView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new MakeQuizSearchItemBinding((RelativeLayout) rootView, answerTextView,
          questionTextView, quizListNameTextView, quizListNameView);
    }
    // That id becomes its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

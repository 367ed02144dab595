/*
 * Binds one quiz-editing row, a RelativeLayout root with a content group and a separate error
 * group, each with its own views. Inflate turns the layout into a view and passes it to bind. Bind
 * looks up all seven children, builds the binding only when each is found, and otherwise throws
 * naming the first one missing.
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

public final class ViewholderMakeQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  /**
   * contentView and errorView are two separate LinearLayout groups. The binding only holds them,
   * and which one is visible is left to the code using it.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView orderTextView;

  @NonNull
  public final TextView quizTextView;

  private ViewholderMakeQuizBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkImageView, @NonNull LinearLayout contentView,
      @NonNull ImageView errorImageView, @NonNull TextView errorTextView,
      @NonNull LinearLayout errorView, @NonNull TextView orderTextView,
      @NonNull TextView quizTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.contentView = contentView;
    this.errorImageView = errorImageView;
    this.errorTextView = errorTextView;
    this.errorView = errorView;
    this.orderTextView = orderTextView;
    this.quizTextView = quizTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMakeQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMakeQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the row rather than parent. If attachToParent
    // is true, the row is added explicitly, and a null parent then causes a NullPointerException.
    View root = inflater.inflate(R.layout.viewholder_make_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMakeQuizBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Order decides which failure is reported. For example, if errorTextView and errorView are
    // both absent, the earlier errorTextView lookup breaks first, so id holds R.id.errorTextView
    // and the message names only that entry.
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

      id = R.id.orderTextView;
      TextView orderTextView = rootView.findViewById(id);
      if (orderTextView == null) {
        break missingId;
      }

      id = R.id.quizTextView;
      TextView quizTextView = rootView.findViewById(id);
      if (quizTextView == null) {
        break missingId;
      }

      // Reached only once all seven views are non-null. The RelativeLayout cast is the last check,
      // so a root of another type gives ClassCastException rather than the missing-view exception.
      return new ViewholderMakeQuizBinding((RelativeLayout) rootView, checkImageView, contentView,
          errorImageView, errorTextView, errorView, orderTextView, quizTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

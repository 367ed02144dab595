/*
 * Binds the views of layout edit_make_quiz_list_fragment into one object whose final fields hold
 * the root RelativeLayout and the seven descendants found by id. The inflate overloads build the
 * view tree and hand its root to bind, which can also be called directly on a root inflated
 * elsewhere. Only bind calls the private constructor. A binding exists only when every lookup
 * succeeded, so no field is ever null.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class EditMakeQuizListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root itself, the same object as rootView, not a view found by id.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final EditText quizListNameEditText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView titleTextView;

  private EditMakeQuizListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull Button cancelButton,
      @NonNull TextView errorTextView, @NonNull LinearLayout errorView,
      @NonNull RelativeLayout line, @NonNull EditText quizListNameEditText,
      @NonNull Button saveButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cancelButton = cancelButton;
    this.errorTextView = errorTextView;
    this.errorView = errorView;
    this.line = line;
    this.quizListNameEditText = quizListNameEditText;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMakeQuizListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMakeQuizListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than parent, which is what
    // bind needs. parent still supplies layout params, and attaching is done by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_make_quiz_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMakeQuizListFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even if children are also missing.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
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

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.quizListNameEditText;
      EditText quizListNameEditText = rootView.findViewById(id);
      if (quizListNameEditText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new EditMakeQuizListFragmentBinding((RelativeLayout) rootView, backgroundView,
          cancelButton, errorTextView, errorView, line, quizListNameEditText, saveButton,
          titleTextView);
    }
    // Reached only by a break, with id holding the absent view's id. For example, if cancelButton
    // is found but errorTextView is missing, the message ends in the package:id/errorTextView
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of layout edit_make_quiz_reading_fragment, holding the root RelativeLayout plus
 * fifteen descendants found by id, among them correctEditText and wrong1EditText to
 * wrong3EditText. inflate builds the tree and passes its root to bind. bind checks each id in a
 * fixed order and either returns a fully populated binding through the private constructor or
 * throws. The same root object fills both rootView and backgroundView.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class EditMakeQuizReadingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final EditText correctEditText;

  @NonNull
  public final TextView correctTextView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout errorView;

  /**
   * This is a FrameLayout here, so the view with id line in this layout must be a FrameLayout, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout line;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final TextView readingNumTextView;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final EditText wrong1EditText;

  @NonNull
  public final EditText wrong2EditText;

  @NonNull
  public final EditText wrong3EditText;

  @NonNull
  public final TextView wrongTextView;

  /**
   * The constructor is private, so bind is the only path that creates a binding, and callers
   * cannot build one with null views.
   */
  private EditMakeQuizReadingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull RelativeLayout contentView,
      @NonNull EditText correctEditText, @NonNull TextView correctTextView,
      @NonNull Button deleteButton, @NonNull TextView errorTextView,
      @NonNull LinearLayout errorView, @NonNull FrameLayout line, @NonNull ImageButton nextButton,
      @NonNull ImageButton prevButton, @NonNull TextView readingNumTextView,
      @NonNull LinearLayout titleView, @NonNull EditText wrong1EditText,
      @NonNull EditText wrong2EditText, @NonNull EditText wrong3EditText,
      @NonNull TextView wrongTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.contentView = contentView;
    this.correctEditText = correctEditText;
    this.correctTextView = correctTextView;
    this.deleteButton = deleteButton;
    this.errorTextView = errorTextView;
    this.errorView = errorView;
    this.line = line;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.readingNumTextView = readingNumTextView;
    this.titleView = titleView;
    this.wrong1EditText = wrong1EditText;
    this.wrong2EditText = wrong2EditText;
    this.wrong3EditText = wrong3EditText;
    this.wrongTextView = wrongTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance stored in backgroundView.
    return rootView;
  }

  @NonNull
  public static EditMakeQuizReadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMakeQuizReadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // expects. parent is used only for layout params, and the root is attached by hand if
    // requested.
    View root = inflater.inflate(R.layout.edit_make_quiz_reading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMakeQuizReadingFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Casting here, before the lookups, means a wrong root type is reported as
      // ClassCastException ahead of any missing-view error.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      id = R.id.contentView;
      RelativeLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.correctEditText;
      EditText correctEditText = rootView.findViewById(id);
      if (correctEditText == null) {
        break missingId;
      }

      id = R.id.correctTextView;
      TextView correctTextView = rootView.findViewById(id);
      if (correctTextView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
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
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.prevButton;
      ImageButton prevButton = rootView.findViewById(id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.readingNumTextView;
      TextView readingNumTextView = rootView.findViewById(id);
      if (readingNumTextView == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // wrong1EditText, wrong2EditText and wrong3EditText are checked in that order, so if both
      // wrong2EditText and wrong3EditText are absent, the message names wrong2EditText.
      id = R.id.wrong1EditText;
      EditText wrong1EditText = rootView.findViewById(id);
      if (wrong1EditText == null) {
        break missingId;
      }

      id = R.id.wrong2EditText;
      EditText wrong2EditText = rootView.findViewById(id);
      if (wrong2EditText == null) {
        break missingId;
      }

      id = R.id.wrong3EditText;
      EditText wrong3EditText = rootView.findViewById(id);
      if (wrong3EditText == null) {
        break missingId;
      }

      id = R.id.wrongTextView;
      TextView wrongTextView = rootView.findViewById(id);
      if (wrongTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type (four EditTexts,
      // four TextViews, three RelativeLayouts), so swapping two would compile but put the wrong
      // view in a field.
      return new EditMakeQuizReadingFragmentBinding((RelativeLayout) rootView, backgroundView,
          contentView, correctEditText, correctTextView, deleteButton, errorTextView, errorView,
          line, nextButton, prevButton, readingNumTextView, titleView, wrong1EditText,
          wrong2EditText, wrong3EditText, wrongTextView);
    }
    // Only a break reaches here, with id left at the last lookup tried. getResourceName turns it
    // into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

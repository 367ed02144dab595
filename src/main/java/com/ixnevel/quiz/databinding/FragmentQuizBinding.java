/*
 * Gives typed, non-null access to the root and twenty child views of the fragment_quiz layout.
 * Callers inflate through one of the inflate methods, or pass an existing tree to bind. bind looks
 * up each id in alphabetical field order and builds the binding only if none is missing, otherwise
 * throwing NullPointerException with the first missing resource name. Unlike the lobby binding,
 * contentView here is a looked-up view rather than the root cast, so it is a separate object from
 * getRoot unless the root itself carries that id.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * answer, question and reading each have a paired TextView field with the same prefix; bind
   * treats every one as a separate required lookup, so removing any of them from the layout makes
   * bind throw.
   */
  @NonNull
  public final TextView answer;

  @NonNull
  public final TextView answerTextView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageButton copyAnswerButton;

  @NonNull
  public final ImageButton copyQuestionButton;

  @NonNull
  public final TextView correctRateTextView;

  /**
   * favoriteButton and favoriteImageView are independent views, as are likeButton and
   * likeImageView; the binding does not link them, so callers must update each one themselves.
   */
  @NonNull
  public final Button favoriteButton;

  @NonNull
  public final ImageView favoriteImageView;

  @NonNull
  public final Button googleButton;

  @NonNull
  public final Button likeButton;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final TextView likeNumTextView;

  /**
   * line1 to line3 are three RelativeLayouts held individually, and bind requires all three.
   */
  @NonNull
  public final RelativeLayout line1;

  @NonNull
  public final RelativeLayout line2;

  @NonNull
  public final RelativeLayout line3;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView questionTextView;

  @NonNull
  public final TextView reading;

  @NonNull
  public final TextView readingTextView;

  @NonNull
  public final Button wikiButton;

  /**
   * Argument order must match the call in bind exactly: adjacent parameters such as answer and
   * answerTextView share a type, so a swap would still compile but wire the wrong view to a field.
   */
  private FragmentQuizBinding(@NonNull RelativeLayout rootView, @NonNull TextView answer,
      @NonNull TextView answerTextView, @NonNull RelativeLayout contentView,
      @NonNull ImageButton copyAnswerButton, @NonNull ImageButton copyQuestionButton,
      @NonNull TextView correctRateTextView, @NonNull Button favoriteButton,
      @NonNull ImageView favoriteImageView, @NonNull Button googleButton,
      @NonNull Button likeButton, @NonNull ImageView likeImageView,
      @NonNull TextView likeNumTextView, @NonNull RelativeLayout line1,
      @NonNull RelativeLayout line2, @NonNull RelativeLayout line3, @NonNull TextView question,
      @NonNull TextView questionTextView, @NonNull TextView reading,
      @NonNull TextView readingTextView, @NonNull Button wikiButton) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerTextView = answerTextView;
    this.contentView = contentView;
    this.copyAnswerButton = copyAnswerButton;
    this.copyQuestionButton = copyQuestionButton;
    this.correctRateTextView = correctRateTextView;
    this.favoriteButton = favoriteButton;
    this.favoriteImageView = favoriteImageView;
    this.googleButton = googleButton;
    this.likeButton = likeButton;
    this.likeImageView = likeImageView;
    this.likeNumTextView = likeNumTextView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.question = question;
    this.questionTextView = questionTextView;
    this.reading = reading;
    this.readingTextView = readingTextView;
    this.wikiButton = wikiButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only provides LayoutParams, and the explicit addView
    // below needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that came back null.
    int id;
    missingId: {
      id = R.id.answer;
      TextView answer = rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answerTextView;
      TextView answerTextView = rootView.findViewById(id);
      if (answerTextView == null) {
        break missingId;
      }

      // findViewById checks the root itself before its descendants, so if the root carried
      // R.id.contentView, the root would be returned here.
      id = R.id.contentView;
      RelativeLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.copyAnswerButton;
      ImageButton copyAnswerButton = rootView.findViewById(id);
      if (copyAnswerButton == null) {
        break missingId;
      }

      id = R.id.copyQuestionButton;
      ImageButton copyQuestionButton = rootView.findViewById(id);
      if (copyQuestionButton == null) {
        break missingId;
      }

      id = R.id.correctRateTextView;
      TextView correctRateTextView = rootView.findViewById(id);
      if (correctRateTextView == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      Button favoriteButton = rootView.findViewById(id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favoriteImageView;
      ImageView favoriteImageView = rootView.findViewById(id);
      if (favoriteImageView == null) {
        break missingId;
      }

      id = R.id.googleButton;
      Button googleButton = rootView.findViewById(id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.likeButton;
      Button likeButton = rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likeImageView;
      ImageView likeImageView = rootView.findViewById(id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.likeNumTextView;
      TextView likeNumTextView = rootView.findViewById(id);
      if (likeNumTextView == null) {
        break missingId;
      }

      // Example: if line2 is absent, line1 is found, id is set to R.id.line2 and the lookup
      // returns null. The break then jumps to the throw, so line3 and every later view are never
      // searched.
      id = R.id.line1;
      RelativeLayout line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      RelativeLayout line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      RelativeLayout line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      TextView questionTextView = rootView.findViewById(id);
      if (questionTextView == null) {
        break missingId;
      }

      id = R.id.reading;
      TextView reading = rootView.findViewById(id);
      if (reading == null) {
        break missingId;
      }

      id = R.id.readingTextView;
      TextView readingTextView = rootView.findViewById(id);
      if (readingTextView == null) {
        break missingId;
      }

      id = R.id.wikiButton;
      Button wikiButton = rootView.findViewById(id);
      if (wikiButton == null) {
        break missingId;
      }

      // This point is reached only when all twenty lookups returned views; the root cast is the
      // last check that can fail.
      return new FragmentQuizBinding((RelativeLayout) rootView, answer, answerTextView, contentView,
          copyAnswerButton, copyQuestionButton, correctRateTextView, favoriteButton, favoriteImageView,
          googleButton, likeButton, likeImageView, likeNumTextView, line1, line2, line3, question,
          questionTextView, reading, readingTextView, wikiButton);
    }
    // The message carries the name of the first missing view, for example one ending in
    // id/wikiButton, because id was set just before its failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

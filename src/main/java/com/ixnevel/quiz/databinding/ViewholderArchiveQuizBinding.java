/*
 * Gives typed access to the views of the archive-quiz row layout, so callers do not repeat id
 * lookups. A caller either calls inflate, which builds the layout and passes the new root to bind,
 * or calls bind on a view already built from that layout. bind looks up seven child views by id in
 * a fixed order. It either returns an instance holding all of them or throws an exception naming
 * the first id it could not find. The constructor is private and only bind calls it, so every
 * public field is non-null on any instance a caller receives.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ViewholderArchiveQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answerTypeImageView;

  @NonNull
  public final Button favoriteButton;

  @NonNull
  public final ImageView favoriteImageView;

  @NonNull
  public final Button likeButton;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final TextView likeNumTextView;

  @NonNull
  public final TextView questionTextView;

  /**
   * Only bind calls this, and only after all seven lookups have succeeded, so none of these
   * arguments can be null here.
   */
  private ViewholderArchiveQuizBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView answerTypeImageView, @NonNull Button favoriteButton,
      @NonNull ImageView favoriteImageView, @NonNull Button likeButton,
      @NonNull ImageView likeImageView, @NonNull TextView likeNumTextView,
      @NonNull TextView questionTextView) {
    this.rootView = rootView;
    this.answerTypeImageView = answerTypeImageView;
    this.favoriteButton = favoriteButton;
    this.favoriteImageView = favoriteImageView;
    this.likeButton = likeButton;
    this.likeImageView = likeImageView;
    this.likeNumTextView = likeNumTextView;
    this.questionTextView = questionTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderArchiveQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderArchiveQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested. The parent still
    // supplies layout params, and the call returns the new root itself; with attach set to true,
    // LayoutInflater would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.viewholder_archive_quiz, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderArchiveQuizBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a lookup fails, the code breaks out of this labeled block with id still holding the id
    // that failed. The code after the block turns that id into the error message.
    missingId: {
      // Lookups run in field order, so the first absent view decides the message. For example, if
      // both favoriteButton and likeButton are absent, the break happens at favoriteButton and
      // likeButton is never looked up.
      id = R.id.answerTypeImageView;
      ImageView answerTypeImageView = rootView.findViewById(id);
      if (answerTypeImageView == null) {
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

      id = R.id.questionTextView;
      TextView questionTextView = rootView.findViewById(id);
      if (questionTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout, even
      // when all seven children were found.
      return new ViewholderArchiveQuizBinding((RelativeLayout) rootView, answerTypeImageView,
          favoriteButton, favoriteImageView, likeButton, likeImageView, likeNumTextView,
          questionTextView);
    }
    // Reached only through a break. getResourceName turns the failed id into a name such as
    // package:id/likeNumTextView, so the message points to the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

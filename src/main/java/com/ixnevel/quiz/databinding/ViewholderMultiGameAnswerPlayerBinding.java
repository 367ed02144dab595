/*
 * Gives typed access to the nine required child views of the viewholder_multi_game_answer_player
 * layout. These include three RelativeLayout containers alongside the image and text views. The
 * inflate overloads create the view tree and hand it to bind. bind finds each child by ID under
 * the root, stops at the first missing one, and otherwise builds the binding through the private
 * constructor, its only caller. All fields are final, so the binding always refers to the tree it
 * was built from.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class ViewholderMultiGameAnswerPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires this to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answerImageView;

  @NonNull
  public final TextView answerTextView;

  @NonNull
  public final TextView answerableOrderOrdinalTextView;

  @NonNull
  public final TextView answerableOrderTextView;

  @NonNull
  public final RelativeLayout answerableOrderView;

  @NonNull
  public final RelativeLayout leftView;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final RelativeLayout playerView;

  /**
   * Receives the nine views bind already checked for null.
   */
  private ViewholderMultiGameAnswerPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView answerImageView, @NonNull TextView answerTextView,
      @NonNull TextView answerableOrderOrdinalTextView, @NonNull TextView answerableOrderTextView,
      @NonNull RelativeLayout answerableOrderView, @NonNull RelativeLayout leftView,
      @NonNull RoundedImageView playerImage, @NonNull TextView playerNameTextView,
      @NonNull RelativeLayout playerView) {
    this.rootView = rootView;
    this.answerImageView = answerImageView;
    this.answerTextView = answerTextView;
    this.answerableOrderOrdinalTextView = answerableOrderOrdinalTextView;
    this.answerableOrderTextView = answerableOrderTextView;
    this.answerableOrderView = answerableOrderView;
    this.leftView = leftView;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMultiGameAnswerPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMultiGameAnswerPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without the inflater
    // adding the view.
    View root = inflater.inflate(R.layout.viewholder_multi_game_answer_player, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMultiGameAnswerPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // findViewById searches the root and all its descendants, so the nested containers such as
    // leftView and playerView are found whatever their depth.
    missingId: {
      id = R.id.answerImageView;
      ImageView answerImageView = rootView.findViewById(id);
      if (answerImageView == null) {
        break missingId;
      }

      id = R.id.answerTextView;
      TextView answerTextView = rootView.findViewById(id);
      if (answerTextView == null) {
        break missingId;
      }

      id = R.id.answerableOrderOrdinalTextView;
      TextView answerableOrderOrdinalTextView = rootView.findViewById(id);
      if (answerableOrderOrdinalTextView == null) {
        break missingId;
      }

      id = R.id.answerableOrderTextView;
      TextView answerableOrderTextView = rootView.findViewById(id);
      if (answerableOrderTextView == null) {
        break missingId;
      }

      id = R.id.answerableOrderView;
      // Like each lookup here, a view with this ID but another widget class throws
      // ClassCastException at assignment, before any null check.
      RelativeLayout answerableOrderView = rootView.findViewById(id);
      if (answerableOrderView == null) {
        break missingId;
      }

      id = R.id.leftView;
      RelativeLayout leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.playerImage;
      RoundedImageView playerImage = rootView.findViewById(id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.playerNameTextView;
      TextView playerNameTextView = rootView.findViewById(id);
      if (playerNameTextView == null) {
        break missingId;
      }

      id = R.id.playerView;
      RelativeLayout playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new ViewholderMultiGameAnswerPlayerBinding((RelativeLayout) rootView, answerImageView,
          answerTextView, answerableOrderOrdinalTextView, answerableOrderTextView,
          answerableOrderView, leftView, playerImage, playerNameTextView, playerView);
    }
    // Example: if the first four lookups succeed and answerableOrderView is absent, id holds
    // R.id.answerableOrderView, and the message names it in full package:id/answerableOrderView
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

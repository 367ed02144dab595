/*
 * Gives typed access to the eleven required child views of the viewholder_multi_game_player
 * layout. These include a LinearLayout, two RelativeLayout containers and several image and text
 * views. The inflate overloads create the view tree and hand it to bind. bind looks up every child
 * under the root in a fixed order, throws on the first one missing, and otherwise passes them all
 * to the private constructor, its only caller. All fields are final, so a binding always refers to
 * the tree it was built from.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class ViewholderMultiGamePlayerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts it to RelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answerImageView;

  @NonNull
  public final TextView answerableOrderOrdinalTextView;

  @NonNull
  public final TextView answerableOrderTextView;

  @NonNull
  public final RelativeLayout answerableOrderView;

  @NonNull
  public final ImageView deadImageView;

  @NonNull
  public final TextView lifeNumTextView;

  /**
   * The only field typed LinearLayout; a view with this ID of any other layout class makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout lifeView;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final RelativeLayout playerView;

  @NonNull
  public final TextView pointTextView;

  /**
   * Receives only views that bind has found non-null; the argument order must match the field list
   * bind passes.
   */
  private ViewholderMultiGamePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView answerImageView, @NonNull TextView answerableOrderOrdinalTextView,
      @NonNull TextView answerableOrderTextView, @NonNull RelativeLayout answerableOrderView,
      @NonNull ImageView deadImageView, @NonNull TextView lifeNumTextView,
      @NonNull LinearLayout lifeView, @NonNull RoundedImageView playerImage,
      @NonNull TextView playerNameTextView, @NonNull RelativeLayout playerView,
      @NonNull TextView pointTextView) {
    this.rootView = rootView;
    this.answerImageView = answerImageView;
    this.answerableOrderOrdinalTextView = answerableOrderOrdinalTextView;
    this.answerableOrderTextView = answerableOrderTextView;
    this.answerableOrderView = answerableOrderView;
    this.deadImageView = deadImageView;
    this.lifeNumTextView = lifeNumTextView;
    this.lifeView = lifeView;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
    this.playerView = playerView;
    this.pointTextView = pointTextView;
  }

  /**
   * Returns the same root that was given to bind, which is the inflated tree when created through
   * inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMultiGamePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMultiGamePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to shape layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.viewholder_multi_game_player, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMultiGamePlayerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // The eleven lookups run in declaration order, from answerImageView to pointTextView, so with
    // several views missing only the earliest is reported.
    missingId: {
      id = R.id.answerImageView;
      ImageView answerImageView = rootView.findViewById(id);
      if (answerImageView == null) {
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
      RelativeLayout answerableOrderView = rootView.findViewById(id);
      if (answerableOrderView == null) {
        break missingId;
      }

      id = R.id.deadImageView;
      ImageView deadImageView = rootView.findViewById(id);
      if (deadImageView == null) {
        break missingId;
      }

      id = R.id.lifeNumTextView;
      TextView lifeNumTextView = rootView.findViewById(id);
      if (lifeNumTextView == null) {
        break missingId;
      }

      id = R.id.lifeView;
      // findViewById is generic, so its result is cast to LinearLayout at this assignment, and a
      // mismatch fails with ClassCastException before the null check.
      LinearLayout lifeView = rootView.findViewById(id);
      if (lifeView == null) {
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

      id = R.id.pointTextView;
      TextView pointTextView = rootView.findViewById(id);
      if (pointTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ViewholderMultiGamePlayerBinding((RelativeLayout) rootView, answerImageView,
          answerableOrderOrdinalTextView, answerableOrderTextView, answerableOrderView,
          deadImageView, lifeNumTextView, lifeView, playerImage, playerNameTextView, playerView,
          pointTextView);
    }
    // Example: if every view through playerView is found but pointTextView is not, id is
    // R.id.pointTextView, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one player row in a manually run game. The RelativeLayout root holds an answer image, a
 * dead marker, a life group with its count text, the player image and name, an inner player
 * container, and a point label. Both inflate overloads delegate to bind. Bind resolves all eight
 * children in order and either builds the binding with all fields set or throws naming the first
 * child it could not find.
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

public final class ViewholderManualGamePlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answerImageView;

  @NonNull
  public final ImageView deadImageView;

  @NonNull
  public final TextView lifeNumTextView;

  /**
   * lifeView is the LinearLayout group around the life count, while lifeNumTextView holds only the
   * count text. Both are bound separately, so either can be changed without the other.
   */
  @NonNull
  public final LinearLayout lifeView;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  /**
   * playerView is a RelativeLayout nested inside the root RelativeLayout, separate from the root
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout playerView;

  @NonNull
  public final TextView pointTextView;

  private ViewholderManualGamePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView answerImageView, @NonNull ImageView deadImageView,
      @NonNull TextView lifeNumTextView, @NonNull LinearLayout lifeView,
      @NonNull RoundedImageView playerImage, @NonNull TextView playerNameTextView,
      @NonNull RelativeLayout playerView, @NonNull TextView pointTextView) {
    this.rootView = rootView;
    this.answerImageView = answerImageView;
    this.deadImageView = deadImageView;
    this.lifeNumTextView = lifeNumTextView;
    this.lifeView = lifeView;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
    this.playerView = playerView;
    this.pointTextView = pointTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderManualGamePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderManualGamePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the player row, not parent. The row is added to parent
    // by hand when requested, and a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.viewholder_manual_game_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderManualGamePlayerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // For example, if lifeView is absent, answerImageView, deadImageView and lifeNumTextView are
    // found first. id then holds R.id.lifeView at the break, and the exception names lifeView.
    missingId: {
      id = R.id.answerImageView;
      ImageView answerImageView = rootView.findViewById(id);
      if (answerImageView == null) {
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

      // Reached only after all eight lookups pass. The root is then cast to RelativeLayout, and a
      // root of another type fails here with ClassCastException.
      return new ViewholderManualGamePlayerBinding((RelativeLayout) rootView, answerImageView,
          deadImageView, lifeNumTextView, lifeView, playerImage, playerNameTextView, playerView,
          pointTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

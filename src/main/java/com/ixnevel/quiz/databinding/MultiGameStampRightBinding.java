/*
 * Binds the multi_game_stamp_right layout to typed fields for a bubble view, player image, player
 * name and stamp image under a RelativeLayout root. It mirrors the left stamp binding with the
 * same ids and types, differing in the layout it inflates; either inflate overload hands the root
 * to bind, which requires all four children and throws otherwise.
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

public final class MultiGameStampRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubbleView;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final ImageView stampImageView;

  private MultiGameStampRightBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubbleView, @NonNull RoundedImageView playerImage,
      @NonNull TextView playerNameTextView, @NonNull ImageView stampImageView) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
    this.stampImageView = stampImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiGameStampRightBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiGameStampRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is inflated detached and then
    // added with addView.
    View root = inflater.inflate(R.layout.multi_game_stamp_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiGameStampRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run bubbleView, playerImage, playerNameTextView, stampImageView; a missing
    // stampImageView after three successes leaves id at R.id.stampImageView.
    missingId: {
      id = R.id.bubbleView;
      RelativeLayout bubbleView = rootView.findViewById(R.id.bubbleView);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.playerImage;
      RoundedImageView playerImage = rootView.findViewById(R.id.playerImage);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.playerNameTextView;
      TextView playerNameTextView = rootView.findViewById(R.id.playerNameTextView);
      if (playerNameTextView == null) {
        break missingId;
      }

      id = R.id.stampImageView;
      ImageView stampImageView = rootView.findViewById(R.id.stampImageView);
      if (stampImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is another view class.
      return new MultiGameStampRightBinding((RelativeLayout) rootView, bubbleView, playerImage,
          playerNameTextView, stampImageView);
    }
    // getResourceName gives the id's full package:type/name form, so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

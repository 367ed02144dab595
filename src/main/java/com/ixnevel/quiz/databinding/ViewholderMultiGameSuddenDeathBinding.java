/*
 * Binds the two child views of the viewholder_multi_game_sudden_death layout, a RoundedImageView
 * and a TextView, under a RelativeLayout root. Each inflate overload builds the layout and
 * delegates to bind, which resolves both ids once so callers can read the public fields directly.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class ViewholderMultiGameSuddenDeathBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private ViewholderMultiGameSuddenDeathBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView playerImage, @NonNull TextView playerNameTextView) {
    this.rootView = rootView;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMultiGameSuddenDeathBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from the XML and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMultiGameSuddenDeathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; any add happens below, so bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.viewholder_multi_game_sudden_death, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMultiGameSuddenDeathBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // playerImage is checked before playerNameTextView, so when both are missing the message
      // names playerImage.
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

      // Throws a ClassCastException if the root is not a RelativeLayout.
      return new ViewholderMultiGameSuddenDeathBinding((RelativeLayout) rootView, playerImage,
          playerNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the viewholder_multi_game_reach layout: its root plus a rounded player
 * image and two text views. The inflate overloads build the tree and pass it to bind, which finds
 * the three children and calls the private constructor.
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

public final class ViewholderMultiGameReachBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final TextView pointLeftTextView;

  private ViewholderMultiGameReachBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView playerImage, @NonNull TextView playerNameTextView,
      @NonNull TextView pointLeftTextView) {
    this.rootView = rootView;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
    this.pointLeftTextView = pointLeftTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMultiGameReachBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is detached and its layout params are not built from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMultiGameReachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.viewholder_multi_game_reach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMultiGameReachBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // Lookup order is playerImage, playerNameTextView, then pointLeftTextView, so if several are
    // missing the exception names the earliest in that order.
    missingId: {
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

      id = R.id.pointLeftTextView;
      TextView pointLeftTextView = rootView.findViewById(id);
      if (pointLeftTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new ViewholderMultiGameReachBinding((RelativeLayout) rootView, playerImage,
          playerNameTextView, pointLeftTextView);
    }
    // Example: if only pointLeftTextView is missing, id holds R.id.pointLeftTextView and its full
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the viewholder_multi_friend_lobby_player layout, holding its root plus a
 * rounded player image and a name text view. The inflate overloads build the tree and pass it to
 * bind, which finds both children and calls the private constructor.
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

public final class ViewholderMultiFriendLobbyPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  private ViewholderMultiFriendLobbyPlayerBinding(@NonNull RelativeLayout rootView,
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
  public static ViewholderMultiFriendLobbyPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMultiFriendLobbyPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; when attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.viewholder_multi_friend_lobby_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMultiFriendLobbyPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // playerImage is checked before playerNameTextView, so if both are missing only playerImage's
    // ID appears in the exception.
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

      // The cast throws ClassCastException unless the layout's top element is a RelativeLayout.
      return new ViewholderMultiFriendLobbyPlayerBinding((RelativeLayout) rootView, playerImage,
          playerNameTextView);
    }
    // id holds whichever lookup failed last, for example R.id.playerNameTextView when only the
    // name view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

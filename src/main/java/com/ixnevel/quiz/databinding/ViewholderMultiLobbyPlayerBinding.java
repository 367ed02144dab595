/*
 * Gives typed access to the seven child views of the viewholder_multi_lobby_player layout under a
 * RelativeLayout root, among them a nested LinearLayout and a RelativeLayout container. Both
 * inflate overloads inflate the layout and end in bind. bind finds each view by id once, throws on
 * the first id that is absent, and otherwise builds the binding so the public fields hold non-null
 * views.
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

public final class ViewholderMultiLobbyPlayerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final ImageView rankImageView;

  @NonNull
  public final TextView ratingTextView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView winningsTextView;

  @NonNull
  public final RelativeLayout winningsView;

  /**
   * Private: bind is the only caller, and it passes views it has already checked for null.
   */
  private ViewholderMultiLobbyPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView playerImage, @NonNull TextView playerNameTextView,
      @NonNull ImageView rankImageView, @NonNull TextView ratingTextView,
      @NonNull LinearLayout topView, @NonNull TextView winningsTextView,
      @NonNull RelativeLayout winningsView) {
    this.rootView = rootView;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
    this.rankImageView = rankImageView;
    this.ratingTextView = ratingTextView;
    this.topView = topView;
    this.winningsTextView = winningsTextView;
    this.winningsView = winningsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMultiLobbyPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view without a parent and without LayoutParams taken from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMultiLobbyPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToParent false in the inflater so the return value is the layout root, while the
    // parent still sets LayoutParams; the real add is done below when requested.
    View root = inflater.inflate(R.layout.viewholder_multi_lobby_player, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMultiLobbyPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in this order. With ratingTextView and winningsView both missing, the exception
      // names ratingTextView, because the block is left at the first null.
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

      id = R.id.rankImageView;
      ImageView rankImageView = rootView.findViewById(id);
      if (rankImageView == null) {
        break missingId;
      }

      id = R.id.ratingTextView;
      TextView ratingTextView = rootView.findViewById(id);
      if (ratingTextView == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.winningsTextView;
      TextView winningsTextView = rootView.findViewById(id);
      if (winningsTextView == null) {
        break missingId;
      }

      id = R.id.winningsView;
      RelativeLayout winningsView = rootView.findViewById(id);
      if (winningsView == null) {
        break missingId;
      }

      // A root of a type other than RelativeLayout fails here with a ClassCastException, even if
      // every id was found.
      return new ViewholderMultiLobbyPlayerBinding((RelativeLayout) rootView, playerImage,
          playerNameTextView, rankImageView, ratingTextView, topView, winningsTextView,
          winningsView);
    }
    // Reached only through a break, so id holds the first missing view. Its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the six child views of the viewholder_ranking layout: a RelativeLayout content container,
 * two texts for the description and rank, the player name text, and two images. The root is a
 * LinearLayout. inflate builds the layout and delegates to bind, which finds each view by id once
 * and throws on the first one missing. Callers then read the public fields, which are never null.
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

public final class ViewholderRankingBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameText;

  @NonNull
  public final ImageView playerRankImageView;

  @NonNull
  public final TextView rankText;

  /**
   * Private so that construction goes through bind and its null checks.
   */
  private ViewholderRankingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull TextView descriptionTextView,
      @NonNull RoundedImageView playerImage, @NonNull TextView playerNameText,
      @NonNull ImageView playerRankImageView, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.descriptionTextView = descriptionTextView;
    this.playerImage = playerImage;
    this.playerNameText = playerNameText;
    this.playerRankImageView = playerRankImageView;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root carries no LayoutParams from the XML until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields the layout root with the parent's
    // LayoutParams; the optional add follows.
    View root = inflater.inflate(R.layout.viewholder_ranking, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // contentView is looked up first and rankText last, so a missing contentView is reported
      // even if other ids are also absent.
      id = R.id.contentView;
      RelativeLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.playerImage;
      RoundedImageView playerImage = rootView.findViewById(id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.playerNameText;
      TextView playerNameText = rootView.findViewById(id);
      if (playerNameText == null) {
        break missingId;
      }

      // A TextView or other non-ImageView carrying this id would fail the implicit cast in
      // findViewById's generic return with a ClassCastException rather than the missing-view
      // exception.
      id = R.id.playerRankImageView;
      ImageView playerRankImageView = rootView.findViewById(id);
      if (playerRankImageView == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a LinearLayout.
      return new ViewholderRankingBinding((LinearLayout) rootView, contentView, descriptionTextView,
          playerImage, playerNameText, playerRankImageView, rankText);
    }
    // Only reached by a break, so id still holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

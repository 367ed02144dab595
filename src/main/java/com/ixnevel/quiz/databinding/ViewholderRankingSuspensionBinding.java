/*
 * Binds the five child views of the viewholder_ranking_suspension layout under a RelativeLayout
 * root: a description text, a player image, a player name text, a rank image and a rank text.
 * inflate builds the layout and passes it to bind, which resolves each id once in a fixed order.
 * bind throws for the first id it cannot find, and otherwise the public fields reference the found
 * views.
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

public final class ViewholderRankingSuspensionBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, while the similar ranking row binding uses a LinearLayout root;
   * bind's cast must match this layout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Private; bind calls it only after every lookup has returned a view.
   */
  private ViewholderRankingSuspensionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull RoundedImageView playerImage,
      @NonNull TextView playerNameText, @NonNull ImageView playerRankImageView,
      @NonNull TextView rankText) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.playerImage = playerImage;
    this.playerNameText = playerNameText;
    this.playerRankImageView = playerRankImageView;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderRankingSuspensionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and no LayoutParams from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderRankingSuspensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching, if wanted, is done separately so bind gets
    // the layout root.
    View root = inflater.inflate(R.layout.viewholder_ranking_suspension, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderRankingSuspensionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from descriptionTextView to rankText. If playerImage and rankText are both
      // absent, the message names playerImage.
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

      // Throws a ClassCastException if the root is not a RelativeLayout.
      return new ViewholderRankingSuspensionBinding((RelativeLayout) rootView, descriptionTextView,
          playerImage, playerNameText, playerRankImageView, rankText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

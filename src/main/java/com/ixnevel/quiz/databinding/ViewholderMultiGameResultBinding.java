/*
 * Holds typed references to the eleven child views of the viewholder_multi_game_result layout,
 * whose root is a RelativeLayout. Both inflate overloads end in bind, and bind can also be called
 * on a view inflated elsewhere. bind resolves every id once, stops at the first view it cannot
 * find, and otherwise passes all views to the private constructor. Callers then read the public
 * final fields instead of repeating findViewById calls.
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

public final class ViewholderMultiGameResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deadImageView;

  @NonNull
  public final TextView lifeNumTextView;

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

  @NonNull
  public final ImageView rankImageView;

  @NonNull
  public final TextView rankOrdinalTextView;

  @NonNull
  public final TextView rankTextView;

  @NonNull
  public final RelativeLayout rankView;

  /**
   * Private, so instances come only from bind, which has already checked each view for null before
   * calling it.
   */
  private ViewholderMultiGameResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deadImageView, @NonNull TextView lifeNumTextView,
      @NonNull LinearLayout lifeView, @NonNull RoundedImageView playerImage,
      @NonNull TextView playerNameTextView, @NonNull RelativeLayout playerView,
      @NonNull TextView pointTextView, @NonNull ImageView rankImageView,
      @NonNull TextView rankOrdinalTextView, @NonNull TextView rankTextView,
      @NonNull RelativeLayout rankView) {
    this.rootView = rootView;
    this.deadImageView = deadImageView;
    this.lifeNumTextView = lifeNumTextView;
    this.lifeView = lifeView;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
    this.playerView = playerView;
    this.pointTextView = pointTextView;
    this.rankImageView = rankImageView;
    this.rankOrdinalTextView = rankOrdinalTextView;
    this.rankTextView = rankTextView;
    this.rankView = rankView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object on every call; the binding never replaces it.
    return rootView;
  }

  @NonNull
  public static ViewholderMultiGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams,
    // and the returned view is left unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMultiGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToParent false lets the parent build LayoutParams
    // from the XML. The inflater then returns the layout root itself rather than the parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.viewholder_multi_game_result, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so the parent must be non-null in that case or
      // addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMultiGameResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this fixed order. If both lifeView and rankView were absent, the
      // exception would name lifeView, because the search stops at the first null.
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

      id = R.id.rankImageView;
      ImageView rankImageView = rootView.findViewById(id);
      if (rankImageView == null) {
        break missingId;
      }

      id = R.id.rankOrdinalTextView;
      TextView rankOrdinalTextView = rootView.findViewById(id);
      if (rankOrdinalTextView == null) {
        break missingId;
      }

      id = R.id.rankTextView;
      TextView rankTextView = rootView.findViewById(id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.rankView;
      RelativeLayout rankView = rootView.findViewById(id);
      if (rankView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a RelativeLayout, for example when
      // bind is given the root of a different layout that happens to hold the same ids.
      return new ViewholderMultiGameResultBinding((RelativeLayout) rootView, deadImageView,
          lifeNumTextView, lifeView, playerImage, playerNameTextView, playerView, pointTextView,
          rankImageView, rankOrdinalTextView, rankTextView, rankView);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name, so
    // the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

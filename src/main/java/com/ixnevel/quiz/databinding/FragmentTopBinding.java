/*
 * Binds the fragment_top layout, whose RelativeLayout root holds 28 required views: buttons, badge
 * and player text views, image views and nested RelativeLayout containers. Both inflate overloads
 * inflate the layout without attaching, optionally add it to the parent by hand, and then pass the
 * tree to bind. bind resolves the ids one by one in a fixed order and builds the object only when
 * every lookup succeeds. Otherwise it stops at the first missing id and throws, so a partly bound
 * instance never exists. Each field is final and set exactly once, in the private constructor.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class FragmentTopBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout. It is reachable only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button archiveButton;

  @NonNull
  public final Button buttonButton;

  @NonNull
  public final Button diamondButton;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final TextView diamondNumText;

  @NonNull
  public final Button freeMatchButton;

  @NonNull
  public final TextView friendBadgeTextView;

  @NonNull
  public final Button friendButton;

  @NonNull
  public final RelativeLayout fullScreenView;

  @NonNull
  public final Button makeQuizButton;

  /**
   * The only ImageButton here. findViewById's result is cast to the declared type on assignment,
   * so if the layout declares a different widget class under this id, bind throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final Button mirrativButton;

  @NonNull
  public final TextView missionBadgeTextView;

  @NonNull
  public final Button missionButton;

  /**
   * missionView, notificationView, playerInfoView, playerView and fullScreenView are nested
   * containers, looked up by id like the leaf views. They must therefore carry ids in the layout,
   * or bind fails.
   */
  @NonNull
  public final RelativeLayout missionView;

  @NonNull
  public final TextView notificationBadgeTextView;

  @NonNull
  public final Button notificationButton;

  @NonNull
  public final RelativeLayout notificationView;

  @NonNull
  public final RelativeLayout playerInfoView;

  @NonNull
  public final TextView playerLvText;

  @NonNull
  public final TextView playerNameText;

  @NonNull
  public final ImageView playerRankImageView;

  @NonNull
  public final RelativeLayout playerView;

  @NonNull
  public final Button profileButton;

  /**
   * This uses the makeramen RoundedImageView class. A view of another class under this id fails
   * the cast in bind.
   */
  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final Button randomMatchButton;

  @NonNull
  public final Button rankingButton;

  /**
   * Arguments are matched by position, and many of them are Buttons or TextViews. If two
   * same-typed arguments in bind's call are swapped, the code still compiles but the fields point
   * at the wrong views. Keep this parameter list and the call in bind in the same order.
   */
  private FragmentTopBinding(@NonNull RelativeLayout rootView, @NonNull Button archiveButton,
      @NonNull Button buttonButton, @NonNull Button diamondButton,
      @NonNull ImageView diamondImage, @NonNull TextView diamondNumText,
      @NonNull Button freeMatchButton, @NonNull TextView friendBadgeTextView,
      @NonNull Button friendButton, @NonNull RelativeLayout fullScreenView,
      @NonNull Button makeQuizButton, @NonNull ImageButton menuButton,
      @NonNull Button mirrativButton, @NonNull TextView missionBadgeTextView,
      @NonNull Button missionButton, @NonNull RelativeLayout missionView,
      @NonNull TextView notificationBadgeTextView, @NonNull Button notificationButton,
      @NonNull RelativeLayout notificationView, @NonNull RelativeLayout playerInfoView,
      @NonNull TextView playerLvText, @NonNull TextView playerNameText,
      @NonNull ImageView playerRankImageView, @NonNull RelativeLayout playerView,
      @NonNull Button profileButton, @NonNull RoundedImageView profileImage,
      @NonNull Button randomMatchButton, @NonNull Button rankingButton) {
    this.rootView = rootView;
    this.archiveButton = archiveButton;
    this.buttonButton = buttonButton;
    this.diamondButton = diamondButton;
    this.diamondImage = diamondImage;
    this.diamondNumText = diamondNumText;
    this.freeMatchButton = freeMatchButton;
    this.friendBadgeTextView = friendBadgeTextView;
    this.friendButton = friendButton;
    this.fullScreenView = fullScreenView;
    this.makeQuizButton = makeQuizButton;
    this.menuButton = menuButton;
    this.mirrativButton = mirrativButton;
    this.missionBadgeTextView = missionBadgeTextView;
    this.missionButton = missionButton;
    this.missionView = missionView;
    this.notificationBadgeTextView = notificationBadgeTextView;
    this.notificationButton = notificationButton;
    this.notificationView = notificationView;
    this.playerInfoView = playerInfoView;
    this.playerLvText = playerLvText;
    this.playerNameText = playerNameText;
    this.playerRankImageView = playerRankImageView;
    this.playerView = playerView;
    this.profileButton = profileButton;
    this.profileImage = profileImage;
    this.randomMatchButton = randomMatchButton;
    this.rankingButton = rankingButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, because attaching
    // would make inflate return the parent. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopBinding bind(@NonNull View rootView) {
    // Declared without a value. Every break follows an assignment to id, so id is always set when
    // the exception path reads it.
    int id;
    // The labeled block acts as a single exit for failures. Any lookup that returns null jumps
    // past the return to the exception code. The lookups run in the order listed, so the earliest
    // missing id in this order is the one reported even when several are missing.
    missingId: {
      id = R.id.archiveButton;
      Button archiveButton = rootView.findViewById(id);
      if (archiveButton == null) {
        break missingId;
      }

      id = R.id.buttonButton;
      Button buttonButton = rootView.findViewById(id);
      if (buttonButton == null) {
        break missingId;
      }

      id = R.id.diamondButton;
      Button diamondButton = rootView.findViewById(id);
      if (diamondButton == null) {
        break missingId;
      }

      id = R.id.diamondImage;
      ImageView diamondImage = rootView.findViewById(id);
      if (diamondImage == null) {
        break missingId;
      }

      id = R.id.diamondNumText;
      TextView diamondNumText = rootView.findViewById(id);
      if (diamondNumText == null) {
        break missingId;
      }

      id = R.id.freeMatchButton;
      Button freeMatchButton = rootView.findViewById(id);
      if (freeMatchButton == null) {
        break missingId;
      }

      id = R.id.friendBadgeTextView;
      TextView friendBadgeTextView = rootView.findViewById(id);
      if (friendBadgeTextView == null) {
        break missingId;
      }

      id = R.id.friendButton;
      Button friendButton = rootView.findViewById(id);
      if (friendButton == null) {
        break missingId;
      }

      // findViewById searches the root and all of its descendants. An id therefore resolves
      // however deeply the view is nested, and if the id appears more than once, the first match
      // found wins.
      id = R.id.fullScreenView;
      RelativeLayout fullScreenView = rootView.findViewById(id);
      if (fullScreenView == null) {
        break missingId;
      }

      id = R.id.makeQuizButton;
      Button makeQuizButton = rootView.findViewById(id);
      if (makeQuizButton == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.mirrativButton;
      Button mirrativButton = rootView.findViewById(id);
      if (mirrativButton == null) {
        break missingId;
      }

      id = R.id.missionBadgeTextView;
      TextView missionBadgeTextView = rootView.findViewById(id);
      if (missionBadgeTextView == null) {
        break missingId;
      }

      id = R.id.missionButton;
      Button missionButton = rootView.findViewById(id);
      if (missionButton == null) {
        break missingId;
      }

      id = R.id.missionView;
      RelativeLayout missionView = rootView.findViewById(id);
      if (missionView == null) {
        break missingId;
      }

      id = R.id.notificationBadgeTextView;
      TextView notificationBadgeTextView = rootView.findViewById(id);
      if (notificationBadgeTextView == null) {
        break missingId;
      }

      id = R.id.notificationButton;
      Button notificationButton = rootView.findViewById(id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.notificationView;
      RelativeLayout notificationView = rootView.findViewById(id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.playerInfoView;
      RelativeLayout playerInfoView = rootView.findViewById(id);
      if (playerInfoView == null) {
        break missingId;
      }

      id = R.id.playerLvText;
      TextView playerLvText = rootView.findViewById(id);
      if (playerLvText == null) {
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

      id = R.id.playerView;
      RelativeLayout playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.profileButton;
      Button profileButton = rootView.findViewById(id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.profileImage;
      RoundedImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.randomMatchButton;
      Button randomMatchButton = rootView.findViewById(id);
      if (randomMatchButton == null) {
        break missingId;
      }

      id = R.id.rankingButton;
      Button rankingButton = rootView.findViewById(id);
      if (rankingButton == null) {
        break missingId;
      }

      // This is reached only when all 28 lookups are non-null. The cast requires the inflated or
      // supplied root to be a RelativeLayout.
      return new FragmentTopBinding((RelativeLayout) rootView, archiveButton, buttonButton,
          diamondButton, diamondImage, diamondNumText, freeMatchButton, friendBadgeTextView,
          friendButton, fullScreenView, makeQuizButton, menuButton, mirrativButton,
          missionBadgeTextView, missionButton, missionView, notificationBadgeTextView,
          notificationButton, notificationView, playerInfoView, playerLvText, playerNameText,
          playerRankImageView, playerView, profileButton, profileImage, randomMatchButton,
          rankingButton);
    }
    // getResourceName returns the package:type/entry form, so the message reads like
    // "com.ixnevel.quiz:id/archiveButton".
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null because every field is @NonNull. A caller never
    // has to null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

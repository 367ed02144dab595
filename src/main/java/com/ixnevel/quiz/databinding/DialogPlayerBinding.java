/*
 * Wraps the player dialog layout in one object that holds a typed reference to the root
 * RelativeLayout and to each of the 41 views it finds by id. Callers usually go through inflate,
 * which builds the tree from R.layout.dialog_player, optionally adds it to a parent, and then
 * hands the tree to bind; bind can also be called on a tree inflated elsewhere. bind looks up
 * every id in a fixed order. It either builds the binding through the private constructor or, at
 * the first id it cannot find, throws a NullPointerException naming that id. Once built, the
 * object only hands out the views and keeps no other state.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

/**
 * Instances cannot change: every field is final and set once by the private constructor, so the
 * only way to get one is through bind, directly or via inflate. The fields point at views inside
 * the inflated tree, so changing text or listeners through a field changes what the dialog shows.
 */
public final class DialogPlayerBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts its argument to RelativeLayout, so this is the exact view passed
   * in, not one found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addFriendButton;

  @NonNull
  public final Button badgeExpSeasonButton;

  @NonNull
  public final Button badgeMaxWinningsButton;

  @NonNull
  public final Button badgeRatingButton;

  @NonNull
  public final Button badgeWinningsButton;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageButton copyCodeButton;

  @NonNull
  public final TextView correctRateTextView;

  @NonNull
  public final RelativeLayout correctRateView;

  @NonNull
  public final LinearLayout descriptionAndRatingView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final Button followButton;

  /**
   * Typed as LinearLayout, not Button, so only View and ViewGroup methods such as
   * setOnClickListener are available on it; it has no setText. followerCountButton below is typed
   * the same way.
   */
  @NonNull
  public final LinearLayout followCountButton;

  @NonNull
  public final TextView followCountTextView;

  @NonNull
  public final RelativeLayout followerContainer;

  @NonNull
  public final LinearLayout followerCountButton;

  @NonNull
  public final TextView followerCountTextView;

  @NonNull
  public final RelativeLayout followerNotificationSettingContainer;

  @NonNull
  public final TextView gameNumTextView;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final TextView loseRateTextView;

  @NonNull
  public final TextView loseTextView;

  @NonNull
  public final TextView maxWinningsTextView;

  @NonNull
  public final RelativeLayout maxWinningsView;

  @NonNull
  public final RelativeLayout middleView;

  @NonNull
  public final ImageButton modeButton;

  @NonNull
  public final ImageButton moreButton;

  /**
   * Uses RoundedImageView from the makeramen library, so the view with id player_image_view must
   * be that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView playerImageView;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final ImageView rankImageView;

  @NonNull
  public final TextView ratingTextView;

  @NonNull
  public final TextView statisticsTextView;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final Button twitterButton;

  @NonNull
  public final RelativeLayout winNumView;

  @NonNull
  public final ProgressBar winRateProgressBar;

  @NonNull
  public final TextView winRateTextView;

  @NonNull
  public final TextView winTextView;

  private DialogPlayerBinding(@NonNull RelativeLayout rootView, @NonNull Button addFriendButton,
      @NonNull Button badgeExpSeasonButton, @NonNull Button badgeMaxWinningsButton,
      @NonNull Button badgeRatingButton, @NonNull Button badgeWinningsButton,
      @NonNull RelativeLayout bottomView, @NonNull TextView codeTextView,
      @NonNull RelativeLayout contentView, @NonNull ImageButton copyCodeButton,
      @NonNull TextView correctRateTextView, @NonNull RelativeLayout correctRateView,
      @NonNull LinearLayout descriptionAndRatingView, @NonNull TextView descriptionTextView,
      @NonNull Button facebookButton, @NonNull Button followButton,
      @NonNull LinearLayout followCountButton, @NonNull TextView followCountTextView,
      @NonNull RelativeLayout followerContainer, @NonNull LinearLayout followerCountButton,
      @NonNull TextView followerCountTextView,
      @NonNull RelativeLayout followerNotificationSettingContainer,
      @NonNull TextView gameNumTextView, @NonNull RelativeLayout loadingView,
      @NonNull TextView loseRateTextView, @NonNull TextView loseTextView,
      @NonNull TextView maxWinningsTextView, @NonNull RelativeLayout maxWinningsView,
      @NonNull RelativeLayout middleView, @NonNull ImageButton modeButton,
      @NonNull ImageButton moreButton, @NonNull RoundedImageView playerImageView,
      @NonNull TextView playerNameTextView, @NonNull ImageView rankImageView,
      @NonNull TextView ratingTextView, @NonNull TextView statisticsTextView,
      @NonNull RelativeLayout topView, @NonNull Button twitterButton,
      @NonNull RelativeLayout winNumView, @NonNull ProgressBar winRateProgressBar,
      @NonNull TextView winRateTextView, @NonNull TextView winTextView) {
    // Only reference assignments; no view is read or changed here, so building the binding has no
    // effect on the layout.
    this.rootView = rootView;
    this.addFriendButton = addFriendButton;
    this.badgeExpSeasonButton = badgeExpSeasonButton;
    this.badgeMaxWinningsButton = badgeMaxWinningsButton;
    this.badgeRatingButton = badgeRatingButton;
    this.badgeWinningsButton = badgeWinningsButton;
    this.bottomView = bottomView;
    this.codeTextView = codeTextView;
    this.contentView = contentView;
    this.copyCodeButton = copyCodeButton;
    this.correctRateTextView = correctRateTextView;
    this.correctRateView = correctRateView;
    this.descriptionAndRatingView = descriptionAndRatingView;
    this.descriptionTextView = descriptionTextView;
    this.facebookButton = facebookButton;
    this.followButton = followButton;
    this.followCountButton = followCountButton;
    this.followCountTextView = followCountTextView;
    this.followerContainer = followerContainer;
    this.followerCountButton = followerCountButton;
    this.followerCountTextView = followerCountTextView;
    this.followerNotificationSettingContainer = followerNotificationSettingContainer;
    this.gameNumTextView = gameNumTextView;
    this.loadingView = loadingView;
    this.loseRateTextView = loseRateTextView;
    this.loseTextView = loseTextView;
    this.maxWinningsTextView = maxWinningsTextView;
    this.maxWinningsView = maxWinningsView;
    this.middleView = middleView;
    this.modeButton = modeButton;
    this.moreButton = moreButton;
    this.playerImageView = playerImageView;
    this.playerNameTextView = playerNameTextView;
    this.rankImageView = rankImageView;
    this.ratingTextView = ratingTextView;
    this.statisticsTextView = statisticsTextView;
    this.topView = topView;
    this.twitterButton = twitterButton;
    this.winNumView = winNumView;
    this.winRateProgressBar = winRateProgressBar;
    this.winRateTextView = winRateTextView;
    this.winTextView = winTextView;
  }

  /**
   * Narrows ViewBinding.getRoot from View to RelativeLayout, so callers can use RelativeLayout
   * methods without a cast. Every other field is a descendant of, or the same tree as, this view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching.
   */
  @NonNull
  public static DialogPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build LayoutParams for the root, so the layout_
    // attributes on the layout's root element are dropped, and whoever later adds the root to a
    // parent decides its size.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.dialog_player and binds it. When attachToParent is true, parent must not be
   * null, since parent.addView is called on it; a null parent with true throws
   * NullPointerException before any lookup runs.
   */
  @NonNull
  public static DialogPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching makes inflate return the layout's own root rather
    // than the parent, which bind needs. parent is still used to turn the root's layout_
    // attributes into LayoutParams.
    View root = inflater.inflate(R.layout.dialog_player, parent, false);
    // Attaching is done by hand after inflating. addView keeps the LayoutParams made above and
    // adds the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach. If an id is missing, the exception is thrown with the root
    // already in the parent's hierarchy.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout and that holds all 41 ids below; findViewById
   * checks the root and all its descendants, so the views may sit at any depth. findViewById is
   * generic, so a view of the wrong class under a listed id fails with ClassCastException at its
   * assignment rather than with the missing-view error. When two views share an id, the first one
   * the search reaches is bound.
   */
  @NonNull
  public static DialogPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // The block ends in a return, so the code after it runs only after a break. The label name is
    // reused below for a String local; Java keeps labels and variables in separate namespaces, so
    // both compile.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. For example, if
      // copy_code_button were absent, the first eight lookups would succeed and the ninth would
      // break out with id set to R.id.copy_code_button. The later ids would not be checked, so one
      // call reports only one missing id.
      id = R.id.add_friend_button;
      Button addFriendButton = rootView.findViewById(id);
      if (addFriendButton == null) {
        break missingId;
      }

      id = R.id.badge_exp_season_button;
      Button badgeExpSeasonButton = rootView.findViewById(id);
      if (badgeExpSeasonButton == null) {
        break missingId;
      }

      id = R.id.badge_max_winnings_button;
      Button badgeMaxWinningsButton = rootView.findViewById(id);
      if (badgeMaxWinningsButton == null) {
        break missingId;
      }

      id = R.id.badge_rating_button;
      Button badgeRatingButton = rootView.findViewById(id);
      if (badgeRatingButton == null) {
        break missingId;
      }

      id = R.id.badge_winnings_button;
      Button badgeWinningsButton = rootView.findViewById(id);
      if (badgeWinningsButton == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      RelativeLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.code_text_view;
      TextView codeTextView = rootView.findViewById(id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.copy_code_button;
      ImageButton copyCodeButton = rootView.findViewById(id);
      if (copyCodeButton == null) {
        break missingId;
      }

      id = R.id.correct_rate_text_view;
      TextView correctRateTextView = rootView.findViewById(id);
      if (correctRateTextView == null) {
        break missingId;
      }

      // The R.id name must match the layout's android:id exactly, which is why snake_case and
      // camelCase ids such as this one sit side by side.
      id = R.id.correctRateView;
      RelativeLayout correctRateView = rootView.findViewById(id);
      if (correctRateView == null) {
        break missingId;
      }

      id = R.id.descriptionAndRatingView;
      LinearLayout descriptionAndRatingView = rootView.findViewById(id);
      if (descriptionAndRatingView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      Button facebookButton = rootView.findViewById(id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.follow_button;
      Button followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.follow_count_button;
      LinearLayout followCountButton = rootView.findViewById(id);
      if (followCountButton == null) {
        break missingId;
      }

      id = R.id.follow_count_text_view;
      TextView followCountTextView = rootView.findViewById(id);
      if (followCountTextView == null) {
        break missingId;
      }

      id = R.id.followerContainer;
      RelativeLayout followerContainer = rootView.findViewById(id);
      if (followerContainer == null) {
        break missingId;
      }

      id = R.id.follower_count_button;
      LinearLayout followerCountButton = rootView.findViewById(id);
      if (followerCountButton == null) {
        break missingId;
      }

      id = R.id.follower_count_text_view;
      TextView followerCountTextView = rootView.findViewById(id);
      if (followerCountTextView == null) {
        break missingId;
      }

      id = R.id.followerNotificationSettingContainer;
      RelativeLayout followerNotificationSettingContainer = rootView.findViewById(id);
      if (followerNotificationSettingContainer == null) {
        break missingId;
      }

      id = R.id.game_num_text_view;
      TextView gameNumTextView = rootView.findViewById(id);
      if (gameNumTextView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RelativeLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lose_rate_text_view;
      TextView loseRateTextView = rootView.findViewById(id);
      if (loseRateTextView == null) {
        break missingId;
      }

      id = R.id.loseTextView;
      TextView loseTextView = rootView.findViewById(id);
      if (loseTextView == null) {
        break missingId;
      }

      id = R.id.max_winnings_text_view;
      TextView maxWinningsTextView = rootView.findViewById(id);
      if (maxWinningsTextView == null) {
        break missingId;
      }

      id = R.id.maxWinningsView;
      RelativeLayout maxWinningsView = rootView.findViewById(id);
      if (maxWinningsView == null) {
        break missingId;
      }

      id = R.id.middleView;
      RelativeLayout middleView = rootView.findViewById(id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.mode_button;
      ImageButton modeButton = rootView.findViewById(id);
      if (modeButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageButton moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.player_image_view;
      RoundedImageView playerImageView = rootView.findViewById(id);
      if (playerImageView == null) {
        break missingId;
      }

      id = R.id.player_name_text_view;
      TextView playerNameTextView = rootView.findViewById(id);
      if (playerNameTextView == null) {
        break missingId;
      }

      id = R.id.rank_image_view;
      ImageView rankImageView = rootView.findViewById(id);
      if (rankImageView == null) {
        break missingId;
      }

      id = R.id.rating_text_view;
      TextView ratingTextView = rootView.findViewById(id);
      if (ratingTextView == null) {
        break missingId;
      }

      id = R.id.statisticsTextView;
      TextView statisticsTextView = rootView.findViewById(id);
      if (statisticsTextView == null) {
        break missingId;
      }

      id = R.id.top_view;
      RelativeLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.twitter_button;
      Button twitterButton = rootView.findViewById(id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.winNumView;
      RelativeLayout winNumView = rootView.findViewById(id);
      if (winNumView == null) {
        break missingId;
      }

      id = R.id.win_rate_progress_bar;
      ProgressBar winRateProgressBar = rootView.findViewById(id);
      if (winRateProgressBar == null) {
        break missingId;
      }

      id = R.id.win_rate_text_view;
      TextView winRateTextView = rootView.findViewById(id);
      if (winRateTextView == null) {
        break missingId;
      }

      id = R.id.winTextView;
      TextView winTextView = rootView.findViewById(id);
      if (winTextView == null) {
        break missingId;
      }

      // Reached only when all 41 lookups returned non-null. If the root passed in is not a
      // RelativeLayout, the cast throws ClassCastException here, after every lookup has already
      // run.
      return new DialogPlayerBinding((RelativeLayout) rootView, addFriendButton,
          badgeExpSeasonButton, badgeMaxWinningsButton, badgeRatingButton, badgeWinningsButton,
          bottomView, codeTextView, contentView, copyCodeButton, correctRateTextView,
          correctRateView, descriptionAndRatingView, descriptionTextView, facebookButton,
          followButton, followCountButton, followCountTextView, followerContainer,
          followerCountButton, followerCountTextView, followerNotificationSettingContainer,
          gameNumTextView, loadingView, loseRateTextView, loseTextView, maxWinningsTextView,
          maxWinningsView, middleView, modeButton, moreButton, playerImageView, playerNameTextView,
          rankImageView, ratingTextView, statisticsTextView, topView, twitterButton, winNumView,
          winRateProgressBar, winRateTextView, winTextView);
    }
    // id still holds the constant of the lookup that broke out. getResourceName gives text in the
    // form package:type/entry, for example com.ixnevel.quiz:id/add_friend_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding;
    // concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

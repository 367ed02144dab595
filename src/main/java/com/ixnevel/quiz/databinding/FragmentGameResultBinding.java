/*
 * Wraps the view tree of the fragment_game_result layout in one object whose public final fields
 * hold each widget this screen needs by ID, so callers reach them without their own lookups. Both
 * inflate methods end in bind, and bind can also be called directly on a tree the caller already
 * has. bind checks each ID in a fixed order and stops at the first one that is absent, throwing
 * with that view's resource name. Only when every lookup succeeds does it call the private
 * constructor, so a built instance never holds a null field. The root itself must be a
 * RelativeLayout, because it is cast rather than looked up.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

/**
 * Implements ViewBinding so that code accepting any binding can call getRoot on it; every field is
 * final and set exactly once, in the constructor.
 */
public final class FragmentGameResultBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; contentView refers to
   * this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageButton closeStampButton;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so contentView and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final RelativeLayout detailContainer;

  @NonNull
  public final Button endGameButton;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final RoundedImageView player1Image;

  @NonNull
  public final TextView player1NameText;

  @NonNull
  public final ImageView player1RankImageView;

  @NonNull
  public final TextView player1ScoreText;

  @NonNull
  public final RelativeLayout player1View;

  @NonNull
  public final TextView player1WinningsText;

  @NonNull
  public final RoundedImageView player2Image;

  @NonNull
  public final TextView player2NameText;

  @NonNull
  public final ImageView player2RankImageView;

  @NonNull
  public final TextView player2ScoreText;

  @NonNull
  public final RelativeLayout player2View;

  @NonNull
  public final TextView player2WinningsText;

  @NonNull
  public final RelativeLayout playerView;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final ImageButton showStampButton;

  @NonNull
  public final LinearLayout socialView;

  /**
   * First of nine stamp buttons, stampButton1 to stampButton9, each held in its own field rather
   * than in an array, so code that treats them all alike must name each one.
   */
  @NonNull
  public final Button stampButton1;

  @NonNull
  public final Button stampButton2;

  @NonNull
  public final Button stampButton3;

  @NonNull
  public final Button stampButton4;

  @NonNull
  public final Button stampButton5;

  @NonNull
  public final Button stampButton6;

  @NonNull
  public final Button stampButton7;

  @NonNull
  public final Button stampButton8;

  @NonNull
  public final Button stampButton9;

  @NonNull
  public final RelativeLayout stampContainer;

  @NonNull
  public final RelativeLayout stampView;

  @NonNull
  public final Button twitterButton;

  @NonNull
  public final TextView vsText;

  @NonNull
  public final ImageView wifiImage;

  /**
   * Private, so bind is the only way to build an instance, and only after it has checked each
   * argument against null; the parameters match the fields one for one, in declaration order.
   */
  private FragmentGameResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageButton closeStampButton,
      @NonNull RelativeLayout contentView, @NonNull RelativeLayout detailContainer,
      @NonNull Button endGameButton, @NonNull Button facebookButton,
      @NonNull RoundedImageView player1Image, @NonNull TextView player1NameText,
      @NonNull ImageView player1RankImageView, @NonNull TextView player1ScoreText,
      @NonNull RelativeLayout player1View, @NonNull TextView player1WinningsText,
      @NonNull RoundedImageView player2Image, @NonNull TextView player2NameText,
      @NonNull ImageView player2RankImageView, @NonNull TextView player2ScoreText,
      @NonNull RelativeLayout player2View, @NonNull TextView player2WinningsText,
      @NonNull RelativeLayout playerView, @NonNull TextView resultText,
      @NonNull ImageButton showStampButton, @NonNull LinearLayout socialView,
      @NonNull Button stampButton1, @NonNull Button stampButton2, @NonNull Button stampButton3,
      @NonNull Button stampButton4, @NonNull Button stampButton5, @NonNull Button stampButton6,
      @NonNull Button stampButton7, @NonNull Button stampButton8, @NonNull Button stampButton9,
      @NonNull RelativeLayout stampContainer, @NonNull RelativeLayout stampView,
      @NonNull Button twitterButton, @NonNull TextView vsText, @NonNull ImageView wifiImage) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.closeStampButton = closeStampButton;
    // Receives the same reference as rootView, since bind passes the root for both.
    this.contentView = contentView;
    this.detailContainer = detailContainer;
    this.endGameButton = endGameButton;
    this.facebookButton = facebookButton;
    this.player1Image = player1Image;
    this.player1NameText = player1NameText;
    this.player1RankImageView = player1RankImageView;
    this.player1ScoreText = player1ScoreText;
    this.player1View = player1View;
    this.player1WinningsText = player1WinningsText;
    this.player2Image = player2Image;
    this.player2NameText = player2NameText;
    this.player2RankImageView = player2RankImageView;
    this.player2ScoreText = player2ScoreText;
    this.player2View = player2View;
    this.player2WinningsText = player2WinningsText;
    this.playerView = playerView;
    this.resultText = resultText;
    this.showStampButton = showStampButton;
    this.socialView = socialView;
    this.stampButton1 = stampButton1;
    this.stampButton2 = stampButton2;
    this.stampButton3 = stampButton3;
    this.stampButton4 = stampButton4;
    this.stampButton5 = stampButton5;
    this.stampButton6 = stampButton6;
    this.stampButton7 = stampButton7;
    this.stampButton8 = stampButton8;
    this.stampButton9 = stampButton9;
    this.stampContainer = stampContainer;
    this.stampView = stampView;
    this.twitterButton = twitterButton;
    this.vsText = vsText;
    this.wifiImage = wifiImage;
  }

  /**
   * Returns the view passed to bind, which for the inflate paths is the layout's own root, never
   * the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container; the
   * caller must place it in a hierarchy itself.
   */
  @NonNull
  public static FragmentGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent and adds the root to parent afterwards only when attachToParent is
   * true.
   */
  @NonNull
  public static FragmentGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // deferring the attach; with false the inflater returns the layout's root instead of parent,
    // which bind needs because it casts that root.
    View root = inflater.inflate(R.layout.fragment_game_result, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a tree missing a required view still throws, even though its
    // root may already sit inside parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout and must contain every required ID at or below itself, since
   * findViewById also matches the view it is called on.
   */
  @NonNull
  public static FragmentGameResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below with id still
    // holding the ID just searched; the block itself ends in a return, so the throw is reached
    // only through a break.
    missingId: {
      // id is set before each lookup, not after, so that on a break it names the view that was not
      // found.
      id = R.id.actionBar;
      // The declared type fixes what the view must be: if the view under this ID were not a
      // RelativeLayout, the assignment would throw ClassCastException rather than the missing-view
      // error.
      RelativeLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.closeStampButton;
      ImageButton closeStampButton = rootView.findViewById(id);
      if (closeStampButton == null) {
        break missingId;
      }

      // This cast comes after the actionBar and closeStampButton lookups, so a tree missing either
      // of those reports the missing ID first; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.detailContainer;
      RelativeLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.endGameButton;
      Button endGameButton = rootView.findViewById(id);
      if (endGameButton == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      Button facebookButton = rootView.findViewById(id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.player1Image;
      RoundedImageView player1Image = rootView.findViewById(id);
      if (player1Image == null) {
        break missingId;
      }

      id = R.id.player1NameText;
      TextView player1NameText = rootView.findViewById(id);
      if (player1NameText == null) {
        break missingId;
      }

      id = R.id.player1RankImageView;
      ImageView player1RankImageView = rootView.findViewById(id);
      if (player1RankImageView == null) {
        break missingId;
      }

      id = R.id.player1ScoreText;
      TextView player1ScoreText = rootView.findViewById(id);
      if (player1ScoreText == null) {
        break missingId;
      }

      id = R.id.player1View;
      RelativeLayout player1View = rootView.findViewById(id);
      if (player1View == null) {
        break missingId;
      }

      id = R.id.player1WinningsText;
      TextView player1WinningsText = rootView.findViewById(id);
      if (player1WinningsText == null) {
        break missingId;
      }

      id = R.id.player2Image;
      RoundedImageView player2Image = rootView.findViewById(id);
      if (player2Image == null) {
        break missingId;
      }

      id = R.id.player2NameText;
      TextView player2NameText = rootView.findViewById(id);
      if (player2NameText == null) {
        break missingId;
      }

      id = R.id.player2RankImageView;
      ImageView player2RankImageView = rootView.findViewById(id);
      if (player2RankImageView == null) {
        break missingId;
      }

      id = R.id.player2ScoreText;
      TextView player2ScoreText = rootView.findViewById(id);
      if (player2ScoreText == null) {
        break missingId;
      }

      id = R.id.player2View;
      RelativeLayout player2View = rootView.findViewById(id);
      if (player2View == null) {
        break missingId;
      }

      id = R.id.player2WinningsText;
      TextView player2WinningsText = rootView.findViewById(id);
      if (player2WinningsText == null) {
        break missingId;
      }

      id = R.id.playerView;
      RelativeLayout playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.showStampButton;
      ImageButton showStampButton = rootView.findViewById(id);
      if (showStampButton == null) {
        break missingId;
      }

      id = R.id.socialView;
      LinearLayout socialView = rootView.findViewById(id);
      if (socialView == null) {
        break missingId;
      }

      // The nine stamp buttons are checked in number order; if stampButton4 and stampButton7 were
      // both absent, only stampButton4 would be reported, because the first break ends the search.
      id = R.id.stampButton1;
      Button stampButton1 = rootView.findViewById(id);
      if (stampButton1 == null) {
        break missingId;
      }

      id = R.id.stampButton2;
      Button stampButton2 = rootView.findViewById(id);
      if (stampButton2 == null) {
        break missingId;
      }

      id = R.id.stampButton3;
      Button stampButton3 = rootView.findViewById(id);
      if (stampButton3 == null) {
        break missingId;
      }

      id = R.id.stampButton4;
      Button stampButton4 = rootView.findViewById(id);
      if (stampButton4 == null) {
        break missingId;
      }

      id = R.id.stampButton5;
      Button stampButton5 = rootView.findViewById(id);
      if (stampButton5 == null) {
        break missingId;
      }

      id = R.id.stampButton6;
      Button stampButton6 = rootView.findViewById(id);
      if (stampButton6 == null) {
        break missingId;
      }

      id = R.id.stampButton7;
      Button stampButton7 = rootView.findViewById(id);
      if (stampButton7 == null) {
        break missingId;
      }

      id = R.id.stampButton8;
      Button stampButton8 = rootView.findViewById(id);
      if (stampButton8 == null) {
        break missingId;
      }

      id = R.id.stampButton9;
      Button stampButton9 = rootView.findViewById(id);
      if (stampButton9 == null) {
        break missingId;
      }

      id = R.id.stampContainer;
      RelativeLayout stampContainer = rootView.findViewById(id);
      if (stampContainer == null) {
        break missingId;
      }

      id = R.id.stampView;
      RelativeLayout stampView = rootView.findViewById(id);
      if (stampView == null) {
        break missingId;
      }

      id = R.id.twitterButton;
      Button twitterButton = rootView.findViewById(id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.vsText;
      TextView vsText = rootView.findViewById(id);
      if (vsText == null) {
        break missingId;
      }

      id = R.id.wifiImage;
      ImageView wifiImage = rootView.findViewById(id);
      if (wifiImage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here and passed both as
      // the private root and, through contentView, as the same reference a second time.
      return new FragmentGameResultBinding((RelativeLayout) rootView, actionBar, closeStampButton,
          contentView, detailContainer, endGameButton, facebookButton, player1Image, player1NameText,
          player1RankImageView, player1ScoreText, player1View, player1WinningsText, player2Image,
          player2NameText, player2RankImageView, player2ScoreText, player2View, player2WinningsText,
          playerView, resultText, showStampButton, socialView, stampButton1, stampButton2,
          stampButton3, stampButton4, stampButton5, stampButton6, stampButton7, stampButton8,
          stampButton9, stampContainer, stampView, twitterButton, vsText, wifiImage);
    }
    // Example: if the tree lacked closeStampButton, id still holds R.id.closeStampButton here, and
    // getResourceName turns it into a full name of the form package:id/closeStampButton, which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block; it arises only when the
    // bound tree lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

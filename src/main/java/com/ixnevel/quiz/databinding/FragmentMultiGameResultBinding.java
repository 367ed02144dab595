/*
 * Holds typed references to the views of the fragment_multi_game_result layout so callers can
 * reach them without repeated findViewById calls. inflate builds the tree from that layout and
 * passes the root to bind. bind looks up 62 child views by id in a fixed order and hands them,
 * with the root, to the private constructor, which stores them in final fields. Among them are
 * three parallel player panels of twelve views each, nine stamp buttons, containers, a list and
 * text labels. Binding stops at the first id that is absent and reports it by resource name in a
 * NullPointerException, so a returned binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class FragmentMultiGameResultBinding implements ViewBinding {
  /**
   * Kept for getRoot. bind casts the given view to RelativeLayout, so a layout whose top element
   * is another type cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and assigned once in the constructor, so a binding's
   * references never change after bind. A new view tree needs a new call to bind or inflate.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageButton closeStampButton;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final RelativeLayout detailContainer;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final Button facebookButton;

  /**
   * Declared as RoundedImageView, so the element with this id must be that class or a subclass.
   * bind assigns the lookup to a local of this type, and a plain ImageView there fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView leaderImage;

  /**
   * The twelve player1 fields, from here through player1View, form one panel. player2 and player3
   * repeat the same twelve suffixes with the same types in the same order.
   */
  @NonNull
  public final ImageView player1DeadImageView;

  @NonNull
  public final RoundedImageView player1Image;

  @NonNull
  public final RelativeLayout player1ImageWrap;

  @NonNull
  public final TextView player1LifeNumTextView;

  @NonNull
  public final LinearLayout player1LifeView;

  @NonNull
  public final TextView player1NameTextView;

  @NonNull
  public final TextView player1PointTextView;

  @NonNull
  public final ImageView player1RankImageView;

  @NonNull
  public final TextView player1RankOrdinalTextView;

  @NonNull
  public final TextView player1RankTextView;

  @NonNull
  public final RelativeLayout player1RankView;

  @NonNull
  public final RelativeLayout player1View;

  @NonNull
  public final ImageView player2DeadImageView;

  @NonNull
  public final RoundedImageView player2Image;

  @NonNull
  public final RelativeLayout player2ImageWrap;

  @NonNull
  public final TextView player2LifeNumTextView;

  @NonNull
  public final LinearLayout player2LifeView;

  @NonNull
  public final TextView player2NameTextView;

  @NonNull
  public final TextView player2PointTextView;

  @NonNull
  public final ImageView player2RankImageView;

  @NonNull
  public final TextView player2RankOrdinalTextView;

  @NonNull
  public final TextView player2RankTextView;

  @NonNull
  public final RelativeLayout player2RankView;

  @NonNull
  public final RelativeLayout player2View;

  @NonNull
  public final ImageView player3DeadImageView;

  @NonNull
  public final RoundedImageView player3Image;

  @NonNull
  public final RelativeLayout player3ImageWrap;

  @NonNull
  public final TextView player3LifeNumTextView;

  @NonNull
  public final LinearLayout player3LifeView;

  @NonNull
  public final TextView player3NameTextView;

  @NonNull
  public final TextView player3PointTextView;

  @NonNull
  public final ImageView player3RankImageView;

  @NonNull
  public final TextView player3RankOrdinalTextView;

  @NonNull
  public final TextView player3RankTextView;

  @NonNull
  public final RelativeLayout player3RankView;

  @NonNull
  public final RelativeLayout player3View;

  /**
   * bind checks playersView and the player panels independently. It only checks that each id
   * exists somewhere under the root, not that the panels sit inside this container.
   */
  @NonNull
  public final RelativeLayout playersView;

  @NonNull
  public final TextView quizNameTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton showStampButton;

  @NonNull
  public final LinearLayout socialView;

  /**
   * The nine stamp buttons are separate fields, not an array. Code that handles them as a group
   * has to name all nine. Adding a tenth needs a new field, constructor parameter, lookup in bind
   * and constructor argument.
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
  public final TextView titleTextView;

  @NonNull
  public final Button twitterButton;

  @NonNull
  public final ImageView wifiImage;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument list in
   * bind exactly. Many neighbouring parameters share a type, so swapping a pair still compiles but
   * stores views under the wrong names.
   */
  private FragmentMultiGameResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button backButton, @NonNull ImageButton closeStampButton,
      @NonNull RelativeLayout contentView, @NonNull RelativeLayout detailContainer,
      @NonNull RelativeLayout emptyView, @NonNull Button facebookButton,
      @NonNull RoundedImageView leaderImage, @NonNull ImageView player1DeadImageView,
      @NonNull RoundedImageView player1Image, @NonNull RelativeLayout player1ImageWrap,
      @NonNull TextView player1LifeNumTextView, @NonNull LinearLayout player1LifeView,
      @NonNull TextView player1NameTextView, @NonNull TextView player1PointTextView,
      @NonNull ImageView player1RankImageView, @NonNull TextView player1RankOrdinalTextView,
      @NonNull TextView player1RankTextView, @NonNull RelativeLayout player1RankView,
      @NonNull RelativeLayout player1View, @NonNull ImageView player2DeadImageView,
      @NonNull RoundedImageView player2Image, @NonNull RelativeLayout player2ImageWrap,
      @NonNull TextView player2LifeNumTextView, @NonNull LinearLayout player2LifeView,
      @NonNull TextView player2NameTextView, @NonNull TextView player2PointTextView,
      @NonNull ImageView player2RankImageView, @NonNull TextView player2RankOrdinalTextView,
      @NonNull TextView player2RankTextView, @NonNull RelativeLayout player2RankView,
      @NonNull RelativeLayout player2View, @NonNull ImageView player3DeadImageView,
      @NonNull RoundedImageView player3Image, @NonNull RelativeLayout player3ImageWrap,
      @NonNull TextView player3LifeNumTextView, @NonNull LinearLayout player3LifeView,
      @NonNull TextView player3NameTextView, @NonNull TextView player3PointTextView,
      @NonNull ImageView player3RankImageView, @NonNull TextView player3RankOrdinalTextView,
      @NonNull TextView player3RankTextView, @NonNull RelativeLayout player3RankView,
      @NonNull RelativeLayout player3View, @NonNull RelativeLayout playersView,
      @NonNull TextView quizNameTextView, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton showStampButton, @NonNull LinearLayout socialView,
      @NonNull Button stampButton1, @NonNull Button stampButton2, @NonNull Button stampButton3,
      @NonNull Button stampButton4, @NonNull Button stampButton5, @NonNull Button stampButton6,
      @NonNull Button stampButton7, @NonNull Button stampButton8, @NonNull Button stampButton9,
      @NonNull RelativeLayout stampContainer, @NonNull RelativeLayout stampView,
      @NonNull TextView titleTextView, @NonNull Button twitterButton,
      @NonNull ImageView wifiImage) {
    // Plain assignment with no checks. The non-null values depend on bind breaking out before
    // construction whenever any lookup returns null.
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeStampButton = closeStampButton;
    this.contentView = contentView;
    this.detailContainer = detailContainer;
    this.emptyView = emptyView;
    this.facebookButton = facebookButton;
    this.leaderImage = leaderImage;
    this.player1DeadImageView = player1DeadImageView;
    this.player1Image = player1Image;
    this.player1ImageWrap = player1ImageWrap;
    this.player1LifeNumTextView = player1LifeNumTextView;
    this.player1LifeView = player1LifeView;
    this.player1NameTextView = player1NameTextView;
    this.player1PointTextView = player1PointTextView;
    this.player1RankImageView = player1RankImageView;
    this.player1RankOrdinalTextView = player1RankOrdinalTextView;
    this.player1RankTextView = player1RankTextView;
    this.player1RankView = player1RankView;
    this.player1View = player1View;
    this.player2DeadImageView = player2DeadImageView;
    this.player2Image = player2Image;
    this.player2ImageWrap = player2ImageWrap;
    this.player2LifeNumTextView = player2LifeNumTextView;
    this.player2LifeView = player2LifeView;
    this.player2NameTextView = player2NameTextView;
    this.player2PointTextView = player2PointTextView;
    this.player2RankImageView = player2RankImageView;
    this.player2RankOrdinalTextView = player2RankOrdinalTextView;
    this.player2RankTextView = player2RankTextView;
    this.player2RankView = player2RankView;
    this.player2View = player2View;
    this.player3DeadImageView = player3DeadImageView;
    this.player3Image = player3Image;
    this.player3ImageWrap = player3ImageWrap;
    this.player3LifeNumTextView = player3LifeNumTextView;
    this.player3LifeView = player3LifeView;
    this.player3NameTextView = player3NameTextView;
    this.player3PointTextView = player3PointTextView;
    this.player3RankImageView = player3RankImageView;
    this.player3RankOrdinalTextView = player3RankOrdinalTextView;
    this.player3RankTextView = player3RankTextView;
    this.player3RankView = player3RankView;
    this.player3View = player3View;
    this.playersView = playersView;
    this.quizNameTextView = quizNameTextView;
    this.recyclerView = recyclerView;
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
    this.titleTextView = titleTextView;
    this.twitterButton = twitterButton;
    this.wifiImage = wifiImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, which is the layout's root whether or not inflate
    // attached it to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentMultiGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflater has no parent to build layout params from
    // and the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent reaches the inflater as false, so the inflater returns the layout's own root
    // rather than parent, and that root is what bind needs. Passing parent still lets layout
    // params be generated from it. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_multi_game_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentMultiGameResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is overwritten before each lookup, so when a break runs it still holds the id that
    // failed. The return at the end of the block is reached only when all 62 lookups succeed.
    missingId: {
      // Lookups follow the alphabetical order of the id names, and that order decides which view
      // an error names. If both stampButton3 and wifiImage were missing, the stampButton3 check
      // breaks first and wifiImage is never looked up.
      id = R.id.backButton;
      // findViewById searches the root and its descendants and returns the first match. If two
      // elements share an id, only one of them is bound.
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeStampButton;
      ImageButton closeStampButton = rootView.findViewById(id);
      if (closeStampButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      RelativeLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      RelativeLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      Button facebookButton = rootView.findViewById(id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.leaderImage;
      // If this id belongs to a view that is not a RoundedImageView, the assignment throws
      // ClassCastException here rather than reaching the null check. That check covers only an
      // absent view.
      RoundedImageView leaderImage = rootView.findViewById(id);
      if (leaderImage == null) {
        break missingId;
      }

      // The player panels are checked in the order player1, player2, player3, each with the same
      // sequence of twelve lookups.
      id = R.id.player1DeadImageView;
      ImageView player1DeadImageView = rootView.findViewById(id);
      if (player1DeadImageView == null) {
        break missingId;
      }

      id = R.id.player1Image;
      RoundedImageView player1Image = rootView.findViewById(id);
      if (player1Image == null) {
        break missingId;
      }

      id = R.id.player1ImageWrap;
      RelativeLayout player1ImageWrap = rootView.findViewById(id);
      if (player1ImageWrap == null) {
        break missingId;
      }

      id = R.id.player1LifeNumTextView;
      TextView player1LifeNumTextView = rootView.findViewById(id);
      if (player1LifeNumTextView == null) {
        break missingId;
      }

      id = R.id.player1LifeView;
      LinearLayout player1LifeView = rootView.findViewById(id);
      if (player1LifeView == null) {
        break missingId;
      }

      id = R.id.player1NameTextView;
      TextView player1NameTextView = rootView.findViewById(id);
      if (player1NameTextView == null) {
        break missingId;
      }

      id = R.id.player1PointTextView;
      TextView player1PointTextView = rootView.findViewById(id);
      if (player1PointTextView == null) {
        break missingId;
      }

      id = R.id.player1RankImageView;
      ImageView player1RankImageView = rootView.findViewById(id);
      if (player1RankImageView == null) {
        break missingId;
      }

      id = R.id.player1RankOrdinalTextView;
      TextView player1RankOrdinalTextView = rootView.findViewById(id);
      if (player1RankOrdinalTextView == null) {
        break missingId;
      }

      id = R.id.player1RankTextView;
      TextView player1RankTextView = rootView.findViewById(id);
      if (player1RankTextView == null) {
        break missingId;
      }

      id = R.id.player1RankView;
      RelativeLayout player1RankView = rootView.findViewById(id);
      if (player1RankView == null) {
        break missingId;
      }

      id = R.id.player1View;
      RelativeLayout player1View = rootView.findViewById(id);
      if (player1View == null) {
        break missingId;
      }

      // A missing player2 view is reported only after all twelve player1 views have been found.
      id = R.id.player2DeadImageView;
      ImageView player2DeadImageView = rootView.findViewById(id);
      if (player2DeadImageView == null) {
        break missingId;
      }

      id = R.id.player2Image;
      RoundedImageView player2Image = rootView.findViewById(id);
      if (player2Image == null) {
        break missingId;
      }

      id = R.id.player2ImageWrap;
      RelativeLayout player2ImageWrap = rootView.findViewById(id);
      if (player2ImageWrap == null) {
        break missingId;
      }

      id = R.id.player2LifeNumTextView;
      TextView player2LifeNumTextView = rootView.findViewById(id);
      if (player2LifeNumTextView == null) {
        break missingId;
      }

      id = R.id.player2LifeView;
      LinearLayout player2LifeView = rootView.findViewById(id);
      if (player2LifeView == null) {
        break missingId;
      }

      id = R.id.player2NameTextView;
      TextView player2NameTextView = rootView.findViewById(id);
      if (player2NameTextView == null) {
        break missingId;
      }

      id = R.id.player2PointTextView;
      TextView player2PointTextView = rootView.findViewById(id);
      if (player2PointTextView == null) {
        break missingId;
      }

      id = R.id.player2RankImageView;
      ImageView player2RankImageView = rootView.findViewById(id);
      if (player2RankImageView == null) {
        break missingId;
      }

      id = R.id.player2RankOrdinalTextView;
      TextView player2RankOrdinalTextView = rootView.findViewById(id);
      if (player2RankOrdinalTextView == null) {
        break missingId;
      }

      id = R.id.player2RankTextView;
      TextView player2RankTextView = rootView.findViewById(id);
      if (player2RankTextView == null) {
        break missingId;
      }

      id = R.id.player2RankView;
      RelativeLayout player2RankView = rootView.findViewById(id);
      if (player2RankView == null) {
        break missingId;
      }

      id = R.id.player2View;
      RelativeLayout player2View = rootView.findViewById(id);
      if (player2View == null) {
        break missingId;
      }

      // Same twelve-lookup sequence again, for the third panel. player3Image, like player1Image
      // and player2Image, must be a RoundedImageView.
      id = R.id.player3DeadImageView;
      ImageView player3DeadImageView = rootView.findViewById(id);
      if (player3DeadImageView == null) {
        break missingId;
      }

      id = R.id.player3Image;
      RoundedImageView player3Image = rootView.findViewById(id);
      if (player3Image == null) {
        break missingId;
      }

      id = R.id.player3ImageWrap;
      RelativeLayout player3ImageWrap = rootView.findViewById(id);
      if (player3ImageWrap == null) {
        break missingId;
      }

      id = R.id.player3LifeNumTextView;
      TextView player3LifeNumTextView = rootView.findViewById(id);
      if (player3LifeNumTextView == null) {
        break missingId;
      }

      id = R.id.player3LifeView;
      LinearLayout player3LifeView = rootView.findViewById(id);
      if (player3LifeView == null) {
        break missingId;
      }

      id = R.id.player3NameTextView;
      TextView player3NameTextView = rootView.findViewById(id);
      if (player3NameTextView == null) {
        break missingId;
      }

      id = R.id.player3PointTextView;
      TextView player3PointTextView = rootView.findViewById(id);
      if (player3PointTextView == null) {
        break missingId;
      }

      id = R.id.player3RankImageView;
      ImageView player3RankImageView = rootView.findViewById(id);
      if (player3RankImageView == null) {
        break missingId;
      }

      id = R.id.player3RankOrdinalTextView;
      TextView player3RankOrdinalTextView = rootView.findViewById(id);
      if (player3RankOrdinalTextView == null) {
        break missingId;
      }

      id = R.id.player3RankTextView;
      TextView player3RankTextView = rootView.findViewById(id);
      if (player3RankTextView == null) {
        break missingId;
      }

      id = R.id.player3RankView;
      RelativeLayout player3RankView = rootView.findViewById(id);
      if (player3RankView == null) {
        break missingId;
      }

      id = R.id.player3View;
      RelativeLayout player3View = rootView.findViewById(id);
      if (player3View == null) {
        break missingId;
      }

      id = R.id.playersView;
      RelativeLayout playersView = rootView.findViewById(id);
      if (playersView == null) {
        break missingId;
      }

      id = R.id.quizNameTextView;
      TextView quizNameTextView = rootView.findViewById(id);
      if (quizNameTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Only the presence of the RecyclerView is checked. bind sets no adapter or layout manager
      // on it.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      // The stamp lookups run in numeric order, so a missing stampButton4 is reported even when
      // later stamp buttons are also absent.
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

      // stampContainer and stampView share the RelativeLayout type. A mix-up between their ids or
      // constructor arguments would not be caught at compile time.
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

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.twitterButton;
      Button twitterButton = rootView.findViewById(id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.wifiImage;
      ImageView wifiImage = rootView.findViewById(id);
      if (wifiImage == null) {
        break missingId;
      }

      // Arguments are passed by position in the constructor's parameter order. The nine Buttons
      // and the many TextViews and RelativeLayouts sit next to others of the same type, so
      // reordering one list without the other compiles but binds fields to the wrong views. The
      // cast throws ClassCastException if the root is not a RelativeLayout, and it runs after all
      // 62 lookups have passed.
      return new FragmentMultiGameResultBinding((RelativeLayout) rootView, backButton,
          closeStampButton, contentView, detailContainer, emptyView, facebookButton, leaderImage,
          player1DeadImageView, player1Image, player1ImageWrap, player1LifeNumTextView,
          player1LifeView, player1NameTextView, player1PointTextView, player1RankImageView,
          player1RankOrdinalTextView, player1RankTextView, player1RankView, player1View,
          player2DeadImageView, player2Image, player2ImageWrap, player2LifeNumTextView,
          player2LifeView, player2NameTextView, player2PointTextView, player2RankImageView,
          player2RankOrdinalTextView, player2RankTextView, player2RankView, player2View,
          player3DeadImageView, player3Image, player3ImageWrap, player3LifeNumTextView,
          player3LifeView, player3NameTextView, player3PointTextView, player3RankImageView,
          player3RankOrdinalTextView, player3RankTextView, player3RankView, player3View,
          playersView, quizNameTextView, recyclerView, showStampButton, socialView, stampButton1,
          stampButton2, stampButton3, stampButton4, stampButton5, stampButton6, stampButton7,
          stampButton8, stampButton9, stampContainer, stampView, titleTextView, twitterButton,
          wifiImage);
    }
    // Reached only through a break from the block above. getResourceName turns the numeric id into
    // its package:type/entry form so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails at binding time with this exception rather than
    // leaving a null field to fail later. In the stampButton3 example above, the message ends with
    // that button's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

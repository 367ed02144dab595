/*
 * Binds the lobby layout, a screen with an action bar, two player panels and opponent-search
 * widgets, into a holder of 25 view fields plus the root. Callers get the holder by inflating the
 * layout through either inflate overload, or by passing an inflated tree to bind. bind resolves 24
 * children by ID in field order and takes contentView from the root itself. It stops at the first
 * lookup that returns null and throws with that view's resource name, so a returned holder always
 * has every field set.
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

public final class FragmentLobbyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RelativeLayout containerView;

  /**
   * This field refers to the same RelativeLayout as rootView rather than to a separate child, so
   * changes made through it apply to the whole lobby layout.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView player1ButtonImage;

  @NonNull
  public final RelativeLayout player1ButtonView;

  @NonNull
  public final RoundedImageView player1Image;

  @NonNull
  public final TextView player1NameText;

  @NonNull
  public final ImageView player1RankImageView;

  @NonNull
  public final TextView player1RatingText;

  @NonNull
  public final RelativeLayout player1View;

  @NonNull
  public final TextView player1WinningsText;

  @NonNull
  public final ImageView player2ButtonImage;

  @NonNull
  public final RelativeLayout player2ButtonView;

  @NonNull
  public final RoundedImageView player2Image;

  @NonNull
  public final TextView player2NameText;

  @NonNull
  public final ImageView player2RankImageView;

  @NonNull
  public final TextView player2RatingText;

  @NonNull
  public final RelativeLayout player2View;

  @NonNull
  public final TextView player2WinningsText;

  @NonNull
  public final ImageView rankImageView;

  @NonNull
  public final TextView searchForOpponentText;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView vs;

  @NonNull
  public final ImageView wifiImage;

  /**
   * The parameters follow field order, and bind passes its locals in that same order. Swapping two
   * parameters of the same type would still compile but would bind the wrong views.
   */
  private FragmentLobbyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionBar,
      @NonNull TextView cancelButton, @NonNull RelativeLayout containerView,
      @NonNull RelativeLayout contentView, @NonNull ImageView player1ButtonImage,
      @NonNull RelativeLayout player1ButtonView, @NonNull RoundedImageView player1Image,
      @NonNull TextView player1NameText, @NonNull ImageView player1RankImageView,
      @NonNull TextView player1RatingText, @NonNull RelativeLayout player1View,
      @NonNull TextView player1WinningsText, @NonNull ImageView player2ButtonImage,
      @NonNull RelativeLayout player2ButtonView, @NonNull RoundedImageView player2Image,
      @NonNull TextView player2NameText, @NonNull ImageView player2RankImageView,
      @NonNull TextView player2RatingText, @NonNull RelativeLayout player2View,
      @NonNull TextView player2WinningsText, @NonNull ImageView rankImageView,
      @NonNull TextView searchForOpponentText, @NonNull TextView titleTextView,
      @NonNull TextView vs, @NonNull ImageView wifiImage) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cancelButton = cancelButton;
    this.containerView = containerView;
    this.contentView = contentView;
    this.player1ButtonImage = player1ButtonImage;
    this.player1ButtonView = player1ButtonView;
    this.player1Image = player1Image;
    this.player1NameText = player1NameText;
    this.player1RankImageView = player1RankImageView;
    this.player1RatingText = player1RatingText;
    this.player1View = player1View;
    this.player1WinningsText = player1WinningsText;
    this.player2ButtonImage = player2ButtonImage;
    this.player2ButtonView = player2ButtonView;
    this.player2Image = player2Image;
    this.player2NameText = player2NameText;
    this.player2RankImageView = player2RankImageView;
    this.player2RatingText = player2RatingText;
    this.player2View = player2View;
    this.player2WinningsText = player2WinningsText;
    this.rankImageView = rankImageView;
    this.searchForOpponentText = searchForOpponentText;
    this.titleTextView = titleTextView;
    this.vs = vs;
    this.wifiImage = wifiImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Has the same effect as the three-argument form with a null parent and no attaching. The
    // caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so the view is added to parent at most once. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Every required view is checked in turn. The first null ends the labeled block with id
      // still holding that view's ID, so only one missing view is reported even when several later
      // ones are absent too.
      id = R.id.actionBar;
      RelativeLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.containerView;
      RelativeLayout containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      // The content view is taken from the root itself, so it needs no null check and can never be
      // the reported missing ID. This cast throws a ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.player1ButtonImage;
      ImageView player1ButtonImage = rootView.findViewById(id);
      if (player1ButtonImage == null) {
        break missingId;
      }

      id = R.id.player1ButtonView;
      RelativeLayout player1ButtonView = rootView.findViewById(id);
      if (player1ButtonView == null) {
        break missingId;
      }

      id = R.id.player1Image;
      // findViewById infers its return type from the assignment, so a view with this ID that is
      // not a RoundedImageView fails here with a ClassCastException rather than returning null.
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

      id = R.id.player1RatingText;
      TextView player1RatingText = rootView.findViewById(id);
      if (player1RatingText == null) {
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

      // The second player's eight views mirror the first player's eight, each with its own ID.
      // Both panels must therefore exist in the layout, or binding fails at the first missing
      // second-player view.
      id = R.id.player2ButtonImage;
      ImageView player2ButtonImage = rootView.findViewById(id);
      if (player2ButtonImage == null) {
        break missingId;
      }

      id = R.id.player2ButtonView;
      RelativeLayout player2ButtonView = rootView.findViewById(id);
      if (player2ButtonView == null) {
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

      id = R.id.player2RatingText;
      TextView player2RatingText = rootView.findViewById(id);
      if (player2RatingText == null) {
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

      // This rank image is separate from the two per-player rank images and is resolved by its own
      // ID.
      id = R.id.rankImageView;
      ImageView rankImageView = rootView.findViewById(id);
      if (rankImageView == null) {
        break missingId;
      }

      id = R.id.searchForOpponentText;
      TextView searchForOpponentText = rootView.findViewById(id);
      if (searchForOpponentText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.vs;
      TextView vs = rootView.findViewById(id);
      if (vs == null) {
        break missingId;
      }

      // This is the last lookup, so a missing wifi image is reported only when all 23 earlier
      // views were found.
      id = R.id.wifiImage;
      ImageView wifiImage = rootView.findViewById(id);
      if (wifiImage == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The root is passed twice, once as rootView and
      // once as contentView, which is why the two fields hold the same object.
      return new FragmentLobbyBinding((RelativeLayout) rootView, actionBar, cancelButton,
          containerView, contentView, player1ButtonImage, player1ButtonView, player1Image,
          player1NameText, player1RankImageView, player1RatingText, player1View, player1WinningsText,
          player2ButtonImage, player2ButtonView, player2Image, player2NameText, player2RankImageView,
          player2RatingText, player2View, player2WinningsText, rankImageView, searchForOpponentText,
          titleTextView, vs, wifiImage);
    }
    // For example, if player2Image is missing, id holds R.id.player2Image. The message then ends
    // in its resource name of the form package:id/player2Image, and the lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

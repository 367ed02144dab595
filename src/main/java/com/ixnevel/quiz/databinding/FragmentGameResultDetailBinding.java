/*
 * Binds the fragment_game_result_detail layout: the inflate methods build the tree and pass it to
 * bind, which finds thirteen views by ID, stops at the first absent one and throws with its
 * resource name. Only a fully resolved tree reaches the private constructor, so no public field is
 * ever null. The root is cast to RelativeLayout and stored twice, once as the private root and
 * once as backgroundView.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentGameResultDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: bind assigns the root view itself here without any lookup.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final ProgressBar expProgressBar;

  @NonNull
  public final Button followButton;

  @NonNull
  public final LinearLayout followView;

  @NonNull
  public final RoundedImageView leaderImageView;

  @NonNull
  public final TextView levelTextView;

  @NonNull
  public final ImageView levelUpImageView;

  @NonNull
  public final RoundedImageView levelUpPlayerImageView;

  @NonNull
  public final RelativeLayout levelUpView;

  @NonNull
  public final ImageView rankImageView;

  @NonNull
  public final RoundedImageView rankPlayerImageView;

  @NonNull
  public final ImageView rankTextImageView;

  @NonNull
  public final RelativeLayout rankView;

  @NonNull
  public final ProgressBar ratingProgressBar;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * backgroundView.
   */
  private FragmentGameResultDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull ProgressBar expProgressBar,
      @NonNull Button followButton, @NonNull LinearLayout followView,
      @NonNull RoundedImageView leaderImageView, @NonNull TextView levelTextView,
      @NonNull ImageView levelUpImageView, @NonNull RoundedImageView levelUpPlayerImageView,
      @NonNull RelativeLayout levelUpView, @NonNull ImageView rankImageView,
      @NonNull RoundedImageView rankPlayerImageView, @NonNull ImageView rankTextImageView,
      @NonNull RelativeLayout rankView, @NonNull ProgressBar ratingProgressBar) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.expProgressBar = expProgressBar;
    this.followButton = followButton;
    this.followView = followView;
    this.leaderImageView = leaderImageView;
    this.levelTextView = levelTextView;
    this.levelUpImageView = levelUpImageView;
    this.levelUpPlayerImageView = levelUpPlayerImageView;
    this.levelUpView = levelUpView;
    this.rankImageView = rankImageView;
    this.rankPlayerImageView = rankPlayerImageView;
    this.rankTextImageView = rankTextImageView;
    this.rankView = rankView;
    this.ratingProgressBar = ratingProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root comes back detached and without layout params from any container.
   */
  @NonNull
  public static FragmentGameResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than parent, which
    // bind needs to cast; the attach, when requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_game_result_detail, parent, false);
    // A true attachToParent with a null parent makes the addView call throw before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameResultDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Done before any id is assigned, so a root that is not a RelativeLayout fails here with
      // ClassCastException and never with the missing-view message.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      // Each lookup sets id first so the throw below can name whichever view was absent.
      id = R.id.expProgressBar;
      ProgressBar expProgressBar = rootView.findViewById(id);
      if (expProgressBar == null) {
        break missingId;
      }

      id = R.id.followButton;
      Button followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followView;
      LinearLayout followView = rootView.findViewById(id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.leaderImageView;
      RoundedImageView leaderImageView = rootView.findViewById(id);
      if (leaderImageView == null) {
        break missingId;
      }

      id = R.id.levelTextView;
      TextView levelTextView = rootView.findViewById(id);
      if (levelTextView == null) {
        break missingId;
      }

      id = R.id.levelUpImageView;
      ImageView levelUpImageView = rootView.findViewById(id);
      if (levelUpImageView == null) {
        break missingId;
      }

      id = R.id.levelUpPlayerImageView;
      RoundedImageView levelUpPlayerImageView = rootView.findViewById(id);
      if (levelUpPlayerImageView == null) {
        break missingId;
      }

      id = R.id.levelUpView;
      RelativeLayout levelUpView = rootView.findViewById(id);
      if (levelUpView == null) {
        break missingId;
      }

      id = R.id.rankImageView;
      ImageView rankImageView = rootView.findViewById(id);
      if (rankImageView == null) {
        break missingId;
      }

      id = R.id.rankPlayerImageView;
      RoundedImageView rankPlayerImageView = rootView.findViewById(id);
      if (rankPlayerImageView == null) {
        break missingId;
      }

      id = R.id.rankTextImageView;
      ImageView rankTextImageView = rootView.findViewById(id);
      if (rankTextImageView == null) {
        break missingId;
      }

      id = R.id.rankView;
      RelativeLayout rankView = rootView.findViewById(id);
      if (rankView == null) {
        break missingId;
      }

      // Last check; if both rankView and ratingProgressBar were missing, only rankView would be
      // reported, since the lookups stop at the first failure.
      id = R.id.ratingProgressBar;
      ProgressBar ratingProgressBar = rootView.findViewById(id);
      if (ratingProgressBar == null) {
        break missingId;
      }

      return new FragmentGameResultDetailBinding((RelativeLayout) rootView, backgroundView,
          expProgressBar, followButton, followView, leaderImageView, levelTextView, levelUpImageView,
          levelUpPlayerImageView, levelUpView, rankImageView, rankPlayerImageView, rankTextImageView,
          rankView, ratingProgressBar);
    }
    // Turns the ID stored at the failed lookup into its full resource name; for example, if
    // followButton was the one missing, the message ends with a name of the form
    // package:id/followButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

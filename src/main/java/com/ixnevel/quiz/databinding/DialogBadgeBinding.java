/*
 * Binds the badge dialog: a badge image and rank texts inside a content container, plus a social
 * row with two share buttons, all under a RelativeLayout root. The inflate methods load
 * dialog_badge and pass it to bind. bind looks up all eight children in a fixed order and either
 * returns a fully populated instance or throws, naming the first missing id. The fields are final
 * and set once in the private constructor, so instances come only from bind.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class DialogBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badgeImageView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final TextView rankDescTextView;

  @NonNull
  public final TextView rankTextView;

  @NonNull
  public final TextView rankingTextView;

  @NonNull
  public final LinearLayout socialView;

  @NonNull
  public final Button twitterButton;

  private DialogBadgeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badgeImageView,
      @NonNull LinearLayout contentView, @NonNull Button facebookButton,
      @NonNull TextView rankDescTextView, @NonNull TextView rankTextView,
      @NonNull TextView rankingTextView, @NonNull LinearLayout socialView,
      @NonNull Button twitterButton) {
    this.rootView = rootView;
    this.badgeImageView = badgeImageView;
    this.contentView = contentView;
    this.facebookButton = facebookButton;
    this.rankDescTextView = rankDescTextView;
    this.rankTextView = rankTextView;
    this.rankingTextView = rankingTextView;
    this.socialView = socialView;
    this.twitterButton = twitterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the attach decision stays with the flag below.
    View root = inflater.inflate(R.layout.dialog_badge, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but when attachToParent is true it must be non-null because
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBadgeBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be reported by name.
    int id;
    // rankTextView and rankingTextView are looked up as two distinct ids, so the layout must
    // contain both. If neither contentView nor socialView exists, contentView is reported because
    // it is checked first.
    missingId: {
      id = R.id.badgeImageView;
      ImageView badgeImageView = rootView.findViewById(id);
      if (badgeImageView == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      Button facebookButton = rootView.findViewById(id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.rankDescTextView;
      TextView rankDescTextView = rootView.findViewById(id);
      if (rankDescTextView == null) {
        break missingId;
      }

      id = R.id.rankTextView;
      TextView rankTextView = rootView.findViewById(id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.rankingTextView;
      TextView rankingTextView = rootView.findViewById(id);
      if (rankingTextView == null) {
        break missingId;
      }

      id = R.id.socialView;
      LinearLayout socialView = rootView.findViewById(id);
      if (socialView == null) {
        break missingId;
      }

      id = R.id.twitterButton;
      Button twitterButton = rootView.findViewById(id);
      if (twitterButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type makes bind
      // throw ClassCastException, even after all eight lookups succeed.
      return new DialogBadgeBinding((RelativeLayout) rootView, badgeImageView, contentView,
          facebookButton, rankDescTextView, rankTextView, rankingTextView, socialView,
          twitterButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, e.g.
    // "com.ixnevel.quiz:id/twitterButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

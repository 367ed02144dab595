/*
 * Holds direct references to the eight named child views of one friend-list row, whose root is a
 * RelativeLayout. Both inflate overloads and bind end in the same place: bind looks up every child
 * once and passes the results to the private constructor. All fields are final, so a binding stays
 * tied to the view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class ViewholderFriendListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final TextView lastActiveTextView;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  /**
   * Looked up through the resource entry right_view rather than rightView, so a failed lookup
   * names right_view in the exception message.
   */
  @NonNull
  public final RelativeLayout rightView;

  private ViewholderFriendListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView badgeTextView, @NonNull ImageView checkImageView,
      @NonNull TextView dateTextView, @NonNull RecyclerView labelRecyclerView,
      @NonNull TextView lastActiveTextView, @NonNull RoundedImageView playerImage,
      @NonNull TextView playerNameTextView, @NonNull RelativeLayout rightView) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
    this.checkImageView = checkImageView;
    this.dateTextView = dateTextView;
    this.labelRecyclerView = labelRecyclerView;
    this.lastActiveTextView = lastActiveTextView;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater.inflate returns the parent
    // instead of the new view when it attaches. Adding the view by hand keeps root pointing at the
    // row that bind needs. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.viewholder_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderFriendListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the failed ID. For
    // example, if playerImage is absent, the five earlier lookups pass, and the message names
    // playerImage in the package:type/entry form that getResourceName returns.
    missingId: {
      id = R.id.badgeTextView;
      TextView badgeTextView = rootView.findViewById(id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.checkImageView;
      ImageView checkImageView = rootView.findViewById(id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.labelRecyclerView;
      RecyclerView labelRecyclerView = rootView.findViewById(id);
      if (labelRecyclerView == null) {
        break missingId;
      }

      id = R.id.lastActiveTextView;
      TextView lastActiveTextView = rootView.findViewById(id);
      if (lastActiveTextView == null) {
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

      id = R.id.right_view;
      RelativeLayout rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. A root of another type that contains every
      // child therefore fails here with ClassCastException, not the missing-view exception.
      return new ViewholderFriendListBinding((RelativeLayout) rootView, badgeTextView, checkImageView,
          dateTextView, labelRecyclerView, lastActiveTextView, playerImage, playerNameTextView,
          rightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

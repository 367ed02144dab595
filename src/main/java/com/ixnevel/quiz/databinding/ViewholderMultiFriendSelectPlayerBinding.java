/*
 * Gives typed access to the seven required child views of the
 * viewholder_multi_friend_select_player layout, including a RecyclerView. The inflate overloads
 * build the tree and pass it to bind. bind finds each child by ID and builds the binding through
 * the private constructor. This class only holds the RecyclerView and sets no adapter or layout
 * manager on it.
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

public final class ViewholderMultiFriendSelectPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView isInvitedTextView;

  /**
   * Held as found in the layout; any adapter or layout manager must be set on it elsewhere before
   * it shows items.
   */
  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final TextView lastActiveTextView;

  @NonNull
  public final ImageView notInvitedImageView;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  private ViewholderMultiFriendSelectPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView isInvitedTextView,
      @NonNull RecyclerView labelRecyclerView, @NonNull TextView lastActiveTextView,
      @NonNull ImageView notInvitedImageView, @NonNull RoundedImageView playerImage,
      @NonNull TextView playerNameTextView) {
    // The constructor is private and bind is its only caller, so every field is non-null when the
    // binding is returned.
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.isInvitedTextView = isInvitedTextView;
    this.labelRecyclerView = labelRecyclerView;
    this.lastActiveTextView = lastActiveTextView;
    this.notInvitedImageView = notInvitedImageView;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMultiFriendSelectPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives a detached root whose layout params are not generated by any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMultiFriendSelectPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to build layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.viewholder_multi_friend_select_player, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMultiFriendSelectPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // Lookups run in declaration order, dateTextView first and playerNameTextView last, so the
    // exception names the earliest missing view.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.isInvitedTextView;
      TextView isInvitedTextView = rootView.findViewById(id);
      if (isInvitedTextView == null) {
        break missingId;
      }

      id = R.id.labelRecyclerView;
      // A view with this ID that is not a RecyclerView fails here with ClassCastException, since
      // findViewById's generic result is cast at assignment.
      RecyclerView labelRecyclerView = rootView.findViewById(id);
      if (labelRecyclerView == null) {
        break missingId;
      }

      id = R.id.lastActiveTextView;
      TextView lastActiveTextView = rootView.findViewById(id);
      if (lastActiveTextView == null) {
        break missingId;
      }

      id = R.id.notInvitedImageView;
      ImageView notInvitedImageView = rootView.findViewById(id);
      if (notInvitedImageView == null) {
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

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ViewholderMultiFriendSelectPlayerBinding((RelativeLayout) rootView, dateTextView,
          isInvitedTextView, labelRecyclerView, lastActiveTextView, notInvitedImageView,
          playerImage, playerNameTextView);
    }
    // Example: if dateTextView and isInvitedTextView are present but labelRecyclerView is not, id
    // is R.id.labelRecyclerView, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one friend-request row, a LinearLayout root holding two buttons, an image and a name
 * label, into a single object. Either inflate overload creates the row and hands it to bind. Bind
 * checks all four children before any binding exists, so a caller never receives one with a null
 * field.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class ViewholderFriendRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button approveButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  private ViewholderFriendRequestBinding(@NonNull LinearLayout rootView,
      @NonNull Button approveButton, @NonNull Button deleteButton,
      @NonNull RoundedImageView playerImage, @NonNull TextView playerNameTextView) {
    this.rootView = rootView;
    this.approveButton = approveButton;
    this.deleteButton = deleteButton;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. Attachment, if requested, happens below
    // with addView, so root is the row itself and not the container.
    View root = inflater.inflate(R.layout.viewholder_friend_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderFriendRequestBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order. For example, if both deleteButton and playerNameTextView are
    // absent, the loop breaks at deleteButton and only that name appears in the message.
    missingId: {
      id = R.id.approveButton;
      Button approveButton = rootView.findViewById(id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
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

      // The LinearLayout cast is checked only at this point. A root of a different layout type
      // fails with ClassCastException even when every child is present.
      return new ViewholderFriendRequestBinding((LinearLayout) rootView, approveButton, deleteButton,
          playerImage, playerNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

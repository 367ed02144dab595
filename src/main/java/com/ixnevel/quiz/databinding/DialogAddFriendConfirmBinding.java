/*
 * Gives typed access to the confirm step of adding a friend: a rounded player image, a name text
 * view and a send button inside a RelativeLayout root. The inflate overloads load
 * dialog_add_friend_confirm and hand it to bind. bind resolves each child by id and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class DialogAddFriendConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView playerImageView;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final Button sendButton;

  private DialogAddFriendConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView playerImageView, @NonNull TextView playerNameTextView,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.playerImageView = playerImageView;
    this.playerNameTextView = playerNameTextView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFriendConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFriendConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the flag only decides whether addView runs afterwards.
    View root = inflater.inflate(R.layout.dialog_add_friend_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFriendConfirmBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be reported by name.
    int id;
    // The checks run image, then name, then button. The first null breaks out with id left on that
    // view.
    missingId: {
      id = R.id.playerImageView;
      RoundedImageView playerImageView = rootView.findViewById(id);
      if (playerImageView == null) {
        break missingId;
      }

      id = R.id.playerNameTextView;
      TextView playerNameTextView = rootView.findViewById(id);
      if (playerNameTextView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here even when all children are found.
      return new DialogAddFriendConfirmBinding((RelativeLayout) rootView, playerImageView,
          playerNameTextView, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

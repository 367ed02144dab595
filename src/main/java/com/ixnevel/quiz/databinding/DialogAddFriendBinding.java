/*
 * Holds typed references to the views of the add-friend dialog: an edit text, a player-code text
 * view, and search and share buttons under a RelativeLayout root. Callers either use an inflate
 * overload, which loads dialog_add_friend and ends in bind, or call bind on a view that is already
 * inflated. bind finds each child by id and throws if any is absent, so a returned instance always
 * has all four fields set.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class DialogAddFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText dialogEditText;

  @NonNull
  public final TextView playerCodeTextView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final Button shareButton;

  private DialogAddFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dialogEditText, @NonNull TextView playerCodeTextView,
      @NonNull Button searchButton, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.dialogEditText = dialogEditText;
    this.playerCodeTextView = playerCodeTextView;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root. Attaching is always left to the
    // addView call below, so the view is added at most once.
    View root = inflater.inflate(R.layout.dialog_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFriendBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be reported by name.
    int id;
    // Each break leaves the block with id still naming the first missing view and skips the
    // return. Lookups run in field order, so with both buttons missing the message names
    // searchButton.
    missingId: {
      id = R.id.dialogEditText;
      EditText dialogEditText = rootView.findViewById(id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.playerCodeTextView;
      TextView playerCodeTextView = rootView.findViewById(id);
      if (playerCodeTextView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      return new DialogAddFriendBinding((RelativeLayout) rootView, dialogEditText,
          playerCodeTextView, searchButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

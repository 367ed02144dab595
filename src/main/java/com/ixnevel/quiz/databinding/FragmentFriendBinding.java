/*
 * Gives typed access to the views of the fragment_friend layout, including a message list and an
 * input widget from the stfalcon chatkit library. inflate builds the layout and hands it to bind.
 * bind looks up six children by ID and throws at the first one missing. The root is only cast once
 * every lookup has succeeded.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.ixnevel.quiz.R;

public final class FragmentFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A chatkit MessageInput, assigned from findViewById through a generic cast. If this ID holds
   * another view type, bind throws ClassCastException, not the missing-view message.
   */
  @NonNull
  public final MessageInput input;

  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final Button onlineGameButton;

  @NonNull
  public final TextView onlineTextView;

  @NonNull
  public final RelativeLayout topView;

  /**
   * Private; bind calls it only when all six lookups have returned non-null views.
   */
  private FragmentFriendBinding(@NonNull RelativeLayout rootView, @NonNull MessageInput input,
      @NonNull RecyclerView labelRecyclerView, @NonNull MessagesList messagesList,
      @NonNull Button onlineGameButton, @NonNull TextView onlineTextView,
      @NonNull RelativeLayout topView) {
    this.rootView = rootView;
    this.input = input;
    this.labelRecyclerView = labelRecyclerView;
    this.messagesList = messagesList;
    this.onlineGameButton = onlineGameButton;
    this.onlineTextView = onlineTextView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params. The attach below dereferences parent, so it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The input is checked first and topView last, so only the earliest missing ID in this order
      // shows up in the exception.
      id = R.id.input;
      MessageInput input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.labelRecyclerView;
      RecyclerView labelRecyclerView = rootView.findViewById(id);
      if (labelRecyclerView == null) {
        break missingId;
      }

      id = R.id.messagesList;
      MessagesList messagesList = rootView.findViewById(id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.onlineGameButton;
      Button onlineGameButton = rootView.findViewById(id);
      if (onlineGameButton == null) {
        break missingId;
      }

      id = R.id.onlineTextView;
      TextView onlineTextView = rootView.findViewById(id);
      if (onlineTextView == null) {
        break missingId;
      }

      id = R.id.topView;
      RelativeLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast here, not before the lookups, so a root of the wrong type only fails once
      // every required view has been found.
      return new FragmentFriendBinding((RelativeLayout) rootView, input, labelRecyclerView,
          messagesList, onlineGameButton, onlineTextView, topView);
    }
    // Converts the ID to a name such as "com.ixnevel.quiz:id/input" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

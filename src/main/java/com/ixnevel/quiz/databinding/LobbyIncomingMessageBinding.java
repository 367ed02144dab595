/*
 * Turns the lobby_incoming_message layout into an object with typed fields for the bubble, message
 * text, avatar and username views. Inflating hands the new root to bind, which looks each child up
 * by id beneath the root and builds the instance only once all four are found; otherwise it
 * throws. Fields are final and set once, so a returned binding always holds non-null views for
 * that tree.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class LobbyIncomingMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout bubble;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RoundedImageView messageUserAvatar;

  @NonNull
  public final TextView messageUsername;

  private LobbyIncomingMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout bubble, @NonNull TextView messageText,
      @NonNull RoundedImageView messageUserAvatar, @NonNull TextView messageUsername) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageText = messageText;
    this.messageUserAvatar = messageUserAvatar;
    this.messageUsername = messageUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LobbyIncomingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LobbyIncomingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so attaching happens in one place below; the parent still shapes the
    // layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lobby_incoming_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LobbyIncomingMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reset before each lookup, so after a break it holds the first missing view; with
    // bubble present but messageText absent, id equals R.id.messageText.
    missingId: {
      id = R.id.bubble;
      FlexboxLayout bubble = rootView.findViewById(R.id.bubble);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(R.id.messageText);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      RoundedImageView messageUserAvatar = rootView.findViewById(R.id.messageUserAvatar);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.messageUsername;
      TextView messageUsername = rootView.findViewById(R.id.messageUsername);
      if (messageUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new LobbyIncomingMessageBinding((RelativeLayout) rootView, bubble, messageText,
          messageUserAvatar, messageUsername);
    }
    // Turns the numeric id into its full name for the message, such as
    // com.ixnevel.quiz:id/messageText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the incoming_message layout: a RelativeLayout root with a FlexboxLayout bubble, message
 * and time text views, and a makeramen RoundedImageView avatar. Inflating goes through bind, which
 * finds each id in order and either returns a fully populated binding or throws on the first id
 * not found, so its fields are never null.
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

public final class IncomingMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Google's FlexboxLayout. Another container class under this id throws
   * ClassCastException on assignment in bind.
   */
  @NonNull
  public final FlexboxLayout bubble;

  @NonNull
  public final TextView messageText;

  /**
   * R.id constants are shared across the whole app, so this uses the same id value as the time
   * view in the image-message binding. Each lookup only searches the tree passed to bind.
   */
  @NonNull
  public final TextView messageTime;

  @NonNull
  public final RoundedImageView messageUserAvatar;

  private IncomingMessageBinding(@NonNull RelativeLayout rootView, @NonNull FlexboxLayout bubble,
      @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull RoundedImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new view rather than parent.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.incoming_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingMessageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups record id first so that the exception path can report which one failed. Breaking
    // out skips the return below.
    missingId: {
      id = R.id.bubble;
      FlexboxLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = rootView.findViewById(id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      RoundedImageView messageUserAvatar = rootView.findViewById(id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      return new IncomingMessageBinding((RelativeLayout) rootView, bubble, messageText, messageTime,
          messageUserAvatar);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

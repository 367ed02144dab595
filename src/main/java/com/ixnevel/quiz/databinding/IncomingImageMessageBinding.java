/*
 * Binds the incoming_image_message layout: a RelativeLayout root holding an image, an overlay
 * view, a time text view and a user avatar. The inflate overloads inflate and optionally attach
 * the tree, then defer to bind. bind resolves the four ids in order and constructs the binding
 * only if all are found, otherwise it throws naming the first missing id.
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

import com.stfalcon.chatkit.utils.RoundedImageView;
import com.ixnevel.quiz.R;

public final class IncomingImageMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is chatkit's RoundedImageView (the imported class), not the makeramen one used for
   * messageUserAvatar. The layout must declare that exact class for the cast in bind to pass.
   */
  @NonNull
  public final RoundedImageView image;

  /**
   * Typed as plain View, so any widget class under this id satisfies the lookup.
   */
  @NonNull
  public final View imageOverlay;

  @NonNull
  public final TextView messageTime;

  /**
   * Fully qualified because the imported simple name RoundedImageView already refers to chatkit's
   * class.
   */
  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView messageUserAvatar;

  private IncomingImageMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull View imageOverlay,
      @NonNull TextView messageTime,
      @NonNull com.makeramen.roundedimageview.RoundedImageView messageUserAvatar) {
    this.rootView = rootView;
    this.image = image;
    this.imageOverlay = imageOverlay;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view. The add happens by hand
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.incoming_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingImageMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id naming the missing view. For example, if
    // imageOverlay is absent, id is R.id.imageOverlay when control reaches the exception.
    missingId: {
      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageOverlay;
      View imageOverlay = rootView.findViewById(id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = rootView.findViewById(id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      com.makeramen.roundedimageview.RoundedImageView messageUserAvatar = rootView.findViewById(id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new IncomingImageMessageBinding((RelativeLayout) rootView, image, imageOverlay,
          messageTime, messageUserAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

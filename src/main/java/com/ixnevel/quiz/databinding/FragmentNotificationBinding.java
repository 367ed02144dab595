/*
 * Binds the three views of the fragment_notification layout, a rounded image, a text view and a
 * RelativeLayout, into one object with non-null fields. An inflate method creates the tree and
 * passes it to bind. bind looks up each id in turn and either builds the binding or throws
 * NullPointerException naming the first missing id. The root must be a RelativeLayout, because
 * bind casts it without checking.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView notificationImage;

  @NonNull
  public final TextView notificationTextView;

  @NonNull
  public final RelativeLayout notificationView;

  private FragmentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView notificationImage, @NonNull TextView notificationTextView,
      @NonNull RelativeLayout notificationView) {
    this.rootView = rootView;
    this.notificationImage = notificationImage;
    this.notificationTextView = notificationTextView;
    this.notificationView = notificationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root manually, so parent may be null only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's id, and the remaining
    // views are not checked.
    missingId: {
      id = R.id.notificationImage;
      RoundedImageView notificationImage = rootView.findViewById(id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notificationTextView;
      TextView notificationTextView = rootView.findViewById(id);
      if (notificationTextView == null) {
        break missingId;
      }

      id = R.id.notificationView;
      RelativeLayout notificationView = rootView.findViewById(id);
      if (notificationView == null) {
        break missingId;
      }

      // The unchecked cast means a root of another layout class fails with ClassCastException
      // here, even after every lookup has succeeded.
      return new FragmentNotificationBinding((RelativeLayout) rootView, notificationImage,
          notificationTextView, notificationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

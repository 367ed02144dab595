/*
 * Gives typed access to the views of one follower-notification setting row: a check image and a
 * text view under a LinearLayout root. inflate builds the layout and passes its root to bind,
 * which looks up both children by id. bind either returns an instance with both fields set or
 * throws an exception naming the first missing id.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ViewholderFollowerNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final TextView notificationTypeTextView;

  /**
   * Only bind calls this, after both lookups have succeeded, so neither field is ever null.
   */
  private ViewholderFollowerNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkImageView, @NonNull TextView notificationTypeTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.notificationTypeTextView = notificationTypeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderFollowerNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderFollowerNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches the view, so it returns the new root itself while a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.viewholder_follower_notification_setting, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderFollowerNotificationSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, for the
    // message built after the block.
    missingId: {
      // checkImageView is looked up first. If both views are absent, the message names
      // checkImageView and notificationTypeTextView is never searched.
      id = R.id.checkImageView;
      ImageView checkImageView = rootView.findViewById(id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.notificationTypeTextView;
      TextView notificationTypeTextView = rootView.findViewById(id);
      if (notificationTypeTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ViewholderFollowerNotificationSettingBinding((LinearLayout) rootView, checkImageView,
          notificationTypeTextView);
    }
    // The failed id becomes a name of the form package:id/entry, so the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

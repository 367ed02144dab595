/*
 * Gives typed access to the views of one label-color swatch: a check image and an inner
 * ConstraintLayout, both under a ConstraintLayout root. inflate builds the layout and passes its
 * root to bind, which looks up both children by id. bind either returns an instance with both
 * fields set or throws an exception naming the first id it could not find.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ViewholderFriendLabelColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final ConstraintLayout colorView;

  /**
   * Only bind calls this, after both lookups have returned views, so neither field is null.
   */
  private ViewholderFriendLabelColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImageView, @NonNull ConstraintLayout colorView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderFriendLabelColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderFriendLabelColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call keeps attach false, so it returns the new root rather than the parent,
    // while a non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.viewholder_friend_label_color, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderFriendLabelColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the failed id, for the message built after
    // the block.
    missingId: {
      // checkImageView is looked up first. If both views are absent, only checkImageView is
      // reported.
      id = R.id.checkImageView;
      ImageView checkImageView = rootView.findViewById(id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.colorView;
      ConstraintLayout colorView = rootView.findViewById(id);
      if (colorView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ViewholderFriendLabelColorBinding((ConstraintLayout) rootView, checkImageView,
          colorView);
    }
    // The failed id becomes a name of the form package:id/colorView, which is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

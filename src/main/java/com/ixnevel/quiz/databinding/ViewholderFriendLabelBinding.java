/*
 * Gives typed access to the views of one friend-label row: a text view for the label name and an
 * inner RelativeLayout, both under a RelativeLayout root. inflate builds the layout and passes its
 * root to bind, which looks up both children by id. bind either returns an instance with both
 * fields set or throws an exception naming the first missing id.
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

import com.ixnevel.quiz.R;

public final class ViewholderFriendLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelNameTextView;

  @NonNull
  public final RelativeLayout labelView;

  /**
   * Only bind calls this, once both lookups have succeeded.
   */
  private ViewholderFriendLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelNameTextView, @NonNull RelativeLayout labelView) {
    this.rootView = rootView;
    this.labelNameTextView = labelNameTextView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderFriendLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderFriendLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches the view, so it returns the new root for bind while a
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.viewholder_friend_label, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderFriendLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id holding the id that was not found.
    missingId: {
      id = R.id.labelNameTextView;
      TextView labelNameTextView = rootView.findViewById(id);
      if (labelNameTextView == null) {
        break missingId;
      }

      id = R.id.labelView;
      // findViewById also matches the root itself, so labelView is a separate view only if the
      // layout gives this id to a child.
      RelativeLayout labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ViewholderFriendLabelBinding((RelativeLayout) rootView, labelNameTextView,
          labelView);
    }
    // For example, if labelView is absent, the message ends with a name of the form
    // package:id/labelView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

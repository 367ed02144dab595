/*
 * Gives typed access to the views of the fragment_follower_notification_setting layout. It has no
 * close button, so it holds one view fewer than the follower binding. inflate builds the view tree
 * and hands it to bind. bind finds the four required children by ID and stops with an exception at
 * the first one that is missing. The binding only holds references to views; it owns none of their
 * state.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentFollowerNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind fills this with the root view itself, so this field and getRoot() are the same object,
   * not a separate child.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, and only after all four lookups have succeeded, so none of these
   * references can be null.
   */
  private FragmentFollowerNotificationSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull RelativeLayout contentView,
      @NonNull RelativeLayout line, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.contentView = contentView;
    this.line = line;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowerNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container; whoever adds it
    // later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowerNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached. parent only shapes its layout params, and the add
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_follower_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowerNotificationSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting first means a layout whose root is not a RelativeLayout fails with
      // ClassCastException, not with the missing-view message.
      RelativeLayout root = (RelativeLayout) rootView;

      // Lookups go contentView, line, recyclerView, titleTextView. The first null ends the block,
      // and later views are not checked.
      id = R.id.contentView;
      RelativeLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentFollowerNotificationSettingBinding((RelativeLayout) rootView, root,
          contentView, line, recyclerView, titleTextView);
    }
    // The message carries the full resource name, for example "com.ixnevel.quiz:id/line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

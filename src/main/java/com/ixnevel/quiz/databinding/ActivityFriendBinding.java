/*
 * Binds the activity_friend layout, a RelativeLayout root holding two required RelativeLayout
 * containers. Either inflate overload passes the inflated root to bind. bind finds dialogContainer
 * first, then friendContainer, and either returns the binding or throws for the first one that is
 * missing.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ActivityFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final RelativeLayout friendContainer;

  private ActivityFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogContainer, @NonNull RelativeLayout friendContainer) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.friendContainer = friendContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached and its caller adds it; with true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialogContainer;
      // The lookup order decides the error: if both containers are absent, only dialogContainer is
      // reported.
      RelativeLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.friendContainer;
      RelativeLayout friendContainer = rootView.findViewById(id);
      if (friendContainer == null) {
        break missingId;
      }

      // Reached only when both containers were found; the root must be a RelativeLayout for the
      // cast.
      return new ActivityFriendBinding((RelativeLayout) rootView, dialogContainer, friendContainer);
    }
    // Uses whichever id was stored last before the break, which is always the id of the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated activity_link_account layout and its two RelativeLayout children in one
 * object. Both inflate overloads end in bind, which looks each child up by id and either builds
 * the binding or throws naming the first id not found; getRoot hands back the outer view it was
 * given.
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

/**
 * Binds R.layout.activity_link_account; container and fullScreenContainer are both required.
 */
public final class ActivityLinkAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout fullScreenContainer;

  /**
   * Private, so the only way in is bind, which has already checked that both children are present.
   */
  private ActivityLinkAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RelativeLayout fullScreenContainer) {
    this.rootView = rootView;
    this.container = container;
    this.fullScreenContainer = fullScreenContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and then added by hand, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityLinkAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_link_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fullScreenContainer;
      RelativeLayout fullScreenContainer = rootView.findViewById(id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      // rootView itself must be a RelativeLayout, or this cast throws after both lookups
      // succeeded.
      return new ActivityLinkAccountBinding((RelativeLayout) rootView, container,
          fullScreenContainer);
    }
    // Example: if neither child exists, id still holds R.id.container, so the message names that
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

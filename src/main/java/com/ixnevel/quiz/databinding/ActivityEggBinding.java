/*
 * Binds the activity_egg layout, a RelativeLayout root holding one required RelativeLayout
 * container. The instance is created only through bind, whether it is reached from inflate or
 * called directly.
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

public final class ActivityEggBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout eggContainer;

  private ActivityEggBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout eggContainer) {
    this.rootView = rootView;
    this.eggContainer = eggContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by the explicit
    // addView.
    View root = inflater.inflate(R.layout.activity_egg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEggBinding bind(@NonNull View rootView) {

    // The container may be nested at any depth, since findViewById searches the whole subtree
    // under the root.
    RelativeLayout eggContainer = rootView.findViewById(R.id.eggContainer);
    if (eggContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.eggContainer);
      // The message names the missing view by its resource name, giving a readable
      // package:id/eggContainer form.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root element to be a RelativeLayout.
    return new ActivityEggBinding((RelativeLayout) rootView, eggContainer);
  }
}

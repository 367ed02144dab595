/*
 * Binds the activity_ban layout, a RelativeLayout root with one required TextView. bind is the
 * only place the instance is built, whether it is reached through inflate or called directly.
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

public final class ActivityBanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView banTextView;

  private ActivityBanBinding(@NonNull RelativeLayout rootView, @NonNull TextView banTextView) {
    this.rootView = rootView;
    this.banTextView = banTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take layout params from that container without
    // being added to it yet.
    View root = inflater.inflate(R.layout.activity_ban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBanBinding bind(@NonNull View rootView) {

    // A layout without banTextView fails here rather than later, when a caller would touch a null
    // field.
    TextView banTextView = rootView.findViewById(R.id.banTextView);
    if (banTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.banTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root element is a RelativeLayout.
    return new ActivityBanBinding((RelativeLayout) rootView, banTextView);
  }
}

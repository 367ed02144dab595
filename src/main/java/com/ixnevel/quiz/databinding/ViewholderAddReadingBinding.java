/*
 * Binding for viewholder_add_reading, whose only exposed view is its RelativeLayout root. No child
 * ids are looked up, so bind just checks the root and casts it.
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

public final class ViewholderAddReadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewholderAddReadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderAddReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderAddReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for it, while attachment stays under the
    // control of attachToParent.
    View root = inflater.inflate(R.layout.viewholder_add_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderAddReadingBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. The only failures are a null root,
    // reported here, and a root that is not a RelativeLayout, which throws ClassCastException on
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewholderAddReadingBinding((RelativeLayout) rootView);
  }
}

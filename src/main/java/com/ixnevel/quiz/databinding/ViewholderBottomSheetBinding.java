/*
 * Wraps a layout whose root is itself the only view, a TextView, so bind does no child lookups.
 * inflate builds the layout and passes it to bind. bind fails only on a null root or on a root
 * that is not a TextView.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ViewholderBottomSheetBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  /**
   * Both arguments are the same object, so textView and getRoot refer to one view.
   */
  private ViewholderBottomSheetBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the TextView itself rather than the parent.
    View root = inflater.inflate(R.layout.viewholder_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderBottomSheetBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only failure this method names is a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if rootView is not a TextView. The same reference is passed as
    // both the root and textView.
    TextView textView = (TextView) rootView;

    return new ViewholderBottomSheetBinding((TextView) rootView, textView);
  }
}

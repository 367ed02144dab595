/*
 * Gives typed access to the three named children of an information row: a text view for a number,
 * the RelativeLayout around it, and a main text view, all under a LinearLayout root. Inflate
 * creates the row and delegates to bind. Bind is the only path that constructs the binding, and it
 * does so only when all three children are found.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ViewholderInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diamondNumText;

  /**
   * Holds diamondNumText's surrounding container as its own field, so code can show or hide the
   * whole group apart from the number text.
   */
  @NonNull
  public final RelativeLayout diamondView;

  @NonNull
  public final TextView informationTextView;

  private ViewholderInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView diamondNumText, @NonNull RelativeLayout diamondView,
      @NonNull TextView informationTextView) {
    this.rootView = rootView;
    this.diamondNumText = diamondNumText;
    this.diamondView = diamondView;
    this.informationTextView = informationTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached by the inflater itself, so the returned view is the row. An
    // explicit addView follows only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.viewholder_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderInformationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // For example, with diamondView absent, the first lookup passes, id becomes R.id.diamondView,
    // the break skips the rest, and the exception names diamondView.
    missingId: {
      id = R.id.diamondNumText;
      TextView diamondNumText = rootView.findViewById(id);
      if (diamondNumText == null) {
        break missingId;
      }

      id = R.id.diamondView;
      RelativeLayout diamondView = rootView.findViewById(id);
      if (diamondView == null) {
        break missingId;
      }

      id = R.id.informationTextView;
      TextView informationTextView = rootView.findViewById(id);
      if (informationTextView == null) {
        break missingId;
      }

      // The constructor receives rootView cast to LinearLayout. This is reached only after all
      // three lookups succeed, so a wrong root type shows up as ClassCastException.
      return new ViewholderInformationBinding((LinearLayout) rootView, diamondNumText, diamondView,
          informationTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

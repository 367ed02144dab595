/*
 * Wraps the view tree inflated from the fragment_stamp layout and gives typed, non-null handles to
 * its RelativeLayout root and five child views. Each inflate overload builds the tree and passes
 * it to bind. A caller can also pass an already-inflated tree straight to bind. bind looks up
 * every child by id and builds the object only when all of them are found, so each public field is
 * set once and is never null.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentStampBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final TextView diamondNumText;

  @NonNull
  public final Button getStampButton;

  @NonNull
  public final TextView getTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentStampBinding(@NonNull RelativeLayout rootView, @NonNull ImageView diamondImage,
      @NonNull TextView diamondNumText, @NonNull Button getStampButton,
      @NonNull TextView getTextView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.diamondImage = diamondImage;
    this.diamondNumText = diamondNumText;
    this.getStampButton = getStampButton;
    this.getTextView = getTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStampBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the layout's root produce no LayoutParams.
    // The container that later receives getRoot() assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because LayoutInflater.inflate returns
    // the parent rather than the new view when it attaches. Passing parent still lets its
    // LayoutParams be applied. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStampBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first view not found.
    // For example, if getStampButton is absent, the first two lookups pass, id holds
    // R.id.getStampButton, and the exception names that id.
    missingId: {
      id = R.id.diamondImage;
      ImageView diamondImage = rootView.findViewById(id);
      if (diamondImage == null) {
        break missingId;
      }

      id = R.id.diamondNumText;
      TextView diamondNumText = rootView.findViewById(id);
      if (diamondNumText == null) {
        break missingId;
      }

      id = R.id.getStampButton;
      Button getStampButton = rootView.findViewById(id);
      if (getStampButton == null) {
        break missingId;
      }

      id = R.id.getTextView;
      TextView getTextView = rootView.findViewById(id);
      if (getTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's top view is not a RelativeLayout.
      return new FragmentStampBinding((RelativeLayout) rootView, diamondImage, diamondNumText,
          getStampButton, getTextView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

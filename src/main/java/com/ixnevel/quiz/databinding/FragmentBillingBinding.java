/*
 * Binds layout fragment_billing: the root RelativeLayout plus seven descendants found by id, among
 * them a ProgressBar, a RecyclerView and three TextViews. inflate builds the tree and passes its
 * root to bind. bind is the only caller of the private constructor and either returns a binding
 * with every field non-null or throws, naming the first id not found.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentBillingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView diamondImageView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView paidFreePointTextView;

  @NonNull
  public final TextView pointTextView;

  @NonNull
  public final RelativeLayout pointView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  private FragmentBillingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView diamondImageView, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView paidFreePointTextView, @NonNull TextView pointTextView,
      @NonNull RelativeLayout pointView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.diamondImageView = diamondImageView;
    this.loadingProgressBar = loadingProgressBar;
    this.paidFreePointTextView = paidFreePointTextView;
    this.pointTextView = pointTextView;
    this.pointView = pointView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. attachToRoot false keeps the returned view as the
    // layout root that bind reads.
    View root = inflater.inflate(R.layout.fragment_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, and only the first missing view in this order appears in
      // the message. Once that view is added, the next missing one is reported on the following
      // call.
      id = R.id.diamondImageView;
      ImageView diamondImageView = rootView.findViewById(id);
      if (diamondImageView == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.paidFreePointTextView;
      TextView paidFreePointTextView = rootView.findViewById(id);
      if (paidFreePointTextView == null) {
        break missingId;
      }

      id = R.id.pointTextView;
      TextView pointTextView = rootView.findViewById(id);
      if (pointTextView == null) {
        break missingId;
      }

      id = R.id.pointView;
      RelativeLayout pointView = rootView.findViewById(id);
      if (pointView == null) {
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

      // Every lookup succeeded. The cast of the root to RelativeLayout throws ClassCastException
      // if the layout's root has another type.
      return new FragmentBillingBinding((RelativeLayout) rootView, diamondImageView,
          loadingProgressBar, paidFreePointTextView, pointTextView, pointView, recyclerView,
          titleTextView);
    }
    // id here still names the failed lookup. getResourceName expands it to a package:id/name
    // string, such as one ending in id/recyclerView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

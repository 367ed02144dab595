/*
 * Gives typed access to the three views of the billing row layout, a LinearLayout holding an image
 * and two text views. inflate builds the layout and passes the new root to bind; bind can also be
 * called on a root that was built elsewhere. bind looks up the children in a fixed order and
 * either returns an instance with all three set or throws an exception naming the first missing
 * id.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ViewholderBillingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView billingImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView priceTextView;

  /**
   * Only bind calls this, after checking each lookup result for null, so the public fields are
   * never null.
   */
  private ViewholderBillingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView billingImageView, @NonNull TextView descriptionTextView,
      @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.billingImageView = billingImageView;
    this.descriptionTextView = descriptionTextView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the new root rather than the parent, while
    // a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.viewholder_billing, parent, false);
    // Passing true with a null parent fails at addView; attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderBillingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id left at the id that was not found.
    missingId: {
      // Order matters only for the error. For example, if the layout lacks descriptionTextView,
      // the lookup of billingImageView succeeds, the second lookup breaks, and priceTextView is
      // never searched.
      id = R.id.billingImageView;
      ImageView billingImageView = rootView.findViewById(id);
      if (billingImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ViewholderBillingBinding((LinearLayout) rootView, billingImageView,
          descriptionTextView, priceTextView);
    }
    // The resource name, in the form package:id/entry, makes the message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_information layout: inflate builds the tree, and bind finds five views by ID
 * in a fixed order, throwing a NullPointerException named after the first one missing, or else
 * builds the binding with every field set. The root must be a RelativeLayout and is kept only as
 * the private root.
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
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final TextView diamondNumTextView;

  @NonNull
  public final Button getPointButton;

  @NonNull
  public final RelativeLayout getPointView;

  @NonNull
  public final TextView messageTextView;

  private FragmentInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView diamondImage, @NonNull TextView diamondNumTextView,
      @NonNull Button getPointButton, @NonNull RelativeLayout getPointView,
      @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.diamondImage = diamondImage;
    this.diamondNumTextView = diamondNumTextView;
    this.getPointButton = getPointButton;
    this.getPointView = getPointView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, not parent, so bind receives
    // the view it casts; any attach follows by hand.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the ID it searched, which the throw below
    // reports; the block otherwise always returns.
    missingId: {
      id = R.id.diamondImage;
      ImageView diamondImage = rootView.findViewById(id);
      if (diamondImage == null) {
        break missingId;
      }

      id = R.id.diamondNumTextView;
      TextView diamondNumTextView = rootView.findViewById(id);
      if (diamondNumTextView == null) {
        break missingId;
      }

      id = R.id.getPointButton;
      Button getPointButton = rootView.findViewById(id);
      if (getPointButton == null) {
        break missingId;
      }

      id = R.id.getPointView;
      RelativeLayout getPointView = rootView.findViewById(id);
      if (getPointView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a root that is not a RelativeLayout
      // but holds all five views fails with ClassCastException rather than with the missing-view
      // message.
      return new FragmentInformationBinding((RelativeLayout) rootView, diamondImage,
          diamondNumTextView, getPointButton, getPointView, messageTextView);
    }
    // Example: if diamondNumTextView was absent, id holds its ID and the message ends with a name
    // of the form package:id/diamondNumTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

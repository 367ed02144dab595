/*
 * Binds layout fragment_button: the root RelativeLayout plus five descendants found by id
 * (diamondImage, diamondNumText, a Button, a TextView and a RecyclerView). inflate builds the tree
 * and passes its root to bind, which returns a binding with all fields set or throws, naming the
 * first id it could not find.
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

public final class FragmentButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final TextView diamondNumText;

  @NonNull
  public final Button getButtonButton;

  @NonNull
  public final TextView getTextView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView diamondImage, @NonNull TextView diamondNumText,
      @NonNull Button getButtonButton, @NonNull TextView getTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.diamondImage = diamondImage;
    this.diamondNumText = diamondNumText;
    this.getButtonButton = getButtonButton;
    this.getTextView = getTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view for bind. parent only shapes
    // layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentButtonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each lookup searches the whole tree under rootView. If two views share an id, only the one
      // findViewById returns first is bound.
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

      id = R.id.getButtonButton;
      Button getButtonButton = rootView.findViewById(id);
      if (getButtonButton == null) {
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

      // All five lookups passed. The root is cast here, so a non-RelativeLayout root fails only
      // after its children were found.
      return new FragmentButtonBinding((RelativeLayout) rootView, diamondImage, diamondNumText,
          getButtonButton, getTextView, recyclerView);
    }
    // Example: if diamondImage and diamondNumText exist but getButtonButton does not, id is
    // R.id.getButtonButton and the message names id/getButtonButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout fragment_egg: the root RelativeLayout plus seven descendants found by id, namely
 * two Buttons, four ImageViews and a TextView. inflate builds the tree and passes its root to
 * bind. bind is the only caller of the private constructor, so a binding exists only when every
 * lookup found its view.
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

public final class FragmentEggBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button changeCurrentItemButton;

  @NonNull
  public final ImageView eggBottomImageView;

  @NonNull
  public final ImageView eggImageView;

  @NonNull
  public final ImageView eggTopImageView;

  @NonNull
  public final TextView getItemTextView;

  @NonNull
  public final ImageView itemImageView;

  /**
   * Four parameters share the ImageView type, so the argument order in bind must match this list
   * exactly. A swap compiles but fills the wrong field.
   */
  private FragmentEggBinding(@NonNull RelativeLayout rootView, @NonNull Button backButton,
      @NonNull Button changeCurrentItemButton, @NonNull ImageView eggBottomImageView,
      @NonNull ImageView eggImageView, @NonNull ImageView eggTopImageView,
      @NonNull TextView getItemTextView, @NonNull ImageView itemImageView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.changeCurrentItemButton = changeCurrentItemButton;
    this.eggBottomImageView = eggBottomImageView;
    this.eggImageView = eggImageView;
    this.eggTopImageView = eggTopImageView;
    this.getItemTextView = getItemTextView;
    this.itemImageView = itemImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEggBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root for bind. When attachToParent is
    // true, the root is added to parent by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.fragment_egg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEggBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This order decides which id the error names when more than one view is absent: backButton
      // is checked first, itemImageView last.
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.changeCurrentItemButton;
      Button changeCurrentItemButton = rootView.findViewById(id);
      if (changeCurrentItemButton == null) {
        break missingId;
      }

      id = R.id.eggBottomImageView;
      ImageView eggBottomImageView = rootView.findViewById(id);
      if (eggBottomImageView == null) {
        break missingId;
      }

      id = R.id.eggImageView;
      ImageView eggImageView = rootView.findViewById(id);
      if (eggImageView == null) {
        break missingId;
      }

      id = R.id.eggTopImageView;
      ImageView eggTopImageView = rootView.findViewById(id);
      if (eggTopImageView == null) {
        break missingId;
      }

      id = R.id.getItemTextView;
      TextView getItemTextView = rootView.findViewById(id);
      if (getItemTextView == null) {
        break missingId;
      }

      id = R.id.itemImageView;
      ImageView itemImageView = rootView.findViewById(id);
      if (itemImageView == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentEggBinding((RelativeLayout) rootView, backButton, changeCurrentItemButton,
          eggBottomImageView, eggImageView, eggTopImageView, getItemTextView, itemImageView);
    }
    // id still holds the failed lookup, so with, say, eggImageView absent, the message ends in
    // id/eggImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

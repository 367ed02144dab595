/*
 * Gives typed access to one viewholder_add_friend_label row: a label name, a check image, an edit
 * button and the labelView container, under a LinearLayout root. Both inflate overloads build the
 * row and finish in bind. bind looks up the four views by id in order and throws a
 * NullPointerException naming the first one it does not find. The fields are final, so the binding
 * stays tied to the row it was built from.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ViewholderAddFriendLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final TextView labelNameTextView;

  @NonNull
  public final RelativeLayout labelView;

  private ViewholderAddFriendLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkImageView, @NonNull ImageButton editButton,
      @NonNull TextView labelNameTextView, @NonNull RelativeLayout labelView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.editButton = editButton;
    this.labelNameTextView = labelNameTextView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderAddFriendLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderAddFriendLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the row joins parent through the addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_add_friend_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderAddFriendLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is checkImageView, editButton, labelNameTextView, labelView. If the edit
      // button and the label container are both missing, the message names editButton.
      id = R.id.checkImageView;
      ImageView checkImageView = rootView.findViewById(id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.editButton;
      // The assignment casts to ImageButton, so a view with this id but a different type throws
      // ClassCastException instead of breaking out.
      ImageButton editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.labelNameTextView;
      TextView labelNameTextView = rootView.findViewById(id);
      if (labelNameTextView == null) {
        break missingId;
      }

      id = R.id.labelView;
      RelativeLayout labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root is cast to LinearLayout here, so a
      // root of another type fails at this point.
      return new ViewholderAddFriendLabelBinding((LinearLayout) rootView, checkImageView,
          editButton, labelNameTextView, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

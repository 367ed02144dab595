/*
 * Wraps one search-label row, a RelativeLayout root with a check image, a name label and an inner
 * RelativeLayout. Callers reach every binding through bind, directly or through an inflate
 * overload. Bind fills all three fields before construction and never returns a partly built
 * object.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ViewholderFriendSearchLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final TextView labelNameTextView;

  /**
   * A RelativeLayout nested under the root, separate from the private rootView, which getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout labelView;

  private ViewholderFriendSearchLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkImageView, @NonNull TextView labelNameTextView,
      @NonNull RelativeLayout labelView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.labelNameTextView = labelNameTextView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderFriendSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderFriendSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false inside inflate so that root is the new row. When attachToParent is true,
    // parent must be non-null, or the addView call below throws.
    View root = inflater.inflate(R.layout.viewholder_friend_search_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderFriendSearchLabelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // If labelNameTextView is missing, checkImageView has already been found, id is
    // R.id.labelNameTextView at the break, and the message names that entry.
    missingId: {
      id = R.id.checkImageView;
      ImageView checkImageView = rootView.findViewById(id);
      if (checkImageView == null) {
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

      // The root cast comes after the lookups. A wrong root type is therefore reported as
      // ClassCastException only when no child is missing.
      return new ViewholderFriendSearchLabelBinding((RelativeLayout) rootView, checkImageView,
          labelNameTextView, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

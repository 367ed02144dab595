/*
 * Gives typed access to the views of the viewholder_mission layout through one final field per
 * required child view, plus a private root. Both inflate overloads build the view tree and hand it
 * to bind, and bind is the only caller of the private constructor. Every instance therefore holds
 * views that bind found under the same root. Because the fields are assigned once, a binding stays
 * tied to that one tree, and a different tree needs its own bind call.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ViewholderMissionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the tree root to RelativeLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final TextView diamondNumText;

  @NonNull
  public final RelativeLayout diamondView;

  @NonNull
  public final ProgressBar doneNumProgressBar;

  @NonNull
  public final TextView doneNumTextView;

  @NonNull
  public final RelativeLayout doneNumView;

  @NonNull
  public final Button getPointButton;

  /**
   * Takes views that bind has already checked for null; nothing here checks them again.
   */
  private ViewholderMissionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomView, @NonNull TextView descriptionTextView,
      @NonNull ImageView diamondImage, @NonNull TextView diamondNumText,
      @NonNull RelativeLayout diamondView, @NonNull ProgressBar doneNumProgressBar,
      @NonNull TextView doneNumTextView, @NonNull RelativeLayout doneNumView,
      @NonNull Button getPointButton) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.descriptionTextView = descriptionTextView;
    this.diamondImage = diamondImage;
    this.diamondNumText = diamondNumText;
    this.diamondView = diamondView;
    this.doneNumProgressBar = doneNumProgressBar;
    this.doneNumTextView = doneNumTextView;
    this.doneNumView = doneNumView;
    this.getPointButton = getPointButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent layout to build layout params for the root from,
   * and nothing is attached.
   */
  @NonNull
  public static ViewholderMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to size the root's layout params; attaching happens in
    // the next step instead.
    View root = inflater.inflate(R.layout.viewholder_mission, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMissionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // The nine lookups run in this fixed order, so only the first missing view is reported, even
    // if later ones are missing too.
    missingId: {
      id = R.id.bottomView;
      // findViewById is generic, so a view with this ID but a different widget class fails with
      // ClassCastException at this assignment rather than at the null check.
      RelativeLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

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

      id = R.id.diamondView;
      RelativeLayout diamondView = rootView.findViewById(id);
      if (diamondView == null) {
        break missingId;
      }

      id = R.id.doneNumProgressBar;
      ProgressBar doneNumProgressBar = rootView.findViewById(id);
      if (doneNumProgressBar == null) {
        break missingId;
      }

      id = R.id.doneNumTextView;
      TextView doneNumTextView = rootView.findViewById(id);
      if (doneNumTextView == null) {
        break missingId;
      }

      id = R.id.doneNumView;
      RelativeLayout doneNumView = rootView.findViewById(id);
      if (doneNumView == null) {
        break missingId;
      }

      id = R.id.getPointButton;
      Button getPointButton = rootView.findViewById(id);
      if (getPointButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ViewholderMissionBinding((RelativeLayout) rootView, bottomView, descriptionTextView,
          diamondImage, diamondNumText, diamondView, doneNumProgressBar, doneNumTextView,
          doneNumView, getPointButton);
    }
    // Example: if bottomView and descriptionTextView are found but diamondImage is not, id still
    // holds R.id.diamondImage, and the message ends with its full name in package:id/diamondImage
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

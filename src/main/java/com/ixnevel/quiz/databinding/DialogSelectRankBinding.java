/*
 * Binds the rank selection dialog layout to typed fields. inflate builds
 * R.layout.dialog_select_rank and passes the tree to bind, which looks up eight views by id in a
 * fixed order and wraps them with the root through the private constructor. At the first id it
 * cannot find, bind throws a NullPointerException carrying that id's resource name, so no partly
 * built binding is ever returned.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind
 * and never change which views they point at.
 */
public final class DialogSelectRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomDescriptionTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout rankView;

  /**
   * The three rank buttons are separate ImageButton fields. bind checks them in the order
   * rankaButton, rankbButton, rankcButton, so if several are missing, the error names
   * rankaButton's id first.
   */
  @NonNull
  public final ImageButton rankaButton;

  @NonNull
  public final ImageButton rankbButton;

  @NonNull
  public final ImageButton rankcButton;

  @NonNull
  public final TextView topTextView;

  /**
   * This field holds the child with id R.id.view, not the root; getRoot returns the root.
   */
  @NonNull
  public final RelativeLayout view;

  /**
   * Many parameters share a type, such as the three ImageButtons and three TextViews, so the
   * argument order in bind must match this list exactly or views would be wired to the wrong
   * fields without a compile error.
   */
  private DialogSelectRankBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomDescriptionTextView, @NonNull TextView descriptionTextView,
      @NonNull LinearLayout rankView, @NonNull ImageButton rankaButton,
      @NonNull ImageButton rankbButton, @NonNull ImageButton rankcButton,
      @NonNull TextView topTextView, @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.bottomDescriptionTextView = bottomDescriptionTextView;
    this.descriptionTextView = descriptionTextView;
    this.rankView = rankView;
    this.rankaButton = rankaButton;
    this.rankbButton = rankbButton;
    this.rankcButton = rankcButton;
    this.topTextView = topTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent drops the layout_ attributes on the layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given false so it returns the layout's own root. If attachToParent is true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectRankBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so after a break, id holds the first constant
      // whose view was not found and every later lookup is skipped.
      id = R.id.bottom_description_text_view;
      TextView bottomDescriptionTextView = rootView.findViewById(id);
      if (bottomDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.rankView;
      LinearLayout rankView = rootView.findViewById(id);
      if (rankView == null) {
        break missingId;
      }

      id = R.id.rankaButton;
      ImageButton rankaButton = rootView.findViewById(id);
      if (rankaButton == null) {
        break missingId;
      }

      id = R.id.rankbButton;
      ImageButton rankbButton = rootView.findViewById(id);
      if (rankbButton == null) {
        break missingId;
      }

      id = R.id.rankcButton;
      ImageButton rankcButton = rootView.findViewById(id);
      if (rankcButton == null) {
        break missingId;
      }

      id = R.id.topTextView;
      TextView topTextView = rootView.findViewById(id);
      if (topTextView == null) {
        break missingId;
      }

      // R.id.view is also used by the progress dialog layout; the search is limited to rootView's
      // tree, so the result belongs to this layout.
      id = R.id.view;
      RelativeLayout view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Runs only when all eight lookups found a view. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogSelectRankBinding((RelativeLayout) rootView, bottomDescriptionTextView,
          descriptionTextView, rankView, rankaButton, rankbButton, rankcButton, topTextView, view);
    }
    // The error names the failed id as package:type/entry text. An example is
    // com.ixnevel.quiz:id/rankaButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

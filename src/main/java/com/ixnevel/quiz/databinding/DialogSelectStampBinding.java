/*
 * Binds the stamp selection dialog layout to typed fields: a close ImageButton, an ImageView for
 * the selected stamp, nine stamp Buttons and two container layouts. inflate builds
 * R.layout.dialog_select_stamp and passes the tree to bind. bind looks up all thirteen ids in
 * order and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. The object then only hands out these
 * views and holds no other state.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

/**
 * Every field is final and assigned once in the private constructor, so bind and inflate are the
 * only ways to get an instance, and its fields always point at views in one inflated tree.
 */
public final class DialogSelectStampBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the stamp buttons, this is an ImageButton, so the view with id close_button must be an
   * ImageButton or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView selectedStampImageView;

  /**
   * The nine stamp buttons are separate fields, not an array. Code that treats them as a group
   * must list all nine, and bind checks them in the order 1 to 9.
   */
  @NonNull
  public final Button stampButton1;

  @NonNull
  public final Button stampButton2;

  @NonNull
  public final Button stampButton3;

  @NonNull
  public final Button stampButton4;

  @NonNull
  public final Button stampButton5;

  @NonNull
  public final Button stampButton6;

  @NonNull
  public final Button stampButton7;

  @NonNull
  public final Button stampButton8;

  @NonNull
  public final Button stampButton9;

  /**
   * stampView and topView are RelativeLayout children found by id, distinct from the root returned
   * by getRoot.
   */
  @NonNull
  public final RelativeLayout stampView;

  @NonNull
  public final RelativeLayout topView;

  /**
   * Nine parameters share the Button type, so swapping two stamp buttons in bind's argument list
   * would still compile and attach each to the wrong field; the order must stay 1 to 9 in both
   * places.
   */
  private DialogSelectStampBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ImageView selectedStampImageView, @NonNull Button stampButton1,
      @NonNull Button stampButton2, @NonNull Button stampButton3, @NonNull Button stampButton4,
      @NonNull Button stampButton5, @NonNull Button stampButton6, @NonNull Button stampButton7,
      @NonNull Button stampButton8, @NonNull Button stampButton9, @NonNull RelativeLayout stampView,
      @NonNull RelativeLayout topView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.selectedStampImageView = selectedStampImageView;
    this.stampButton1 = stampButton1;
    this.stampButton2 = stampButton2;
    this.stampButton3 = stampButton3;
    this.stampButton4 = stampButton4;
    this.stampButton5 = stampButton5;
    this.stampButton6 = stampButton6;
    this.stampButton7 = stampButton7;
    this.stampButton8 = stampButton8;
    this.stampButton9 = stampButton9;
    this.stampView = stampView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returned as RelativeLayout, so callers need no cast to use RelativeLayout methods on the
    // root.
    return rootView;
  }

  @NonNull
  public static DialogSelectStampBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root rather than the parent. The parent, when
    // given, still supplies LayoutParams, and it must be non-null if attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_select_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogSelectStampBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if stamp_button5 were missing, close_button,
      // selected_stamp_image_view and stamp_button1 to stamp_button4 would be found, id would be
      // left at R.id.stamp_button5, and stamp_button6 through top_view would never be searched.
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.selected_stamp_image_view;
      ImageView selectedStampImageView = rootView.findViewById(id);
      if (selectedStampImageView == null) {
        break missingId;
      }

      id = R.id.stamp_button1;
      Button stampButton1 = rootView.findViewById(id);
      if (stampButton1 == null) {
        break missingId;
      }

      id = R.id.stamp_button2;
      Button stampButton2 = rootView.findViewById(id);
      if (stampButton2 == null) {
        break missingId;
      }

      id = R.id.stamp_button3;
      Button stampButton3 = rootView.findViewById(id);
      if (stampButton3 == null) {
        break missingId;
      }

      id = R.id.stamp_button4;
      Button stampButton4 = rootView.findViewById(id);
      if (stampButton4 == null) {
        break missingId;
      }

      id = R.id.stamp_button5;
      Button stampButton5 = rootView.findViewById(id);
      if (stampButton5 == null) {
        break missingId;
      }

      id = R.id.stamp_button6;
      Button stampButton6 = rootView.findViewById(id);
      if (stampButton6 == null) {
        break missingId;
      }

      id = R.id.stamp_button7;
      Button stampButton7 = rootView.findViewById(id);
      if (stampButton7 == null) {
        break missingId;
      }

      id = R.id.stamp_button8;
      Button stampButton8 = rootView.findViewById(id);
      if (stampButton8 == null) {
        break missingId;
      }

      id = R.id.stamp_button9;
      Button stampButton9 = rootView.findViewById(id);
      if (stampButton9 == null) {
        break missingId;
      }

      id = R.id.stampView;
      RelativeLayout stampView = rootView.findViewById(id);
      if (stampView == null) {
        break missingId;
      }

      // R.id.top_view is also used by the player dialog layout. findViewById searches only
      // rootView and its descendants, so the result is this layout's view.
      id = R.id.top_view;
      RelativeLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. If the root passed to bind is
      // not a RelativeLayout, the cast throws ClassCastException at this point.
      return new DialogSelectStampBinding((RelativeLayout) rootView, closeButton,
          selectedStampImageView, stampButton1, stampButton2, stampButton3, stampButton4,
          stampButton5, stampButton6, stampButton7, stampButton8, stampButton9, stampView,
          topView);
    }
    // id is the constant from the failed step. Its resource name goes into the
    // NullPointerException message, for example com.ixnevel.quiz:id/stamp_button5.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null guarantees a caller never gets a binding with an
    // empty field; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

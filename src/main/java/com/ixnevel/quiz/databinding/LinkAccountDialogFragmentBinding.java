/*
 * Binds the link_account_dialog_fragment layout: a RelativeLayout root with buttons, text views,
 * an avatar image and nested containers. Unlike the other lookups, backgroundView is not searched
 * for; it is the root itself. After inflating, bind resolves eleven child ids in order and builds
 * the binding only when all are present, else it throws naming the first missing one.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class LinkAccountDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This refers to the same object as rootView, so changes through either field affect one view.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final Button cancelButton;

  /**
   * codeTextView, descriptionTextView, playerNameTextView and titleTextView are all TextViews. The
   * constructor takes them by position, so their order in bind's call must match the parameter
   * list.
   */
  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button importButton;

  /**
   * Typed as RelativeLayout, so the layout must declare a RelativeLayout (or a subclass) under
   * this id.
   */
  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final Button linkButton;

  @NonNull
  public final RoundedImageView playerImageView;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final RelativeLayout playerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button unlinkButton;

  /**
   * Twelve positional arguments follow the root, several of the same type. Swapping same-typed
   * arguments compiles but binds the wrong views.
   */
  private LinkAccountDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull Button cancelButton,
      @NonNull TextView codeTextView, @NonNull TextView descriptionTextView,
      @NonNull Button importButton, @NonNull RelativeLayout line, @NonNull Button linkButton,
      @NonNull RoundedImageView playerImageView, @NonNull TextView playerNameTextView,
      @NonNull RelativeLayout playerView, @NonNull TextView titleTextView,
      @NonNull Button unlinkButton) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cancelButton = cancelButton;
    this.codeTextView = codeTextView;
    this.descriptionTextView = descriptionTextView;
    this.importButton = importButton;
    this.line = line;
    this.linkButton = linkButton;
    this.playerImageView = playerImageView;
    this.playerNameTextView = playerNameTextView;
    this.playerView = playerView;
    this.titleTextView = titleTextView;
    this.unlinkButton = unlinkButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkAccountDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkAccountDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated view, not parent. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.link_account_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkAccountDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is a cast rather than a lookup, so it cannot take the missing-view path. If the root
      // is not a RelativeLayout, it throws ClassCastException before id is ever assigned.
      RelativeLayout backgroundView = (RelativeLayout) rootView;
      // From here each id is assigned before its lookup. A break leaves id naming, for example,
      // R.id.cancelButton when that button is absent.
      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = rootView.findViewById(id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.importButton;
      Button importButton = rootView.findViewById(id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linkButton;
      Button linkButton = rootView.findViewById(id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.playerImageView;
      RoundedImageView playerImageView = rootView.findViewById(id);
      if (playerImageView == null) {
        break missingId;
      }

      id = R.id.playerNameTextView;
      TextView playerNameTextView = rootView.findViewById(id);
      if (playerNameTextView == null) {
        break missingId;
      }

      id = R.id.playerView;
      RelativeLayout playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unlinkButton;
      Button unlinkButton = rootView.findViewById(id);
      if (unlinkButton == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once cast here and once as backgroundView above.
      return new LinkAccountDialogFragmentBinding((RelativeLayout) rootView, backgroundView,
          cancelButton, codeTextView, descriptionTextView, importButton, line, linkButton,
          playerImageView, playerNameTextView, playerView, titleTextView, unlinkButton);
    }
    // This is reached only after a break, so id always holds one of the eleven child ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the link_account_fragment layout: a RelativeLayout root holding three pairs, each made of
 * a sign-in control and a RelativeLayout container. The controls are two plain Buttons and a
 * Google Play services SignInButton. The inflate overloads inflate without attaching, optionally
 * add the view to a parent, and then call bind. bind looks up the six ids in order, returns a
 * binding whose fields are all non-null, or throws naming the first id it could not find.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.common.SignInButton;
import com.ixnevel.quiz.R;

public final class LinkAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final RelativeLayout facebookLinkedView;

  /**
   * This is the Google Play services SignInButton. A layout that declares a plain Button under
   * this id fails the cast in bind.
   */
  @NonNull
  public final SignInButton googleButton;

  @NonNull
  public final RelativeLayout googleLinkedView;

  @NonNull
  public final Button twitterButton;

  @NonNull
  public final RelativeLayout twitterLinkedView;

  /**
   * Parameters alternate between a Button-type control and a RelativeLayout. Positions must match
   * the call in bind, since same-typed neighbors could be swapped without a compile error.
   */
  private LinkAccountFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button facebookButton, @NonNull RelativeLayout facebookLinkedView,
      @NonNull SignInButton googleButton, @NonNull RelativeLayout googleLinkedView,
      @NonNull Button twitterButton, @NonNull RelativeLayout twitterLinkedView) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.facebookLinkedView = facebookLinkedView;
    this.googleButton = googleButton;
    this.googleLinkedView = googleLinkedView;
    this.twitterButton = twitterButton;
    this.twitterLinkedView = twitterLinkedView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes yield no LayoutParams until a container
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout rather than parent. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.link_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a failed lookup breaks out with that id in hand. For example,
    // a missing googleButton leaves id equal to R.id.googleButton, and the message reports its
    // resource name.
    missingId: {
      id = R.id.facebookButton;
      Button facebookButton = rootView.findViewById(id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.facebookLinkedView;
      RelativeLayout facebookLinkedView = rootView.findViewById(id);
      if (facebookLinkedView == null) {
        break missingId;
      }

      id = R.id.googleButton;
      SignInButton googleButton = rootView.findViewById(id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.googleLinkedView;
      RelativeLayout googleLinkedView = rootView.findViewById(id);
      if (googleLinkedView == null) {
        break missingId;
      }

      id = R.id.twitterButton;
      Button twitterButton = rootView.findViewById(id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.twitterLinkedView;
      RelativeLayout twitterLinkedView = rootView.findViewById(id);
      if (twitterLinkedView == null) {
        break missingId;
      }

      // This cast requires the top view of the tree to be a RelativeLayout, or it throws
      // ClassCastException.
      return new LinkAccountFragmentBinding((RelativeLayout) rootView, facebookButton,
          facebookLinkedView, googleButton, googleLinkedView, twitterButton, twitterLinkedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps the @NonNull promise on the return
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

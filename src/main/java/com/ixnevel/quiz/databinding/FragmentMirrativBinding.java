/*
 * Binds the fragment_mirrativ layout: inflate builds the view tree and passes it to bind, which
 * casts the root to RelativeLayout, finds the line view, two buttons and a title text by id, and
 * builds the binding. The root is also stored as backgroundView, so backgroundView and getRoot()
 * return the same object. A missing id stops bind with a NullPointerException naming that
 * resource.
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

import com.ixnevel.quiz.R;

public final class FragmentMirrativBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child view: bind stores the cast root here.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final Button mirrativBroadcastButton;

  @NonNull
  public final Button mirrativWatchButton;

  @NonNull
  public final TextView titleTextView;

  private FragmentMirrativBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull RelativeLayout line,
      @NonNull Button mirrativBroadcastButton, @NonNull Button mirrativWatchButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.line = line;
    this.mirrativBroadcastButton = mirrativBroadcastButton;
    this.mirrativWatchButton = mirrativWatchButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMirrativBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMirrativBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the root gets layout params, but attached only through the
    // addView below when attachToParent is true, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_mirrativ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMirrativBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The cast comes first, before any lookup, so a root of another class fails with
      // ClassCastException before any missing-view check runs. No id is set for this step because
      // nothing is looked up.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mirrativBroadcastButton;
      Button mirrativBroadcastButton = rootView.findViewById(id);
      if (mirrativBroadcastButton == null) {
        break missingId;
      }

      id = R.id.mirrativWatchButton;
      Button mirrativWatchButton = rootView.findViewById(id);
      if (mirrativWatchButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentMirrativBinding((RelativeLayout) rootView, backgroundView, line,
          mirrativBroadcastButton, mirrativWatchButton, titleTextView);
    }
    // If the title is the only absent view, id still holds R.id.titleTextView from its lookup
    // step, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

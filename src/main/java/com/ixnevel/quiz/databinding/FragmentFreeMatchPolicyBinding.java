/*
 * Gives typed access to the views of the fragment_free_match_policy layout: a WebView, a start
 * button and a show-again toggle built from a LinearLayout with a check image. inflate builds the
 * layout and calls bind. bind resolves six children by ID and throws at the first one missing,
 * naming it. The root doubles as backgroundView.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentFreeMatchPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind sets this to the root itself, so it and getRoot() are the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed as LinearLayout, not Button, so only View and LinearLayout methods are reachable through
   * it. If the layout declares another class at this ID, bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout toggleShowAgainButton;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way in, and bind checks each of the six looked-up views for null
   * before getting here.
   */
  private FragmentFreeMatchPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull ImageView checkImageView,
      @NonNull RelativeLayout line, @NonNull Button startButton, @NonNull TextView titleTextView,
      @NonNull LinearLayout toggleShowAgainButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.checkImageView = checkImageView;
    this.line = line;
    this.startButton = startButton;
    this.titleTextView = titleTextView;
    this.toggleShowAgainButton = toggleShowAgainButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeMatchPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeMatchPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params during inflation. Attaching is done by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_free_match_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeMatchPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting before the lookups makes a non-RelativeLayout root fail with ClassCastException,
      // not with the missing-view message.
      RelativeLayout root = (RelativeLayout) rootView;

      // The six checks run from checkImageView to webView. The first null ends the block with id
      // still set to that view's ID, and the views after it are never looked up.
      id = R.id.checkImageView;
      ImageView checkImageView = rootView.findViewById(id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toggleShowAgainButton;
      LinearLayout toggleShowAgainButton = rootView.findViewById(id);
      if (toggleShowAgainButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // root and rootView are the same object. The first argument becomes the private root, the
      // second becomes backgroundView.
      return new FragmentFreeMatchPolicyBinding((RelativeLayout) rootView, root, checkImageView,
          line, startButton, titleTextView, toggleShowAgainButton, webView);
    }
    // Builds a message such as "Missing required view with ID: com.ixnevel.quiz:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

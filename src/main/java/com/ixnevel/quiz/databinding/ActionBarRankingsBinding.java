/*
 * Binds the action_bar_rankings layout, a RelativeLayout root holding a mode button, its image, a
 * second text and a title, and exposes them as typed final fields. Both inflate overloads end in
 * bind. bind looks up all four views once and builds the instance, and it can also be called
 * directly on a root that is already inflated.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ActionBarRankingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout modeButton;

  @NonNull
  public final ImageView modeImageView;

  @NonNull
  public final TextView moreModeTextView;

  @NonNull
  public final TextView titleTextView;

  private ActionBarRankingsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout modeButton,
      @NonNull ImageView modeImageView, @NonNull TextView moreModeTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.modeButton = modeButton;
    this.modeImageView = modeImageView;
    this.moreModeTextView = moreModeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params for
    // the root and the addView below does the attaching. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.action_bar_rankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarRankingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mode_button;
      LinearLayout modeButton = rootView.findViewById(id);
      if (modeButton == null) {
        break missingId;
      }

      id = R.id.mode_image_view;
      ImageView modeImageView = rootView.findViewById(id);
      if (modeImageView == null) {
        break missingId;
      }

      id = R.id.more_mode_text_view;
      TextView moreModeTextView = rootView.findViewById(id);
      if (moreModeTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActionBarRankingsBinding((RelativeLayout) rootView, modeButton, modeImageView,
          moreModeTextView, titleTextView);
    }
    // Reached only through a break. getResourceName turns the saved id into its package:type/entry
    // name; for example, if only the title is absent, the message ends in id/title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

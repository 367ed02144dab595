/*
 * Gives typed access to the lobby_date_header_message layout, whose root is a RelativeLayout with
 * no child views bound, so an instance holds only the root; both inflate overloads end in bind.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class LobbyDateHeaderMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LobbyDateHeaderMessageBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LobbyDateHeaderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LobbyDateHeaderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params suited to it; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lobby_date_header_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LobbyDateHeaderMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LobbyDateHeaderMessageBinding((RelativeLayout) rootView);
  }
}

/*
 * Binds the fragment_multi_game_sudden_death layout, whose root must be a RelativeLayout, to typed
 * references for its RecyclerView and its text view. inflate builds the layout, optionally adds it
 * to a parent and passes the root to bind. bind checks both views in order and throws an exception
 * naming the first one missing.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentMultiGameSuddenDeathBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView suddenDeathTextView;

  private FragmentMultiGameSuddenDeathBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView suddenDeathTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.suddenDeathTextView = suddenDeathTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiGameSuddenDeathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiGameSuddenDeathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_game_sudden_death, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiGameSuddenDeathBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    missingId: {
      // The resource ID is recycler_view although the field is recyclerView, so renaming the view
      // in the layout means editing this lookup, not only the field.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.suddenDeathTextView;
      TextView suddenDeathTextView = rootView.findViewById(id);
      if (suddenDeathTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout. The
      // adapter and layout manager for recyclerView are left for the caller to set.
      return new FragmentMultiGameSuddenDeathBinding((RelativeLayout) rootView, recyclerView,
          suddenDeathTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_mission layout: inflate builds the view tree, adds it to a parent if asked,
 * and passes it to bind. bind finds a button, the line view and a RecyclerView by id and wraps
 * them together with the root. Unlike the other two bindings here, the root is stored in no public
 * field and is returned only by getRoot. The first id not found ends bind with a
 * NullPointerException naming it.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentMissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button getPointButton;

  @NonNull
  public final RelativeLayout line;

  /**
   * Stored as found; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMissionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button getPointButton, @NonNull RelativeLayout line,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.getPointButton = getPointButton;
    this.line = line;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // There are three lookups, in the order getPointButton, line, recyclerView. If both line and
    // recyclerView are absent, only line is reported.
    missingId: {
      id = R.id.getPointButton;
      Button getPointButton = rootView.findViewById(id);
      if (getPointButton == null) {
        break missingId;
      }

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a missing child is reported before
      // a wrong root type can throw ClassCastException.
      return new FragmentMissionBinding((RelativeLayout) rootView, getPointButton, line,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

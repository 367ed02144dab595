/*
 * Binds the select_make_quiz_list_fragment layout: a title, a view named line, a RecyclerView and
 * a SwipeRefreshLayout. inflate creates the view tree and passes its root to bind, which collects
 * the children by id and stops at the first one it cannot find. The finished binding keeps them in
 * final fields for as long as it is held, and getRoot hands back the root RelativeLayout for use
 * as the screen's content.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class SelectMakeQuizListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes the root itself as backgroundView rather than searching
   * for it, so both fields always refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleTextView;

  private SelectMakeQuizListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull RelativeLayout line,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.line = line;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMakeQuizListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMakeQuizListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false, because the add below calls a method
    // on it.
    View root = inflater.inflate(R.layout.select_make_quiz_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMakeQuizListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // No lookup or null check here. The root is the background view, so a root of another type
      // fails with ClassCastException rather than with the missing-view message.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Lookups run in field order, so if several views are absent only the first is reported;
      // with line and recycler_view both missing, the message names line.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SelectMakeQuizListFragmentBinding((RelativeLayout) rootView, backgroundView, line,
          recyclerView, swipeRefresh, titleTextView);
    }
    // getResourceName turns the numeric id into its full resource name, so the error shows the
    // layout's id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

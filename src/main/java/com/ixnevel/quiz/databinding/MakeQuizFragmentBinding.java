/*
 * Binds the make_quiz_fragment layout, a RelativeLayout root, to typed fields for copy, delete and
 * move buttons, an edit view, an empty view, a RecyclerView and a SwipeRefreshLayout. Inflating
 * passes the new root to bind, which looks up all seven children by id and returns an instance
 * only when each exists. The fields are final and public, so callers use them directly after
 * binding; nothing here sets visibility or listeners.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class MakeQuizFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout editView;

  /**
   * If the view under this id is not a RelativeLayout, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final Button moveButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private MakeQuizFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button copyButton,
      @NonNull Button deleteButton, @NonNull LinearLayout editView,
      @NonNull RelativeLayout emptyView, @NonNull Button moveButton,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.editView = editView;
    this.emptyView = emptyView;
    this.moveButton = moveButton;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeQuizFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeQuizFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so attaching is explicit below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.make_quiz_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeQuizFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; a null result breaks out with id set to that view, so with
    // copyButton and deleteButton found but editView absent, the error names editView.
    missingId: {
      id = R.id.copyButton;
      Button copyButton = rootView.findViewById(R.id.copyButton);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = rootView.findViewById(R.id.deleteButton);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editView;
      LinearLayout editView = rootView.findViewById(R.id.editView);
      if (editView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.moveButton;
      Button moveButton = rootView.findViewById(R.id.moveButton);
      if (moveButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; findViewById searches the root and its
      // descendants, and with a duplicated id the first match found is the one bound.
      return new MakeQuizFragmentBinding((RelativeLayout) rootView, copyButton, deleteButton,
          editView, emptyView, moveButton, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException carrying the full resource name, for example one ending in
    // id/swipeRefresh when the refresh layout is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

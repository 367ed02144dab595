/*
 * Binds the make_quiz_list_fragment layout to typed fields for twelve children: copy, delete and
 * update-name buttons, edit and empty views, a RecyclerView, a SwipeRefreshLayout, and search
 * views made of a bar, content view, close button, edit text and image. Inflation always ends in
 * bind, which looks each child up by id under the root and returns an instance only when every one
 * is present, else it throws with the missing view's name. It differs from the make_quiz_fragment
 * binding by an update-name button and the search views in place of a move button.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class MakeQuizListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout editView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchBarView;

  /**
   * Bound as ImageButton, and searchEditText as EditText, so the layout must use those classes or
   * subclasses under these ids.
   */
  @NonNull
  public final ImageButton searchCloseButton;

  @NonNull
  public final RelativeLayout searchContentView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Button updateNameButton;

  private MakeQuizListFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button copyButton,
      @NonNull Button deleteButton, @NonNull LinearLayout editView,
      @NonNull RelativeLayout emptyView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout searchBarView, @NonNull ImageButton searchCloseButton,
      @NonNull RelativeLayout searchContentView, @NonNull EditText searchEditText,
      @NonNull ImageView searchImageView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Button updateNameButton) {
    // Fields are assigned once here; the binding keeps references to the views found in bind and
    // does no further lookup.
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.editView = editView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.searchBarView = searchBarView;
    this.searchCloseButton = searchCloseButton;
    this.searchContentView = searchContentView;
    this.searchEditText = searchEditText;
    this.searchImageView = searchImageView;
    this.swipeRefresh = swipeRefresh;
    this.updateNameButton = updateNameButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeQuizListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeQuizListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent shapes the layout params; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.make_quiz_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeQuizListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups run in field order, each first setting id, so a break leaves id on the first
    // absent view; with the first nine found and searchImageView missing, id equals
    // R.id.searchImageView.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The search views are required like the rest; a layout without them fails here rather than
      // giving null fields.
      id = R.id.searchBarView;
      RelativeLayout searchBarView = rootView.findViewById(R.id.searchBarView);
      if (searchBarView == null) {
        break missingId;
      }

      id = R.id.searchCloseButton;
      ImageButton searchCloseButton = rootView.findViewById(R.id.searchCloseButton);
      if (searchCloseButton == null) {
        break missingId;
      }

      id = R.id.searchContentView;
      RelativeLayout searchContentView = rootView.findViewById(R.id.searchContentView);
      if (searchContentView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = rootView.findViewById(R.id.searchEditText);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView searchImageView = rootView.findViewById(R.id.searchImageView);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
      if (swipeRefresh == null) {
        break missingId;
      }

      // updateNameButton is the last check, so its absence is reported only after the other eleven
      // are found.
      id = R.id.updateNameButton;
      Button updateNameButton = rootView.findViewById(R.id.updateNameButton);
      if (updateNameButton == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the root cast fails with ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new MakeQuizListFragmentBinding((RelativeLayout) rootView, copyButton, deleteButton,
          editView, emptyView, recyclerView, searchBarView, searchCloseButton, searchContentView,
          searchEditText, searchImageView, swipeRefresh, updateNameButton);
    }
    // id still holds the view that broke out, turned into its name such as
    // com.ixnevel.quiz:id/searchEditText.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames any of the twelve ids surfaces on the first bind, not on
    // later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

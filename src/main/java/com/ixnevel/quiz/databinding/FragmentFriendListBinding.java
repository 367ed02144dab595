/*
 * Gives typed access to the views of the fragment_friend_list layout. inflate builds the view tree
 * from that layout and passes it to bind. bind checks each required child by id in a fixed order
 * and throws at the first one that is absent. When all are present, they go to the private
 * constructor, which stores them in final fields, so a binding never holds a null view. getRoot
 * returns the top RelativeLayout that a fragment or parent shows.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

/**
 * Implements ViewBinding, so code that works on any binding can get the top view through getRoot.
 */
public final class FragmentFriendListBinding implements ViewBinding {
  /**
   * Top of the inflated tree; private, and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addLabelButton;

  @NonNull
  public final Button deleteFriendButton;

  @NonNull
  public final Button deleteLabelButton;

  @NonNull
  public final LinearLayout editView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final RelativeLayout labelView;

  @NonNull
  public final Button loggedInAtSortButton;

  @NonNull
  public final Button ratingMultiSortButton;

  @NonNull
  public final Button ratingSortButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchBarView;

  @NonNull
  public final ImageButton searchCloseButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageButton searchFilterButton;

  @NonNull
  public final RelativeLayout searchFilterLabelEmptyView;

  @NonNull
  public final RecyclerView searchFilterLabelRecyclerView;

  @NonNull
  public final RelativeLayout searchFilterView;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final TextView sortTextView;

  /**
   * Private, so instances come only from bind after all lookups succeeded. Many parameters share a
   * type, such as six Buttons and six RelativeLayouts, so a call with arguments in the wrong order
   * still compiles and silently swaps fields.
   */
  private FragmentFriendListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addLabelButton, @NonNull Button deleteFriendButton,
      @NonNull Button deleteLabelButton, @NonNull LinearLayout editView,
      @NonNull RelativeLayout emptyView, @NonNull TextView labelTextView,
      @NonNull RelativeLayout labelView, @NonNull Button loggedInAtSortButton,
      @NonNull Button ratingMultiSortButton, @NonNull Button ratingSortButton,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout searchBarView,
      @NonNull ImageButton searchCloseButton, @NonNull EditText searchEditText,
      @NonNull ImageButton searchFilterButton,
      @NonNull RelativeLayout searchFilterLabelEmptyView,
      @NonNull RecyclerView searchFilterLabelRecyclerView,
      @NonNull RelativeLayout searchFilterView, @NonNull ImageView searchImageView,
      @NonNull RelativeLayout searchView, @NonNull TextView sortTextView) {
    this.rootView = rootView;
    this.addLabelButton = addLabelButton;
    this.deleteFriendButton = deleteFriendButton;
    this.deleteLabelButton = deleteLabelButton;
    this.editView = editView;
    this.emptyView = emptyView;
    this.labelTextView = labelTextView;
    this.labelView = labelView;
    this.loggedInAtSortButton = loggedInAtSortButton;
    this.ratingMultiSortButton = ratingMultiSortButton;
    this.ratingSortButton = ratingSortButton;
    this.recyclerView = recyclerView;
    this.searchBarView = searchBarView;
    this.searchCloseButton = searchCloseButton;
    this.searchEditText = searchEditText;
    this.searchFilterButton = searchFilterButton;
    this.searchFilterLabelEmptyView = searchFilterLabelEmptyView;
    this.searchFilterLabelRecyclerView = searchFilterLabelRecyclerView;
    this.searchFilterView = searchFilterView;
    this.searchImageView = searchImageView;
    this.searchView = searchView;
    this.sortTextView = sortTextView;
  }

  /**
   * Returns the root typed as RelativeLayout rather than the View declared by the interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied and the view is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so that the root gets layout parameters from its layout_ attributes.
    // Attaching is left to addView, so this call returns the new root and not the parent.
    View root = inflater.inflate(R.layout.fragment_friend_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws, the root stays added to parent.
    return bind(root);
  }

  /**
   * Looks up each field's id with findViewById over rootView and its descendants, in field order.
   * For example, if the first four views are found but emptyView is not, id holds R.id.emptyView
   * when the block is left, and the error names that id. Views after the missing one are never
   * searched.
   */
  @NonNull
  public static FragmentFriendListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // A break leaves this block and skips the return, so the code after it runs only when a lookup
    // came back null.
    missingId: {
      // Unlike the label layout, every field here, including emptyView, is found as a child; the
      // root itself is not reused as a named field.
      id = R.id.addLabelButton;
      Button addLabelButton = rootView.findViewById(id);
      if (addLabelButton == null) {
        break missingId;
      }

      id = R.id.deleteFriendButton;
      Button deleteFriendButton = rootView.findViewById(id);
      if (deleteFriendButton == null) {
        break missingId;
      }

      id = R.id.deleteLabelButton;
      Button deleteLabelButton = rootView.findViewById(id);
      if (deleteLabelButton == null) {
        break missingId;
      }

      id = R.id.editView;
      LinearLayout editView = rootView.findViewById(id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = rootView.findViewById(id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.labelView;
      RelativeLayout labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.loggedInAtSortButton;
      Button loggedInAtSortButton = rootView.findViewById(id);
      if (loggedInAtSortButton == null) {
        break missingId;
      }

      id = R.id.ratingMultiSortButton;
      Button ratingMultiSortButton = rootView.findViewById(id);
      if (ratingMultiSortButton == null) {
        break missingId;
      }

      id = R.id.ratingSortButton;
      Button ratingSortButton = rootView.findViewById(id);
      if (ratingSortButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBarView;
      RelativeLayout searchBarView = rootView.findViewById(id);
      if (searchBarView == null) {
        break missingId;
      }

      id = R.id.searchCloseButton;
      ImageButton searchCloseButton = rootView.findViewById(id);
      if (searchCloseButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchFilterButton;
      ImageButton searchFilterButton = rootView.findViewById(id);
      if (searchFilterButton == null) {
        break missingId;
      }

      id = R.id.searchFilterLabelEmptyView;
      RelativeLayout searchFilterLabelEmptyView = rootView.findViewById(id);
      if (searchFilterLabelEmptyView == null) {
        break missingId;
      }

      id = R.id.searchFilterLabelRecyclerView;
      RecyclerView searchFilterLabelRecyclerView = rootView.findViewById(id);
      if (searchFilterLabelRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchFilterView;
      RelativeLayout searchFilterView = rootView.findViewById(id);
      if (searchFilterView == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView searchImageView = rootView.findViewById(id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.searchView;
      RelativeLayout searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sortTextView;
      TextView sortTextView = rootView.findViewById(id);
      if (sortTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all twenty-one lookups have passed. A
      // layout whose root is some other type therefore fails with ClassCastException rather than
      // the missing-view error. Arguments follow the constructor's parameter order.
      return new FragmentFriendListBinding((RelativeLayout) rootView, addLabelButton,
          deleteFriendButton, deleteLabelButton, editView, emptyView, labelTextView, labelView,
          loggedInAtSortButton, ratingMultiSortButton, ratingSortButton, recyclerView, searchBarView,
          searchCloseButton, searchEditText, searchFilterButton, searchFilterLabelEmptyView,
          searchFilterLabelRecyclerView, searchFilterView, searchImageView, searchView,
          sortTextView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows
    // which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

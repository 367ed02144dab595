/*
 * Gives typed access to the views of the fragment_friend_label layout. inflate builds the view
 * tree from that layout and hands it to bind. bind looks up each required child by its id, stops
 * at the first one that is absent, and otherwise passes all of them to the private constructor.
 * Every field is final and set once there, so an existing binding holds a non-null reference for
 * each view. getRoot hands back the top RelativeLayout for a fragment or parent to show.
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
 * Implements ViewBinding so that callers holding any binding can reach its top view through
 * getRoot.
 */
public final class FragmentFriendLabelBinding implements ViewBinding {
  /**
   * Top view of the tree that bind was given; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addLabelButton;

  @NonNull
  public final LinearLayout addLabelButtonContentView;

  @NonNull
  public final RelativeLayout addLabelButtonView;

  @NonNull
  public final RelativeLayout addLabelView;

  @NonNull
  public final TextView addNewLabelTextView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Same object as rootView: bind casts the root for this field instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final TextView diamondNumText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RelativeLayout labelListView;

  @NonNull
  public final EditText labelNameEditText;

  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final TextView selectColorTextView;

  @NonNull
  public final Button showAddLabelViewButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button updateLabelButton;

  /**
   * Private, so each instance comes from bind after every lookup has returned a view. Several
   * parameters share a type, such as the three Buttons and the many RelativeLayouts, so an
   * argument passed in the wrong position still compiles and silently swaps two fields.
   */
  private FragmentFriendLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addLabelButton, @NonNull LinearLayout addLabelButtonContentView,
      @NonNull RelativeLayout addLabelButtonView, @NonNull RelativeLayout addLabelView,
      @NonNull TextView addNewLabelTextView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout backgroundView, @NonNull RecyclerView colorRecyclerView,
      @NonNull ImageView diamondImage, @NonNull TextView diamondNumText,
      @NonNull RelativeLayout emptyView, @NonNull RelativeLayout labelListView,
      @NonNull EditText labelNameEditText, @NonNull RecyclerView labelRecyclerView,
      @NonNull RelativeLayout line, @NonNull TextView selectColorTextView,
      @NonNull Button showAddLabelViewButton, @NonNull TextView titleTextView,
      @NonNull Button updateLabelButton) {
    this.rootView = rootView;
    this.addLabelButton = addLabelButton;
    this.addLabelButtonContentView = addLabelButtonContentView;
    this.addLabelButtonView = addLabelButtonView;
    this.addLabelView = addLabelView;
    this.addNewLabelTextView = addNewLabelTextView;
    this.backButton = backButton;
    this.backgroundView = backgroundView;
    this.colorRecyclerView = colorRecyclerView;
    this.diamondImage = diamondImage;
    this.diamondNumText = diamondNumText;
    this.emptyView = emptyView;
    this.labelListView = labelListView;
    this.labelNameEditText = labelNameEditText;
    this.labelRecyclerView = labelRecyclerView;
    this.line = line;
    this.selectColorTextView = selectColorTextView;
    this.showAddLabelViewButton = showAddLabelViewButton;
    this.titleTextView = titleTextView;
    this.updateLabelButton = updateLabelButton;
  }

  /**
   * Returns the root as RelativeLayout, which narrows the View type that the interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes are not turned into layout
   * parameters and the result is left detached.
   */
  @NonNull
  public static FragmentFriendLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so that layout parameters for the root are built from its layout_
    // attributes. Attaching is done by addView below, so this call returns the new root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_friend_label, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById in field order and returns at the
   * first missing view. For example, if addLabelButton is found but addLabelButtonContentView is
   * not, id still holds R.id.addLabelButtonContentView when the block is left, so that is the name
   * in the error.
   */
  @NonNull
  public static FragmentFriendLabelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Leaving this block by break skips the return, so control reaches the throw below only when
    // some lookup failed.
    missingId: {
      id = R.id.addLabelButton;
      Button addLabelButton = rootView.findViewById(id);
      if (addLabelButton == null) {
        break missingId;
      }

      id = R.id.addLabelButtonContentView;
      LinearLayout addLabelButtonContentView = rootView.findViewById(id);
      if (addLabelButtonContentView == null) {
        break missingId;
      }

      id = R.id.addLabelButtonView;
      RelativeLayout addLabelButtonView = rootView.findViewById(id);
      if (addLabelButtonView == null) {
        break missingId;
      }

      id = R.id.addLabelView;
      RelativeLayout addLabelView = rootView.findViewById(id);
      if (addLabelView == null) {
        break missingId;
      }

      id = R.id.addNewLabelTextView;
      TextView addNewLabelTextView = rootView.findViewById(id);
      if (addNewLabelTextView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // No lookup happens here. The cast throws ClassCastException if the layout's root is not a
      // RelativeLayout, before the remaining ids are checked.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      id = R.id.colorRecyclerView;
      RecyclerView colorRecyclerView = rootView.findViewById(id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.diamondImage;
      ImageView diamondImage = rootView.findViewById(id);
      if (diamondImage == null) {
        break missingId;
      }

      id = R.id.diamondNumText;
      TextView diamondNumText = rootView.findViewById(id);
      if (diamondNumText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.labelListView;
      RelativeLayout labelListView = rootView.findViewById(id);
      if (labelListView == null) {
        break missingId;
      }

      id = R.id.labelNameEditText;
      EditText labelNameEditText = rootView.findViewById(id);
      if (labelNameEditText == null) {
        break missingId;
      }

      id = R.id.labelRecyclerView;
      RecyclerView labelRecyclerView = rootView.findViewById(id);
      if (labelRecyclerView == null) {
        break missingId;
      }

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.selectColorTextView;
      TextView selectColorTextView = rootView.findViewById(id);
      if (selectColorTextView == null) {
        break missingId;
      }

      id = R.id.showAddLabelViewButton;
      Button showAddLabelViewButton = rootView.findViewById(id);
      if (showAddLabelViewButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.updateLabelButton;
      Button updateLabelButton = rootView.findViewById(id);
      if (updateLabelButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root is cast again for the
      // private field.
      return new FragmentFriendLabelBinding((RelativeLayout) rootView, addLabelButton,
          addLabelButtonContentView, addLabelButtonView, addLabelView, addNewLabelTextView,
          backButton, backgroundView, colorRecyclerView, diamondImage, diamondNumText, emptyView,
          labelListView, labelNameEditText, labelRecyclerView, line, selectColorTextView,
          showAddLabelViewButton, titleTextView, updateLabelButton);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // absent id in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

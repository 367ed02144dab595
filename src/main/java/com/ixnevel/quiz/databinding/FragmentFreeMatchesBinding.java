/*
 * Gives typed access to the eight views of the fragment_free_matches layout: an action bar, a tab
 * layout with a ViewPager, a bottom row of room buttons and a dialog container. inflate builds the
 * layout and passes it to bind. bind looks up every child by ID in a fixed order and throws at the
 * first one missing. The root is only cast to RelativeLayout once all lookups pass. Unlike the
 * dialog-style bindings, it has no background view that aliases the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixnevel.quiz.R;

public final class FragmentFreeMatchesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by ID like every other field here, so it is a child of the root, not the root
   * itself.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final Button createRoomButton;

  /**
   * A RelativeLayout that bind finds by ID; bind checks only that it exists, not what it contains.
   */
  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final Button enterRoomIdButton;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private and called only from bind, after all eight views have been found.
   */
  private FragmentFreeMatchesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull LinearLayout bottomView,
      @NonNull Button createRoomButton, @NonNull RelativeLayout dialogContainer,
      @NonNull Button enterRoomIdButton, @NonNull Button helpButton, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomView = bottomView;
    this.createRoomButton = createRoomButton;
    this.dialogContainer = dialogContainer;
    this.enterRoomIdButton = enterRoomIdButton;
    this.helpButton = helpButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets layout params only when something adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the manual add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_free_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeMatchesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked in this order: actionBar first and viewPager last. With several views missing, the
      // exception names only the earliest one in this sequence.
      id = R.id.actionBar;
      RelativeLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.createRoomButton;
      Button createRoomButton = rootView.findViewById(id);
      if (createRoomButton == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      RelativeLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.enterRoomIdButton;
      Button enterRoomIdButton = rootView.findViewById(id);
      if (enterRoomIdButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      Button helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups. So a root of the wrong type that is also
      // missing a view reports the missing view, not ClassCastException.
      return new FragmentFreeMatchesBinding((RelativeLayout) rootView, actionBar, bottomView,
          createRoomButton, dialogContainer, enterRoomIdButton, helpButton, tabLayout, viewPager);
    }
    // Gives the full resource name, for example "com.ixnevel.quiz:id/tabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_follower layout, so callers don't need to look
 * them up one by one. Both inflate overloads build the layout and pass it to bind. bind looks up
 * each required child by ID, throws on the first one it can't find, and otherwise builds the
 * binding. A view inflated elsewhere can also be passed straight to bind. All fields are final, so
 * a binding keeps the views it found when bind ran.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentFollowerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * No ID lookup fills this field: bind passes the root itself here, so backgroundView and
   * getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way to get an instance, and bind only calls it after every lookup
   * has returned a non-null view.
   */
  private FragmentFollowerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull ImageButton closeButton,
      @NonNull RelativeLayout contentView, @NonNull RelativeLayout line,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.line = line;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params that suit parent
    // without adding the view. The add happens next, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast throws ClassCastException before any ID is checked if the layout's root is not a
      // RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      // id is set again before each lookup, so after a break it still holds the ID that failed.
      // The checks run in this order: if closeButton and line are both missing, only closeButton
      // is reported.
      id = R.id.closeButton;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      RelativeLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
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

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentFollowerBinding((RelativeLayout) rootView, root, closeButton, contentView,
          line, recyclerView, titleTextView);
    }
    // Yields a name such as "com.ixnevel.quiz:id/line" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

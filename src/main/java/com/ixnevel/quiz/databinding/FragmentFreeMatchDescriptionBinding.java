/*
 * Gives typed access to the views of the fragment_free_match_description layout, including both an
 * editable and a read-only description field and the scroll view that holds them. inflate builds
 * the layout and hands it to bind. bind resolves five children by ID and throws at the first one
 * missing. bind also works on a root inflated by other code, as long as that root is a
 * RelativeLayout.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentFreeMatchDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind passes the root itself here, not a looked-up child, so this field equals getRoot().
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ScrollView descriptionView;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final TextView quizNameTextView;

  /**
   * Private, and reached only from bind after every lookup has given a non-null view.
   */
  private FragmentFreeMatchDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull EditText descriptionEditText,
      @NonNull TextView descriptionTextView, @NonNull ScrollView descriptionView,
      @NonNull RelativeLayout line, @NonNull TextView quizNameTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.descriptionEditText = descriptionEditText;
    this.descriptionTextView = descriptionTextView;
    this.descriptionView = descriptionView;
    this.line = line;
    this.quizNameTextView = quizNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeMatchDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until something adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeMatchDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes layout params. The add below
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_free_match_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeMatchDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes first, so a root of any other type ends in ClassCastException before any ID
      // is looked up.
      RelativeLayout root = (RelativeLayout) rootView;

      // Order matters for the error: descriptionEditText is checked first and quizNameTextView
      // last, and only the first missing one is reported.
      id = R.id.descriptionEditText;
      EditText descriptionEditText = rootView.findViewById(id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      ScrollView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.quizNameTextView;
      TextView quizNameTextView = rootView.findViewById(id);
      if (quizNameTextView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once, through root, as backgroundView.
      return new FragmentFreeMatchDescriptionBinding((RelativeLayout) rootView, root,
          descriptionEditText, descriptionTextView, descriptionView, line, quizNameTextView);
    }
    // Turns the numeric ID into a readable name such as "com.ixnevel.quiz:id/line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

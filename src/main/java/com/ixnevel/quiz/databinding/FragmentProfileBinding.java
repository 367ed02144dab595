/*
 * Collects the views of the fragment_profile layout: two text inputs, a rounded image and a
 * button. inflate builds the tree and bind resolves the four ids in order. The binding is
 * constructed only if all four are found; otherwise bind throws with the resource name of the
 * first missing one. The fields are final, so each newly inflated tree needs a new binding.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

/**
 * The private constructor leaves bind as the sole factory, so none of the four views can be null
 * in an instance.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final EditText profileNameEditText;

  @NonNull
  public final Button saveButton;

  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText descriptionEditText, @NonNull RoundedImageView profileImage,
      @NonNull EditText profileNameEditText, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.descriptionEditText = descriptionEditText;
    this.profileImage = profileImage;
    this.profileNameEditText = profileNameEditText;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false regardless of the flag; the manual addView below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if only profileNameEditText is absent, the first two lookups succeed, id becomes
      // R.id.profileNameEditText and the break skips saveButton's lookup, so the message names
      // profileNameEditText.
      id = R.id.descriptionEditText;
      EditText descriptionEditText = rootView.findViewById(id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.profileImage;
      RoundedImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileNameEditText;
      EditText profileNameEditText = rootView.findViewById(id);
      if (profileNameEditText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      return new FragmentProfileBinding((RelativeLayout) rootView, descriptionEditText, profileImage,
          profileNameEditText, saveButton);
    }
    // Resolving the name through the view's own resources makes the message show the entry name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

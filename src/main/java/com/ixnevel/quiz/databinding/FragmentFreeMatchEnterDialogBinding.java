/*
 * Gives typed access to the views of the fragment_free_match_enter_dialog layout, one of them a
 * RoundedImageView from the makeramen library. inflate builds the layout and passes it to bind.
 * bind looks up three children by ID and throws at the first one missing. The root is reused as
 * backgroundView, not looked up.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class FragmentFreeMatchEnterDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as getRoot(); bind sets it from the cast root, not from an ID lookup.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final RoundedImageView leaderImage;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView quizNameTextView;

  /**
   * Only bind calls this, and only once all three lookups have returned views.
   */
  private FragmentFreeMatchEnterDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull RoundedImageView leaderImage,
      @NonNull Button okButton, @NonNull TextView quizNameTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.leaderImage = leaderImage;
    this.okButton = okButton;
    this.quizNameTextView = quizNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeMatchEnterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeMatchEnterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_free_match_enter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeMatchEnterDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casts before the lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException first.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.leaderImage;
      // findViewById is generic, so the result is cast to RoundedImageView on assignment. If the
      // layout puts another view type at this ID, the cast throws ClassCastException instead of
      // returning null.
      RoundedImageView leaderImage = rootView.findViewById(id);
      if (leaderImage == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.quizNameTextView;
      TextView quizNameTextView = rootView.findViewById(id);
      if (quizNameTextView == null) {
        break missingId;
      }

      return new FragmentFreeMatchEnterDialogBinding((RelativeLayout) rootView, root, leaderImage,
          okButton, quizNameTextView);
    }
    // Reports the name, not the number, for example "com.ixnevel.quiz:id/okButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the four views of the block row layout: a button, two text views and a
 * rounded player image under a RelativeLayout root. inflate builds the layout and passes its root
 * to bind; bind also accepts a root that was built elsewhere. bind looks up each child by id in a
 * fixed order and either returns an instance with all four fields set or throws an exception
 * naming the first id it did not find. Only bind calls the private constructor, so any instance a
 * caller receives has every field non-null.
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

public final class ViewholderBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button blockButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  /**
   * Only bind calls this, after checking every lookup result for null.
   */
  private ViewholderBlockBinding(@NonNull RelativeLayout rootView, @NonNull Button blockButton,
      @NonNull TextView descriptionTextView, @NonNull RoundedImageView playerImage,
      @NonNull TextView playerNameTextView) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.descriptionTextView = descriptionTextView;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false in the inflater call, so the call returns the new root itself while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.viewholder_block, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed,
    // which the code after the block reports.
    missingId: {
      id = R.id.blockButton;
      Button blockButton = rootView.findViewById(id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.playerImage;
      // The lookup is typed as RoundedImageView, so the layout must declare that class for this id
      // or the assignment fails with ClassCastException.
      RoundedImageView playerImage = rootView.findViewById(id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.playerNameTextView;
      TextView playerNameTextView = rootView.findViewById(id);
      if (playerNameTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ViewholderBlockBinding((RelativeLayout) rootView, blockButton, descriptionTextView,
          playerImage, playerNameTextView);
    }
    // For example, if playerNameTextView is absent, the first three lookups pass and the message
    // reads Missing required view with ID: followed by a name of the form
    // package:id/playerNameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

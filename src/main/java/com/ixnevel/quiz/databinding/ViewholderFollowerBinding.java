/*
 * Gives typed access to the four views of the follower row layout: two text views, a follow button
 * and a rounded player image under a RelativeLayout root. inflate builds the layout and passes the
 * new root to bind; bind also accepts a root that was built elsewhere. bind looks up the children
 * in a fixed order and either returns an instance with all four set or throws an exception naming
 * the first id it did not find. Only bind calls the private constructor, so every public field is
 * non-null on any instance a caller receives.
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

public final class ViewholderFollowerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button followButton;

  @NonNull
  public final RoundedImageView playerImage;

  @NonNull
  public final TextView playerNameTextView;

  /**
   * Only bind calls this, after every lookup returned a view.
   */
  private ViewholderFollowerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull Button followButton,
      @NonNull RoundedImageView playerImage, @NonNull TextView playerNameTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.followButton = followButton;
    this.playerImage = playerImage;
    this.playerNameTextView = playerNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root for bind, while a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.viewholder_follower, parent, false);
    // Requesting attachment with a null parent fails at addView, so a parent must be given
    // whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderFollowerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the id that failed, so the code after the
    // block can name it.
    missingId: {
      // Only the first missing id is reported. For example, if followButton and playerImage are
      // both absent, the break happens at followButton.
      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.followButton;
      Button followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.playerImage;
      // Typed as RoundedImageView, so the layout must declare that class for this id or a
      // ClassCastException follows.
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
      return new ViewholderFollowerBinding((RelativeLayout) rootView, descriptionTextView,
          followButton, playerImage, playerNameTextView);
    }
    // getResourceName gives a name of the form package:id/entry for the failed id, which goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eleven views of the free-match row layout under a RelativeLayout root.
 * These are text views, buttons, a rounded player image and the containers topView, playerNumView
 * and quizNumView. inflate builds the layout and passes its root to bind; bind also accepts a root
 * that was built elsewhere. bind looks up all eleven children by id in a fixed order and either
 * returns an instance with every field set or throws an exception naming the first id it did not
 * find. Only bind calls the private constructor, so no public field is null on any instance a
 * caller receives.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class ViewholderFreeMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button enterRoomButton;

  @NonNull
  public final RoundedImageView playerImageView;

  @NonNull
  public final TextView playerNumTextView;

  @NonNull
  public final LinearLayout playerNumView;

  @NonNull
  public final TextView quizNameTextView;

  @NonNull
  public final TextView quizNumTextView;

  @NonNull
  public final LinearLayout quizNumView;

  @NonNull
  public final ImageButton reportButton;

  @NonNull
  public final Button ruleButton;

  @NonNull
  public final RelativeLayout topView;

  /**
   * Only bind calls this, after all eleven lookups have returned views.
   */
  private ViewholderFreeMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull Button enterRoomButton,
      @NonNull RoundedImageView playerImageView, @NonNull TextView playerNumTextView,
      @NonNull LinearLayout playerNumView, @NonNull TextView quizNameTextView,
      @NonNull TextView quizNumTextView, @NonNull LinearLayout quizNumView,
      @NonNull ImageButton reportButton, @NonNull Button ruleButton,
      @NonNull RelativeLayout topView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.enterRoomButton = enterRoomButton;
    this.playerImageView = playerImageView;
    this.playerNumTextView = playerNumTextView;
    this.playerNumView = playerNumView;
    this.quizNameTextView = quizNameTextView;
    this.quizNumTextView = quizNumTextView;
    this.quizNumView = quizNumView;
    this.reportButton = reportButton;
    this.ruleButton = ruleButton;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outer view given to bind. This is distinct from topView, which is a
    // RelativeLayout found among the root's children.
    return rootView;
  }

  @NonNull
  public static ViewholderFreeMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderFreeMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the call returns the new root rather than the parent, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.viewholder_free_match, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderFreeMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, and the code after the block reports it.
    missingId: {
      // Lookups run in the order listed, and only the first failure counts. For example, if
      // reportButton is absent, the eight lookups before it succeed, the ninth breaks out, and
      // ruleButton and topView are never searched.
      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.enterRoomButton;
      Button enterRoomButton = rootView.findViewById(id);
      if (enterRoomButton == null) {
        break missingId;
      }

      id = R.id.playerImageView;
      // Typed as RoundedImageView, so the layout must declare that class for this id or the
      // assignment throws ClassCastException.
      RoundedImageView playerImageView = rootView.findViewById(id);
      if (playerImageView == null) {
        break missingId;
      }

      id = R.id.playerNumTextView;
      TextView playerNumTextView = rootView.findViewById(id);
      if (playerNumTextView == null) {
        break missingId;
      }

      id = R.id.playerNumView;
      // Typed as LinearLayout, and likewise for quizNumView below; a different container type in
      // the layout throws ClassCastException rather than reporting a missing id.
      LinearLayout playerNumView = rootView.findViewById(id);
      if (playerNumView == null) {
        break missingId;
      }

      id = R.id.quizNameTextView;
      TextView quizNameTextView = rootView.findViewById(id);
      if (quizNameTextView == null) {
        break missingId;
      }

      id = R.id.quizNumTextView;
      TextView quizNumTextView = rootView.findViewById(id);
      if (quizNumTextView == null) {
        break missingId;
      }

      id = R.id.quizNumView;
      LinearLayout quizNumView = rootView.findViewById(id);
      if (quizNumView == null) {
        break missingId;
      }

      id = R.id.reportButton;
      // Typed as ImageButton, not Button; the layout must declare it that way.
      ImageButton reportButton = rootView.findViewById(id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.ruleButton;
      Button ruleButton = rootView.findViewById(id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.topView;
      // topView is looked up like any child. findViewById also checks the root's own id, so the
      // layout must give that id to a view other than the root for topView to be a separate
      // container.
      RelativeLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout, even after
      // every child was found.
      return new ViewholderFreeMatchBinding((RelativeLayout) rootView, descriptionTextView,
          enterRoomButton, playerImageView, playerNumTextView, playerNumView, quizNameTextView,
          quizNumTextView, quizNumView, reportButton, ruleButton, topView);
    }
    // The failed id becomes a name of the form package:id/reportButton, which is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

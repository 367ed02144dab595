/*
 * Binds the views of layout fragment_achievement: a root RelativeLayout plus four descendants
 * found by id. inflate builds the tree and passes its root to bind, which returns a complete
 * binding or throws, naming the first id it could not find.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentAchievementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView achievementText;

  @NonNull
  public final RelativeLayout achievementView;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final TextView diamondNumText;

  private FragmentAchievementBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView achievementText, @NonNull RelativeLayout achievementView,
      @NonNull ImageView diamondImage, @NonNull TextView diamondNumText) {
    this.rootView = rootView;
    this.achievementText = achievementText;
    this.achievementView = achievementView;
    this.diamondImage = diamondImage;
    this.diamondNumText = diamondNumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root. Adding it to parent
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root is not cast until every lookup has passed, so a missing child is reported before
      // any wrong root type.
      id = R.id.achievementText;
      TextView achievementText = rootView.findViewById(id);
      if (achievementText == null) {
        break missingId;
      }

      id = R.id.achievementView;
      RelativeLayout achievementView = rootView.findViewById(id);
      if (achievementView == null) {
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

      // Reached only when all four lookups returned views. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentAchievementBinding((RelativeLayout) rootView, achievementText,
          achievementView, diamondImage, diamondNumText);
    }
    // Example: with achievementText and achievementView present but diamondImage absent, id is
    // R.id.diamondImage here and the message carries its package:id/diamondImage name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

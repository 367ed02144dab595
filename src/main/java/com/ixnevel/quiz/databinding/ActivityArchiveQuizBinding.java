/*
 * Binds the activity_archive_quiz layout and exposes its single inner RelativeLayout container.
 * The root itself is also a RelativeLayout and is returned by getRoot.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ActivityArchiveQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout archiveQuizContainer;

  private ActivityArchiveQuizBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout archiveQuizContainer) {
    this.rootView = rootView;
    this.archiveQuizContainer = archiveQuizContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArchiveQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchiveQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_archive_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchiveQuizBinding bind(@NonNull View rootView) {

    // With a single required view, a plain null check stands in for the labeled block used where
    // several views are looked up.
    RelativeLayout archiveQuizContainer = rootView.findViewById(R.id.archiveQuizContainer);
    if (archiveQuizContainer == null) {
      // The exception message carries the resource name of archiveQuizContainer rather than its
      // raw integer id.
      String missingId = rootView.getResources().getResourceName(R.id.archiveQuizContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout for this cast to succeed.
    return new ActivityArchiveQuizBinding((RelativeLayout) rootView, archiveQuizContainer);
  }
}

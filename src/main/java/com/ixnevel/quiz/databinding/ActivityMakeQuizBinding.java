/*
 * Wraps an inflated activity_make_quiz layout: the outer RelativeLayout, a FloatingActionButton
 * and two RelativeLayout containers. Both inflate overloads end in bind, which finds the three
 * children by id in a fixed order and either builds the binding or throws naming the first one
 * missing.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixnevel.quiz.R;

/**
 * Binds R.layout.activity_make_quiz; addQuizButton, fullScreenContainer and makeQuizContainer are
 * all required.
 */
public final class ActivityMakeQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addQuizButton;

  @NonNull
  public final RelativeLayout fullScreenContainer;

  @NonNull
  public final RelativeLayout makeQuizContainer;

  /**
   * Reached only from bind, after all three lookups returned non-null views.
   */
  private ActivityMakeQuizBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addQuizButton, @NonNull RelativeLayout fullScreenContainer,
      @NonNull RelativeLayout makeQuizContainer) {
    this.rootView = rootView;
    this.addQuizButton = addQuizButton;
    this.fullScreenContainer = fullScreenContainer;
    this.makeQuizContainer = makeQuizContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityMakeQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and honoured by the addView below, so a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_make_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeQuizBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run addQuizButton, fullScreenContainer, makeQuizContainer; with both containers
    // missing, id stops at R.id.fullScreenContainer and the message names it.
    missingId: {
      id = R.id.addQuizButton;
      FloatingActionButton addQuizButton = rootView.findViewById(id);
      if (addQuizButton == null) {
        break missingId;
      }

      id = R.id.fullScreenContainer;
      RelativeLayout fullScreenContainer = rootView.findViewById(id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      id = R.id.makeQuizContainer;
      RelativeLayout makeQuizContainer = rootView.findViewById(id);
      if (makeQuizContainer == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws.
      return new ActivityMakeQuizBinding((RelativeLayout) rootView, addQuizButton,
          fullScreenContainer, makeQuizContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

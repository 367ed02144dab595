/*
 * Binds the select_quizzes_fragment layout as twenty-three public fields plus the private root:
 * quiz mode buttons, rank buttons, shuffle buttons, an empty-list view, title and description
 * texts, and a swipe-refresh list. inflate creates the tree and passes the root to bind. bind
 * takes the root itself as backgroundView and finds the other twenty-two views by id, in the same
 * order as the fields, stopping at the first absent one. Once bind returns, every field is final
 * and non-null, so code that shows or hides these groups can use them without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class SelectQuizzesFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up: bind assigns the root itself here, so this field and rootView are one object.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final RelativeLayout originalQuizView;

  @NonNull
  public final RelativeLayout quizListEmptyView;

  @NonNull
  public final RelativeLayout quizModeButtonsView;

  @NonNull
  public final Button quizModeNoQuizButton;

  @NonNull
  public final Button quizModeOriginalButton;

  @NonNull
  public final Button quizModeRankButton;

  @NonNull
  public final TextView rankBottomDescriptionTextView;

  @NonNull
  public final RelativeLayout rankButtonsView;

  @NonNull
  public final LinearLayout rankView;

  @NonNull
  public final ImageButton rankaButton;

  @NonNull
  public final ImageButton rankbButton;

  @NonNull
  public final ImageButton rankcButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selecQuizzesTitleTextView;

  @NonNull
  public final LinearLayout shuffleButtonsView;

  @NonNull
  public final Button shuffleDisabledButton;

  @NonNull
  public final Button shuffleEnabledButton;

  @NonNull
  public final RelativeLayout shuffleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView topTextView;

  /**
   * Parameters arrive in the exact order bind passes them. Many share a type: eight
   * RelativeLayouts counting the root, five Buttons, four TextViews, three ImageButtons and two
   * LinearLayouts. Swapping two of the same type would still compile but would bind views to the
   * wrong fields.
   */
  private SelectQuizzesFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull TextView descriptionTextView,
      @NonNull RelativeLayout line, @NonNull RelativeLayout originalQuizView,
      @NonNull RelativeLayout quizListEmptyView, @NonNull RelativeLayout quizModeButtonsView,
      @NonNull Button quizModeNoQuizButton, @NonNull Button quizModeOriginalButton,
      @NonNull Button quizModeRankButton, @NonNull TextView rankBottomDescriptionTextView,
      @NonNull RelativeLayout rankButtonsView, @NonNull LinearLayout rankView,
      @NonNull ImageButton rankaButton, @NonNull ImageButton rankbButton,
      @NonNull ImageButton rankcButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView selecQuizzesTitleTextView, @NonNull LinearLayout shuffleButtonsView,
      @NonNull Button shuffleDisabledButton, @NonNull Button shuffleEnabledButton,
      @NonNull RelativeLayout shuffleView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView topTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.descriptionTextView = descriptionTextView;
    this.line = line;
    this.originalQuizView = originalQuizView;
    this.quizListEmptyView = quizListEmptyView;
    this.quizModeButtonsView = quizModeButtonsView;
    this.quizModeNoQuizButton = quizModeNoQuizButton;
    this.quizModeOriginalButton = quizModeOriginalButton;
    this.quizModeRankButton = quizModeRankButton;
    this.rankBottomDescriptionTextView = rankBottomDescriptionTextView;
    this.rankButtonsView = rankButtonsView;
    this.rankView = rankView;
    this.rankaButton = rankaButton;
    this.rankbButton = rankbButton;
    this.rankcButton = rankcButton;
    this.recyclerView = recyclerView;
    this.selecQuizzesTitleTextView = selecQuizzesTitleTextView;
    this.shuffleButtonsView = shuffleButtonsView;
    this.shuffleDisabledButton = shuffleDisabledButton;
    this.shuffleEnabledButton = shuffleEnabledButton;
    this.shuffleView = shuffleView;
    this.swipeRefresh = swipeRefresh;
    this.topTextView = topTextView;
  }

  /**
   * Returns the same instance held in backgroundView, since bind passes rootView for both.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectQuizzesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectQuizzesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for its layout params but not attached; the add below
    // happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.select_quizzes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectQuizzesFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any id is
      // tried, so that failure never reaches the missing-view message.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      // id is rewritten before each lookup so a break leaves the id of the first missing view. If
      // descriptionTextView and line are both missing, the message names descriptionTextView only.
      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.originalQuizView;
      RelativeLayout originalQuizView = rootView.findViewById(id);
      if (originalQuizView == null) {
        break missingId;
      }

      id = R.id.quizListEmptyView;
      RelativeLayout quizListEmptyView = rootView.findViewById(id);
      if (quizListEmptyView == null) {
        break missingId;
      }

      id = R.id.quizModeButtonsView;
      RelativeLayout quizModeButtonsView = rootView.findViewById(id);
      if (quizModeButtonsView == null) {
        break missingId;
      }

      id = R.id.quizModeNoQuizButton;
      Button quizModeNoQuizButton = rootView.findViewById(id);
      if (quizModeNoQuizButton == null) {
        break missingId;
      }

      id = R.id.quizModeOriginalButton;
      Button quizModeOriginalButton = rootView.findViewById(id);
      if (quizModeOriginalButton == null) {
        break missingId;
      }

      id = R.id.quizModeRankButton;
      Button quizModeRankButton = rootView.findViewById(id);
      if (quizModeRankButton == null) {
        break missingId;
      }

      id = R.id.rankBottomDescriptionTextView;
      TextView rankBottomDescriptionTextView = rootView.findViewById(id);
      if (rankBottomDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.rankButtonsView;
      RelativeLayout rankButtonsView = rootView.findViewById(id);
      if (rankButtonsView == null) {
        break missingId;
      }

      id = R.id.rankView;
      LinearLayout rankView = rootView.findViewById(id);
      if (rankView == null) {
        break missingId;
      }

      // The three rank buttons are ImageButtons, unlike the plain Buttons for quiz mode and
      // shuffle. A layout that declares one of them as another view type fails with
      // ClassCastException at this assignment, not with the missing-view message.
      id = R.id.rankaButton;
      ImageButton rankaButton = rootView.findViewById(id);
      if (rankaButton == null) {
        break missingId;
      }

      id = R.id.rankbButton;
      ImageButton rankbButton = rootView.findViewById(id);
      if (rankbButton == null) {
        break missingId;
      }

      id = R.id.rankcButton;
      ImageButton rankcButton = rootView.findViewById(id);
      if (rankcButton == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under the root, so recycler_view is found wherever
      // it sits, including inside swipeRefresh or any other container.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selecQuizzesTitleTextView;
      TextView selecQuizzesTitleTextView = rootView.findViewById(id);
      if (selecQuizzesTitleTextView == null) {
        break missingId;
      }

      id = R.id.shuffleButtonsView;
      LinearLayout shuffleButtonsView = rootView.findViewById(id);
      if (shuffleButtonsView == null) {
        break missingId;
      }

      id = R.id.shuffleDisabledButton;
      Button shuffleDisabledButton = rootView.findViewById(id);
      if (shuffleDisabledButton == null) {
        break missingId;
      }

      id = R.id.shuffleEnabledButton;
      Button shuffleEnabledButton = rootView.findViewById(id);
      if (shuffleEnabledButton == null) {
        break missingId;
      }

      id = R.id.shuffleView;
      RelativeLayout shuffleView = rootView.findViewById(id);
      if (shuffleView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.topTextView;
      TextView topTextView = rootView.findViewById(id);
      if (topTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed; the arguments follow the constructor's
      // order one for one.
      return new SelectQuizzesFragmentBinding((RelativeLayout) rootView, backgroundView,
          descriptionTextView, line, originalQuizView, quizListEmptyView, quizModeButtonsView,
          quizModeNoQuizButton, quizModeOriginalButton, quizModeRankButton,
          rankBottomDescriptionTextView, rankButtonsView, rankView, rankaButton, rankbButton,
          rankcButton, recyclerView, selecQuizzesTitleTextView, shuffleButtonsView,
          shuffleDisabledButton, shuffleEnabledButton, shuffleView, swipeRefresh, topTextView);
    }
    // Only the first missing id is reported. A layout with several absent views needs one run per
    // missing view to find them all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the fragment_multi_game_rules layout and exposes its views as final typed
 * fields, so callers avoid repeated lookups. Callers get an instance in one of two ways: inflate
 * builds the layout, optionally adds it to a parent and passes the root to bind, or the caller
 * calls bind directly on a root it already holds. bind resolves every required view by ID in a
 * fixed order and calls the private constructor only after all of them are found, so no instance
 * exists with a missing view. The root must be a RelativeLayout, and that same object serves as
 * both rootView and backgroundView.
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

/**
 * Holds references only. It attaches no listeners and writes no text, so whatever uses the binding
 * must fill the text views and wire the buttons after binding.
 */
public final class FragmentMultiGameRulesBinding implements ViewBinding {
  /**
   * The inflated layout's top view, which getRoot returns. bind stores the same object in
   * backgroundView.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field except backgroundView holds the view found under the R.id entry of the same
   * name. bind checks each one for null before construction, so code holding a binding can use
   * them without null checks.
   */
  @NonNull
  public final TextView answerableRuleTextView;

  @NonNull
  public final TextView answerableTextView;

  @NonNull
  public final RelativeLayout answerableView;

  /**
   * Not looked up by ID. bind assigns the root view itself here, so this is the same object as
   * rootView and getRoot(), and changing the layout's root type breaks both.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final TextView correctPointRuleTextView;

  @NonNull
  public final TextView correctPointTextView;

  @NonNull
  public final TextView endGamePointRuleTextView;

  @NonNull
  public final TextView endGamePointTextView;

  @NonNull
  public final TextView firstCorrectPointRuleTextView;

  @NonNull
  public final TextView firstCorrectPointTextView;

  @NonNull
  public final RelativeLayout firstCorrectView;

  @NonNull
  public final TextView firstWrongPointRuleTextView;

  @NonNull
  public final TextView firstWrongPointTextView;

  @NonNull
  public final RelativeLayout firstWrongView;

  /**
   * The ten help buttons are exposed without click listeners. Any response to a tap must be set by
   * the code that holds this binding.
   */
  @NonNull
  public final Button helpAnswerableButton;

  @NonNull
  public final Button helpCorrectPointButton;

  @NonNull
  public final Button helpEndGamePointButton;

  @NonNull
  public final Button helpFirstCorrectPointButton;

  @NonNull
  public final Button helpFirstWrongPointButton;

  @NonNull
  public final Button helpLeaderAnswerButton;

  @NonNull
  public final Button helpMaxPlayerButton;

  @NonNull
  public final Button helpSuddenDeathButton;

  @NonNull
  public final Button helpWrongLifeNumButton;

  @NonNull
  public final Button helpWrongPointButton;

  @NonNull
  public final TextView leaderAnswerEnabledTextView;

  @NonNull
  public final TextView leaderAnswerRuleTextView;

  @NonNull
  public final RelativeLayout leaderAnswerView;

  /**
   * Typed as the imported RoundedImageView, so the layout must declare that class or a subclass
   * under this ID. Otherwise the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView leaderImage;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final TextView maxPlayerNumTextView;

  @NonNull
  public final TextView maxPlayerRuleTextView;

  @NonNull
  public final RelativeLayout maxPlayerView;

  @NonNull
  public final TextView quizNameTextView;

  @NonNull
  public final RelativeLayout quizNameView;

  @NonNull
  public final TextView roomIdTextView;

  @NonNull
  public final RelativeLayout roomIdView;

  @NonNull
  public final TextView suddenDeathEnabledTextView;

  @NonNull
  public final TextView suddenDeathRuleTextView;

  @NonNull
  public final RelativeLayout suddenDeathView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView totalQuizNumTextView;

  @NonNull
  public final RelativeLayout totalQuizNumView;

  @NonNull
  public final TextView wrongLifeNumTextView;

  @NonNull
  public final TextView wrongLifeRuleTextView;

  @NonNull
  public final TextView wrongPointRuleTextView;

  @NonNull
  public final TextView wrongPointTextView;

  /**
   * Private, so bind is the only path to an instance, and bind guarantees every argument is
   * non-null. Parameters follow the alphabetical field order. Adding a view means inserting it at
   * the matching position in the fields, this list and the call in bind, and because many
   * neighbours share a type, a misplaced argument still compiles.
   */
  private FragmentMultiGameRulesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView answerableRuleTextView, @NonNull TextView answerableTextView,
      @NonNull RelativeLayout answerableView, @NonNull RelativeLayout backgroundView,
      @NonNull TextView correctPointRuleTextView, @NonNull TextView correctPointTextView,
      @NonNull TextView endGamePointRuleTextView, @NonNull TextView endGamePointTextView,
      @NonNull TextView firstCorrectPointRuleTextView, @NonNull TextView firstCorrectPointTextView,
      @NonNull RelativeLayout firstCorrectView, @NonNull TextView firstWrongPointRuleTextView,
      @NonNull TextView firstWrongPointTextView, @NonNull RelativeLayout firstWrongView,
      @NonNull Button helpAnswerableButton, @NonNull Button helpCorrectPointButton,
      @NonNull Button helpEndGamePointButton, @NonNull Button helpFirstCorrectPointButton,
      @NonNull Button helpFirstWrongPointButton, @NonNull Button helpLeaderAnswerButton,
      @NonNull Button helpMaxPlayerButton, @NonNull Button helpSuddenDeathButton,
      @NonNull Button helpWrongLifeNumButton, @NonNull Button helpWrongPointButton,
      @NonNull TextView leaderAnswerEnabledTextView, @NonNull TextView leaderAnswerRuleTextView,
      @NonNull RelativeLayout leaderAnswerView, @NonNull RoundedImageView leaderImage,
      @NonNull RelativeLayout line, @NonNull TextView maxPlayerNumTextView,
      @NonNull TextView maxPlayerRuleTextView, @NonNull RelativeLayout maxPlayerView,
      @NonNull TextView quizNameTextView, @NonNull RelativeLayout quizNameView,
      @NonNull TextView roomIdTextView, @NonNull RelativeLayout roomIdView,
      @NonNull TextView suddenDeathEnabledTextView, @NonNull TextView suddenDeathRuleTextView,
      @NonNull RelativeLayout suddenDeathView, @NonNull TextView titleTextView,
      @NonNull TextView totalQuizNumTextView, @NonNull RelativeLayout totalQuizNumView,
      @NonNull TextView wrongLifeNumTextView, @NonNull TextView wrongLifeRuleTextView,
      @NonNull TextView wrongPointRuleTextView, @NonNull TextView wrongPointTextView) {
    // Stores references only and changes no view, so constructing the binding has no visible
    // effect on screen.
    this.rootView = rootView;
    this.answerableRuleTextView = answerableRuleTextView;
    this.answerableTextView = answerableTextView;
    this.answerableView = answerableView;
    this.backgroundView = backgroundView;
    this.correctPointRuleTextView = correctPointRuleTextView;
    this.correctPointTextView = correctPointTextView;
    this.endGamePointRuleTextView = endGamePointRuleTextView;
    this.endGamePointTextView = endGamePointTextView;
    this.firstCorrectPointRuleTextView = firstCorrectPointRuleTextView;
    this.firstCorrectPointTextView = firstCorrectPointTextView;
    this.firstCorrectView = firstCorrectView;
    this.firstWrongPointRuleTextView = firstWrongPointRuleTextView;
    this.firstWrongPointTextView = firstWrongPointTextView;
    this.firstWrongView = firstWrongView;
    this.helpAnswerableButton = helpAnswerableButton;
    this.helpCorrectPointButton = helpCorrectPointButton;
    this.helpEndGamePointButton = helpEndGamePointButton;
    this.helpFirstCorrectPointButton = helpFirstCorrectPointButton;
    this.helpFirstWrongPointButton = helpFirstWrongPointButton;
    this.helpLeaderAnswerButton = helpLeaderAnswerButton;
    this.helpMaxPlayerButton = helpMaxPlayerButton;
    this.helpSuddenDeathButton = helpSuddenDeathButton;
    this.helpWrongLifeNumButton = helpWrongLifeNumButton;
    this.helpWrongPointButton = helpWrongPointButton;
    this.leaderAnswerEnabledTextView = leaderAnswerEnabledTextView;
    this.leaderAnswerRuleTextView = leaderAnswerRuleTextView;
    this.leaderAnswerView = leaderAnswerView;
    this.leaderImage = leaderImage;
    this.line = line;
    this.maxPlayerNumTextView = maxPlayerNumTextView;
    this.maxPlayerRuleTextView = maxPlayerRuleTextView;
    this.maxPlayerView = maxPlayerView;
    this.quizNameTextView = quizNameTextView;
    this.quizNameView = quizNameView;
    this.roomIdTextView = roomIdTextView;
    this.roomIdView = roomIdView;
    this.suddenDeathEnabledTextView = suddenDeathEnabledTextView;
    this.suddenDeathRuleTextView = suddenDeathRuleTextView;
    this.suddenDeathView = suddenDeathView;
    this.titleTextView = titleTextView;
    this.totalQuizNumTextView = totalQuizNumTextView;
    this.totalQuizNumView = totalQuizNumView;
    this.wrongLifeNumTextView = wrongLifeNumTextView;
    this.wrongLifeRuleTextView = wrongLifeRuleTextView;
    this.wrongPointRuleTextView = wrongPointRuleTextView;
    this.wrongPointTextView = wrongPointTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received, already cast to RelativeLayout, so callers get the
    // concrete root type without casting.
    return rootView;
  }

  @NonNull
  public static FragmentMultiGameRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiGameRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, which then returns the layout's own root for bind to
    // use. A non-null parent is still used to create the root's LayoutParams even though it is not
    // attached here.
    View root = inflater.inflate(R.layout.fragment_multi_game_rules, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree and only reads it. The root passed in must be a
   * RelativeLayout, and every ID below must be present with the expected view class.
   */
  @NonNull
  public static FragmentMultiGameRulesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // The labelled block lets each failed lookup jump to the shared error path with a single
    // break. The block ends in a return, so reaching the code after it means id holds an ID that
    // was not found.
    missingId: {
      // Each step overwrites id before searching. For example, if the layout lacked
      // helpMaxPlayerButton, the lookups up to helpLeaderAnswerButton succeed and id is left at
      // R.id.helpMaxPlayerButton. Only that name appears in the message, even if later views are
      // missing too.
      id = R.id.answerableRuleTextView;
      // findViewById searches the root and its descendants and returns null when no view has the
      // ID. If a view exists under the ID but has another class, the typed assignment throws
      // ClassCastException instead.
      TextView answerableRuleTextView = rootView.findViewById(id);
      if (answerableRuleTextView == null) {
        break missingId;
      }

      id = R.id.answerableTextView;
      TextView answerableTextView = rootView.findViewById(id);
      if (answerableTextView == null) {
        break missingId;
      }

      id = R.id.answerableView;
      RelativeLayout answerableView = rootView.findViewById(id);
      if (answerableView == null) {
        break missingId;
      }

      // The root itself serves as backgroundView, so there is no lookup or null check. The cast
      // throws ClassCastException if the layout root is not a RelativeLayout, and that happens
      // only after the three lookups above have passed.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      id = R.id.correctPointRuleTextView;
      TextView correctPointRuleTextView = rootView.findViewById(id);
      if (correctPointRuleTextView == null) {
        break missingId;
      }

      id = R.id.correctPointTextView;
      TextView correctPointTextView = rootView.findViewById(id);
      if (correctPointTextView == null) {
        break missingId;
      }

      id = R.id.endGamePointRuleTextView;
      TextView endGamePointRuleTextView = rootView.findViewById(id);
      if (endGamePointRuleTextView == null) {
        break missingId;
      }

      id = R.id.endGamePointTextView;
      TextView endGamePointTextView = rootView.findViewById(id);
      if (endGamePointTextView == null) {
        break missingId;
      }

      id = R.id.firstCorrectPointRuleTextView;
      TextView firstCorrectPointRuleTextView = rootView.findViewById(id);
      if (firstCorrectPointRuleTextView == null) {
        break missingId;
      }

      id = R.id.firstCorrectPointTextView;
      TextView firstCorrectPointTextView = rootView.findViewById(id);
      if (firstCorrectPointTextView == null) {
        break missingId;
      }

      id = R.id.firstCorrectView;
      RelativeLayout firstCorrectView = rootView.findViewById(id);
      if (firstCorrectView == null) {
        break missingId;
      }

      id = R.id.firstWrongPointRuleTextView;
      TextView firstWrongPointRuleTextView = rootView.findViewById(id);
      if (firstWrongPointRuleTextView == null) {
        break missingId;
      }

      id = R.id.firstWrongPointTextView;
      TextView firstWrongPointTextView = rootView.findViewById(id);
      if (firstWrongPointTextView == null) {
        break missingId;
      }

      id = R.id.firstWrongView;
      RelativeLayout firstWrongView = rootView.findViewById(id);
      if (firstWrongView == null) {
        break missingId;
      }

      id = R.id.helpAnswerableButton;
      Button helpAnswerableButton = rootView.findViewById(id);
      if (helpAnswerableButton == null) {
        break missingId;
      }

      id = R.id.helpCorrectPointButton;
      Button helpCorrectPointButton = rootView.findViewById(id);
      if (helpCorrectPointButton == null) {
        break missingId;
      }

      id = R.id.helpEndGamePointButton;
      Button helpEndGamePointButton = rootView.findViewById(id);
      if (helpEndGamePointButton == null) {
        break missingId;
      }

      id = R.id.helpFirstCorrectPointButton;
      Button helpFirstCorrectPointButton = rootView.findViewById(id);
      if (helpFirstCorrectPointButton == null) {
        break missingId;
      }

      id = R.id.helpFirstWrongPointButton;
      Button helpFirstWrongPointButton = rootView.findViewById(id);
      if (helpFirstWrongPointButton == null) {
        break missingId;
      }

      id = R.id.helpLeaderAnswerButton;
      Button helpLeaderAnswerButton = rootView.findViewById(id);
      if (helpLeaderAnswerButton == null) {
        break missingId;
      }

      id = R.id.helpMaxPlayerButton;
      Button helpMaxPlayerButton = rootView.findViewById(id);
      if (helpMaxPlayerButton == null) {
        break missingId;
      }

      id = R.id.helpSuddenDeathButton;
      Button helpSuddenDeathButton = rootView.findViewById(id);
      if (helpSuddenDeathButton == null) {
        break missingId;
      }

      id = R.id.helpWrongLifeNumButton;
      Button helpWrongLifeNumButton = rootView.findViewById(id);
      if (helpWrongLifeNumButton == null) {
        break missingId;
      }

      id = R.id.helpWrongPointButton;
      Button helpWrongPointButton = rootView.findViewById(id);
      if (helpWrongPointButton == null) {
        break missingId;
      }

      id = R.id.leaderAnswerEnabledTextView;
      TextView leaderAnswerEnabledTextView = rootView.findViewById(id);
      if (leaderAnswerEnabledTextView == null) {
        break missingId;
      }

      id = R.id.leaderAnswerRuleTextView;
      TextView leaderAnswerRuleTextView = rootView.findViewById(id);
      if (leaderAnswerRuleTextView == null) {
        break missingId;
      }

      id = R.id.leaderAnswerView;
      RelativeLayout leaderAnswerView = rootView.findViewById(id);
      if (leaderAnswerView == null) {
        break missingId;
      }

      id = R.id.leaderImage;
      RoundedImageView leaderImage = rootView.findViewById(id);
      if (leaderImage == null) {
        break missingId;
      }

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.maxPlayerNumTextView;
      TextView maxPlayerNumTextView = rootView.findViewById(id);
      if (maxPlayerNumTextView == null) {
        break missingId;
      }

      id = R.id.maxPlayerRuleTextView;
      TextView maxPlayerRuleTextView = rootView.findViewById(id);
      if (maxPlayerRuleTextView == null) {
        break missingId;
      }

      id = R.id.maxPlayerView;
      RelativeLayout maxPlayerView = rootView.findViewById(id);
      if (maxPlayerView == null) {
        break missingId;
      }

      id = R.id.quizNameTextView;
      TextView quizNameTextView = rootView.findViewById(id);
      if (quizNameTextView == null) {
        break missingId;
      }

      id = R.id.quizNameView;
      RelativeLayout quizNameView = rootView.findViewById(id);
      if (quizNameView == null) {
        break missingId;
      }

      id = R.id.roomIdTextView;
      TextView roomIdTextView = rootView.findViewById(id);
      if (roomIdTextView == null) {
        break missingId;
      }

      id = R.id.roomIdView;
      RelativeLayout roomIdView = rootView.findViewById(id);
      if (roomIdView == null) {
        break missingId;
      }

      id = R.id.suddenDeathEnabledTextView;
      TextView suddenDeathEnabledTextView = rootView.findViewById(id);
      if (suddenDeathEnabledTextView == null) {
        break missingId;
      }

      id = R.id.suddenDeathRuleTextView;
      TextView suddenDeathRuleTextView = rootView.findViewById(id);
      if (suddenDeathRuleTextView == null) {
        break missingId;
      }

      id = R.id.suddenDeathView;
      RelativeLayout suddenDeathView = rootView.findViewById(id);
      if (suddenDeathView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.totalQuizNumTextView;
      TextView totalQuizNumTextView = rootView.findViewById(id);
      if (totalQuizNumTextView == null) {
        break missingId;
      }

      id = R.id.totalQuizNumView;
      RelativeLayout totalQuizNumView = rootView.findViewById(id);
      if (totalQuizNumView == null) {
        break missingId;
      }

      id = R.id.wrongLifeNumTextView;
      TextView wrongLifeNumTextView = rootView.findViewById(id);
      if (wrongLifeNumTextView == null) {
        break missingId;
      }

      id = R.id.wrongLifeRuleTextView;
      TextView wrongLifeRuleTextView = rootView.findViewById(id);
      if (wrongLifeRuleTextView == null) {
        break missingId;
      }

      id = R.id.wrongPointRuleTextView;
      TextView wrongPointRuleTextView = rootView.findViewById(id);
      if (wrongPointRuleTextView == null) {
        break missingId;
      }

      // Last required view. Once it is found every local is non-null and the constructor can run.
      id = R.id.wrongPointTextView;
      TextView wrongPointTextView = rootView.findViewById(id);
      if (wrongPointTextView == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field. It is the same object as backgroundView, so
      // both fields always refer to one view.
      return new FragmentMultiGameRulesBinding((RelativeLayout) rootView, answerableRuleTextView,
          answerableTextView, answerableView, backgroundView, correctPointRuleTextView,
          correctPointTextView, endGamePointRuleTextView, endGamePointTextView,
          firstCorrectPointRuleTextView, firstCorrectPointTextView, firstCorrectView,
          firstWrongPointRuleTextView, firstWrongPointTextView, firstWrongView,
          helpAnswerableButton, helpCorrectPointButton, helpEndGamePointButton,
          helpFirstCorrectPointButton, helpFirstWrongPointButton, helpLeaderAnswerButton,
          helpMaxPlayerButton, helpSuddenDeathButton, helpWrongLifeNumButton, helpWrongPointButton,
          leaderAnswerEnabledTextView, leaderAnswerRuleTextView, leaderAnswerView, leaderImage,
          line, maxPlayerNumTextView, maxPlayerRuleTextView, maxPlayerView, quizNameTextView,
          quizNameView, roomIdTextView, roomIdView, suddenDeathEnabledTextView,
          suddenDeathRuleTextView, suddenDeathView, titleTextView, totalQuizNumTextView,
          totalQuizNumView, wrongLifeNumTextView, wrongLifeRuleTextView, wrongPointRuleTextView,
          wrongPointTextView);
    }
    // Reached only through a break, so id is the first ID that findViewById could not find.
    // getResourceName turns it into the package:type/entry form used to name the missing view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to recover must catch that type. No
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

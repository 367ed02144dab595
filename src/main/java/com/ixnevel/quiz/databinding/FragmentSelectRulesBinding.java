/*
 * Binds the inflated R.layout.fragment_select_rules view tree to typed, final references so
 * callers can reach every rule control without their own findViewById calls. The inflate overloads
 * build the tree and always pass its root to bind. bind looks up each required id under that root
 * in a fixed order and then either builds an instance or throws a NullPointerException naming the
 * first id it could not find. The root must be a RelativeLayout: it is kept privately for getRoot
 * and is also published as backgroundView, so both give the same object. An instance holds only
 * these view references, each set once in the private constructor and never changed.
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

import com.ixnevel.quiz.R;

public final class FragmentSelectRulesBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree, exactly the View that bind received, cast to RelativeLayout.
   * It is private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Begins the fields named "answerable": two ImageButtons, five TextViews, two LinearLayouts and
   * two RelativeLayouts. Like every public field here, each is final, is set once by the
   * constructor and refers to the view bind found under the root by the R.id constant of the same
   * name.
   */
  @NonNull
  public final ImageButton answerableMinusButton;

  @NonNull
  public final TextView answerableNumTextView;

  @NonNull
  public final LinearLayout answerableNumView;

  @NonNull
  public final ImageButton answerablePlusButton;

  @NonNull
  public final TextView answerableRateDescTextView;

  @NonNull
  public final TextView answerableRateTextView;

  @NonNull
  public final LinearLayout answerableRateView;

  @NonNull
  public final TextView answerableRuleTextView;

  @NonNull
  public final TextView answerableTypeTextView;

  @NonNull
  public final RelativeLayout answerableTypeView;

  @NonNull
  public final RelativeLayout answerableView;

  /**
   * backgroundView is not looked up by id. bind assigns it the root itself, so backgroundView and
   * getRoot() are one object, and changing the layout parameters or background of either changes
   * the root of the whole inflated tree.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  /**
   * The correctPoint fields follow a minus and plus ImageButton pair with two TextViews. This
   * group keeps no containing layout field, unlike answerable, firstCorrect or firstWrong, so
   * there is nothing here to hide or show as one unit.
   */
  @NonNull
  public final ImageButton correctPointMinusButton;

  @NonNull
  public final ImageButton correctPointPlusButton;

  @NonNull
  public final TextView correctPointRuleTextView;

  @NonNull
  public final TextView correctPointTextView;

  /**
   * endGamePoint has the same four-view shape as correctPoint: two ImageButtons and two TextViews,
   * with no container field.
   */
  @NonNull
  public final ImageButton endGamePointMinusButton;

  @NonNull
  public final ImageButton endGamePointPlusButton;

  @NonNull
  public final TextView endGamePointRuleTextView;

  @NonNull
  public final TextView endGamePointTextView;

  /**
   * firstCorrect has the same four views as correctPoint plus the RelativeLayout firstCorrectView.
   * The firstWrong fields below repeat this five-view shape.
   */
  @NonNull
  public final ImageButton firstCorrectPointMinusButton;

  @NonNull
  public final ImageButton firstCorrectPointPlusButton;

  @NonNull
  public final TextView firstCorrectPointRuleTextView;

  @NonNull
  public final TextView firstCorrectPointTextView;

  @NonNull
  public final RelativeLayout firstCorrectView;

  @NonNull
  public final ImageButton firstWrongPointMinusButton;

  @NonNull
  public final ImageButton firstWrongPointPlusButton;

  @NonNull
  public final TextView firstWrongPointRuleTextView;

  @NonNull
  public final TextView firstWrongPointTextView;

  @NonNull
  public final RelativeLayout firstWrongView;

  /**
   * Ten plain Buttons. Each name pairs "help" with the name of one of the other view groups. They
   * are looked up one after another in bind, in the same alphabetical order as they are declared
   * here.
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

  /**
   * leaderAnswer uses an Off and an On Button instead of minus and plus ImageButtons, with a rule
   * TextView and a RelativeLayout. suddenDeath further down has the same four-view shape.
   */
  @NonNull
  public final Button leaderAnswerOffButton;

  @NonNull
  public final Button leaderAnswerOnButton;

  @NonNull
  public final TextView leaderAnswerRuleTextView;

  @NonNull
  public final RelativeLayout leaderAnswerView;

  /**
   * Held as a RelativeLayout. The layout entry with id line must therefore be a RelativeLayout or
   * a subclass, or the implicit cast in bind fails.
   */
  @NonNull
  public final RelativeLayout line;

  /**
   * maxPlayer has a separate DisableTextView next to its number TextView, a LinearLayout around
   * the count and an outer RelativeLayout. wrongLife below has a DisableTextView and a
   * LinearLayout too, but no outer RelativeLayout field.
   */
  @NonNull
  public final TextView maxPlayerDisableTextView;

  @NonNull
  public final ImageButton maxPlayerNumMinusButton;

  @NonNull
  public final ImageButton maxPlayerNumPlusButton;

  @NonNull
  public final TextView maxPlayerNumTextView;

  @NonNull
  public final LinearLayout maxPlayerNumView;

  @NonNull
  public final TextView maxPlayerRuleTextView;

  @NonNull
  public final RelativeLayout maxPlayerView;

  /**
   * A single TextView that is not part of any group. bind finds it through
   * R.id.selecQuizzesTitleTextView, so renaming the id in the layout also changes the constant
   * this class refers to.
   */
  @NonNull
  public final TextView selecQuizzesTitleTextView;

  @NonNull
  public final Button suddenDeathOffButton;

  @NonNull
  public final Button suddenDeathOnButton;

  @NonNull
  public final TextView suddenDeathRuleTextView;

  @NonNull
  public final RelativeLayout suddenDeathView;

  @NonNull
  public final TextView wrongLifeDisableTextView;

  @NonNull
  public final ImageButton wrongLifeNumMinusButton;

  @NonNull
  public final ImageButton wrongLifeNumPlusButton;

  @NonNull
  public final TextView wrongLifeNumTextView;

  @NonNull
  public final LinearLayout wrongLifeNumView;

  @NonNull
  public final TextView wrongLifeRuleTextView;

  /**
   * wrongPoint is the last group in alphabetical order. Fields, constructor parameters,
   * constructor arguments and lookups in bind all follow this same order.
   */
  @NonNull
  public final ImageButton wrongPointMinusButton;

  @NonNull
  public final ImageButton wrongPointPlusButton;

  @NonNull
  public final TextView wrongPointRuleTextView;

  @NonNull
  public final TextView wrongPointTextView;

  /**
   * Only stores references and does no checks of its own; bind does all validation first. Many
   * parameters share a type (there are 26 TextView parameters), so swapping two arguments of the
   * same type still compiles but wires a field to the wrong view.
   */
  private FragmentSelectRulesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton answerableMinusButton, @NonNull TextView answerableNumTextView,
      @NonNull LinearLayout answerableNumView, @NonNull ImageButton answerablePlusButton,
      @NonNull TextView answerableRateDescTextView, @NonNull TextView answerableRateTextView,
      @NonNull LinearLayout answerableRateView, @NonNull TextView answerableRuleTextView,
      @NonNull TextView answerableTypeTextView, @NonNull RelativeLayout answerableTypeView,
      @NonNull RelativeLayout answerableView, @NonNull RelativeLayout backgroundView,
      @NonNull ImageButton correctPointMinusButton, @NonNull ImageButton correctPointPlusButton,
      @NonNull TextView correctPointRuleTextView, @NonNull TextView correctPointTextView,
      @NonNull ImageButton endGamePointMinusButton, @NonNull ImageButton endGamePointPlusButton,
      @NonNull TextView endGamePointRuleTextView, @NonNull TextView endGamePointTextView,
      @NonNull ImageButton firstCorrectPointMinusButton,
      @NonNull ImageButton firstCorrectPointPlusButton,
      @NonNull TextView firstCorrectPointRuleTextView,
      @NonNull TextView firstCorrectPointTextView, @NonNull RelativeLayout firstCorrectView,
      @NonNull ImageButton firstWrongPointMinusButton,
      @NonNull ImageButton firstWrongPointPlusButton,
      @NonNull TextView firstWrongPointRuleTextView, @NonNull TextView firstWrongPointTextView,
      @NonNull RelativeLayout firstWrongView, @NonNull Button helpAnswerableButton,
      @NonNull Button helpCorrectPointButton, @NonNull Button helpEndGamePointButton,
      @NonNull Button helpFirstCorrectPointButton, @NonNull Button helpFirstWrongPointButton,
      @NonNull Button helpLeaderAnswerButton, @NonNull Button helpMaxPlayerButton,
      @NonNull Button helpSuddenDeathButton, @NonNull Button helpWrongLifeNumButton,
      @NonNull Button helpWrongPointButton, @NonNull Button leaderAnswerOffButton,
      @NonNull Button leaderAnswerOnButton, @NonNull TextView leaderAnswerRuleTextView,
      @NonNull RelativeLayout leaderAnswerView, @NonNull RelativeLayout line,
      @NonNull TextView maxPlayerDisableTextView, @NonNull ImageButton maxPlayerNumMinusButton,
      @NonNull ImageButton maxPlayerNumPlusButton, @NonNull TextView maxPlayerNumTextView,
      @NonNull LinearLayout maxPlayerNumView, @NonNull TextView maxPlayerRuleTextView,
      @NonNull RelativeLayout maxPlayerView, @NonNull TextView selecQuizzesTitleTextView,
      @NonNull Button suddenDeathOffButton, @NonNull Button suddenDeathOnButton,
      @NonNull TextView suddenDeathRuleTextView, @NonNull RelativeLayout suddenDeathView,
      @NonNull TextView wrongLifeDisableTextView, @NonNull ImageButton wrongLifeNumMinusButton,
      @NonNull ImageButton wrongLifeNumPlusButton, @NonNull TextView wrongLifeNumTextView,
      @NonNull LinearLayout wrongLifeNumView, @NonNull TextView wrongLifeRuleTextView,
      @NonNull ImageButton wrongPointMinusButton, @NonNull ImageButton wrongPointPlusButton,
      @NonNull TextView wrongPointRuleTextView, @NonNull TextView wrongPointTextView) {
    // Plain reference assignments. The views are neither copied nor changed, so the instance and
    // the view hierarchy share the same objects.
    this.rootView = rootView;
    this.answerableMinusButton = answerableMinusButton;
    this.answerableNumTextView = answerableNumTextView;
    this.answerableNumView = answerableNumView;
    this.answerablePlusButton = answerablePlusButton;
    this.answerableRateDescTextView = answerableRateDescTextView;
    this.answerableRateTextView = answerableRateTextView;
    this.answerableRateView = answerableRateView;
    this.answerableRuleTextView = answerableRuleTextView;
    this.answerableTypeTextView = answerableTypeTextView;
    this.answerableTypeView = answerableTypeView;
    this.answerableView = answerableView;
    this.backgroundView = backgroundView;
    this.correctPointMinusButton = correctPointMinusButton;
    this.correctPointPlusButton = correctPointPlusButton;
    this.correctPointRuleTextView = correctPointRuleTextView;
    this.correctPointTextView = correctPointTextView;
    this.endGamePointMinusButton = endGamePointMinusButton;
    this.endGamePointPlusButton = endGamePointPlusButton;
    this.endGamePointRuleTextView = endGamePointRuleTextView;
    this.endGamePointTextView = endGamePointTextView;
    this.firstCorrectPointMinusButton = firstCorrectPointMinusButton;
    this.firstCorrectPointPlusButton = firstCorrectPointPlusButton;
    this.firstCorrectPointRuleTextView = firstCorrectPointRuleTextView;
    this.firstCorrectPointTextView = firstCorrectPointTextView;
    this.firstCorrectView = firstCorrectView;
    this.firstWrongPointMinusButton = firstWrongPointMinusButton;
    this.firstWrongPointPlusButton = firstWrongPointPlusButton;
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
    this.leaderAnswerOffButton = leaderAnswerOffButton;
    this.leaderAnswerOnButton = leaderAnswerOnButton;
    this.leaderAnswerRuleTextView = leaderAnswerRuleTextView;
    this.leaderAnswerView = leaderAnswerView;
    this.line = line;
    this.maxPlayerDisableTextView = maxPlayerDisableTextView;
    this.maxPlayerNumMinusButton = maxPlayerNumMinusButton;
    this.maxPlayerNumPlusButton = maxPlayerNumPlusButton;
    this.maxPlayerNumTextView = maxPlayerNumTextView;
    this.maxPlayerNumView = maxPlayerNumView;
    this.maxPlayerRuleTextView = maxPlayerRuleTextView;
    this.maxPlayerView = maxPlayerView;
    this.selecQuizzesTitleTextView = selecQuizzesTitleTextView;
    this.suddenDeathOffButton = suddenDeathOffButton;
    this.suddenDeathOnButton = suddenDeathOnButton;
    this.suddenDeathRuleTextView = suddenDeathRuleTextView;
    this.suddenDeathView = suddenDeathView;
    this.wrongLifeDisableTextView = wrongLifeDisableTextView;
    this.wrongLifeNumMinusButton = wrongLifeNumMinusButton;
    this.wrongLifeNumPlusButton = wrongLifeNumPlusButton;
    this.wrongLifeNumTextView = wrongLifeNumTextView;
    this.wrongLifeNumView = wrongLifeNumView;
    this.wrongLifeRuleTextView = wrongLifeRuleTextView;
    this.wrongPointMinusButton = wrongPointMinusButton;
    this.wrongPointPlusButton = wrongPointPlusButton;
    this.wrongPointRuleTextView = wrongPointRuleTextView;
    this.wrongPointTextView = wrongPointTextView;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout. This is valid because
   * bind has already cast the root successfully before any instance can exist.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a tree that is not placed under a parent while inflating. It is the same as
   * inflate(inflater, null, false): the root gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSelectRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only while inflating, so the root's layout attributes can be turned
   * into the parent's kind of layout parameters; attaching is handled separately below. If
   * attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentSelectRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed because, with true, LayoutInflater.inflate returns the parent instead
    // of the inflated root. bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_select_rules, parent, false);
    // Adding the root after inflating has the same effect as letting the inflater attach it. It
    // also keeps root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, the root is already in the parent before bind runs. A missing view
    // or a root of the wrong type therefore throws after the tree has been attached.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, such as one already on screen. It only reads the
   * tree. Preconditions: rootView is a RelativeLayout, and its subtree contains a view of the
   * expected class for each of the 66 ids looked up below.
   */
  @NonNull
  public static FragmentSelectRulesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so id always names the view being looked for. For
      // example, if answerableMinusButton is found but answerableNumTextView is not, the break
      // leaves id equal to R.id.answerableNumTextView.
      id = R.id.answerableMinusButton;
      // findViewById checks rootView and then its descendants and returns the first match. Its
      // generic result is cast to the declared local type. A view of the wrong class under this id
      // therefore throws a ClassCastException instead of reaching the break. The same holds for
      // every lookup below.
      ImageButton answerableMinusButton = rootView.findViewById(id);
      if (answerableMinusButton == null) {
        break missingId;
      }

      id = R.id.answerableNumTextView;
      TextView answerableNumTextView = rootView.findViewById(id);
      if (answerableNumTextView == null) {
        break missingId;
      }

      id = R.id.answerableNumView;
      LinearLayout answerableNumView = rootView.findViewById(id);
      if (answerableNumView == null) {
        break missingId;
      }

      id = R.id.answerablePlusButton;
      ImageButton answerablePlusButton = rootView.findViewById(id);
      if (answerablePlusButton == null) {
        break missingId;
      }

      id = R.id.answerableRateDescTextView;
      TextView answerableRateDescTextView = rootView.findViewById(id);
      if (answerableRateDescTextView == null) {
        break missingId;
      }

      id = R.id.answerableRateTextView;
      TextView answerableRateTextView = rootView.findViewById(id);
      if (answerableRateTextView == null) {
        break missingId;
      }

      id = R.id.answerableRateView;
      LinearLayout answerableRateView = rootView.findViewById(id);
      if (answerableRateView == null) {
        break missingId;
      }

      id = R.id.answerableRuleTextView;
      TextView answerableRuleTextView = rootView.findViewById(id);
      if (answerableRuleTextView == null) {
        break missingId;
      }

      id = R.id.answerableTypeTextView;
      TextView answerableTypeTextView = rootView.findViewById(id);
      if (answerableTypeTextView == null) {
        break missingId;
      }

      id = R.id.answerableTypeView;
      RelativeLayout answerableTypeView = rootView.findViewById(id);
      if (answerableTypeView == null) {
        break missingId;
      }

      id = R.id.answerableView;
      RelativeLayout answerableView = rootView.findViewById(id);
      if (answerableView == null) {
        break missingId;
      }

      // The root has no id to look up, so it can never be reported as missing. If it is not a
      // RelativeLayout, this cast throws a ClassCastException, but only after the first eleven
      // lookups have succeeded. A layout that also lacks one of those views reports the missing
      // view instead.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      id = R.id.correctPointMinusButton;
      ImageButton correctPointMinusButton = rootView.findViewById(id);
      if (correctPointMinusButton == null) {
        break missingId;
      }

      id = R.id.correctPointPlusButton;
      ImageButton correctPointPlusButton = rootView.findViewById(id);
      if (correctPointPlusButton == null) {
        break missingId;
      }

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

      id = R.id.endGamePointMinusButton;
      ImageButton endGamePointMinusButton = rootView.findViewById(id);
      if (endGamePointMinusButton == null) {
        break missingId;
      }

      id = R.id.endGamePointPlusButton;
      ImageButton endGamePointPlusButton = rootView.findViewById(id);
      if (endGamePointPlusButton == null) {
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

      id = R.id.firstCorrectPointMinusButton;
      ImageButton firstCorrectPointMinusButton = rootView.findViewById(id);
      if (firstCorrectPointMinusButton == null) {
        break missingId;
      }

      id = R.id.firstCorrectPointPlusButton;
      ImageButton firstCorrectPointPlusButton = rootView.findViewById(id);
      if (firstCorrectPointPlusButton == null) {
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

      id = R.id.firstWrongPointMinusButton;
      ImageButton firstWrongPointMinusButton = rootView.findViewById(id);
      if (firstWrongPointMinusButton == null) {
        break missingId;
      }

      id = R.id.firstWrongPointPlusButton;
      ImageButton firstWrongPointPlusButton = rootView.findViewById(id);
      if (firstWrongPointPlusButton == null) {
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

      id = R.id.leaderAnswerOffButton;
      Button leaderAnswerOffButton = rootView.findViewById(id);
      if (leaderAnswerOffButton == null) {
        break missingId;
      }

      id = R.id.leaderAnswerOnButton;
      Button leaderAnswerOnButton = rootView.findViewById(id);
      if (leaderAnswerOnButton == null) {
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

      // Lookups run in alphabetical order of field names, not in the order views appear in the
      // layout. When several views are missing, the message names the first one alphabetically:
      // with both line and wrongPointTextView absent, it reports line.
      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.maxPlayerDisableTextView;
      TextView maxPlayerDisableTextView = rootView.findViewById(id);
      if (maxPlayerDisableTextView == null) {
        break missingId;
      }

      id = R.id.maxPlayerNumMinusButton;
      ImageButton maxPlayerNumMinusButton = rootView.findViewById(id);
      if (maxPlayerNumMinusButton == null) {
        break missingId;
      }

      id = R.id.maxPlayerNumPlusButton;
      ImageButton maxPlayerNumPlusButton = rootView.findViewById(id);
      if (maxPlayerNumPlusButton == null) {
        break missingId;
      }

      id = R.id.maxPlayerNumTextView;
      TextView maxPlayerNumTextView = rootView.findViewById(id);
      if (maxPlayerNumTextView == null) {
        break missingId;
      }

      id = R.id.maxPlayerNumView;
      LinearLayout maxPlayerNumView = rootView.findViewById(id);
      if (maxPlayerNumView == null) {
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

      // Found by the R.id constant of the same name, like every other lookup. Adding a new field
      // needs a matching lookup block, a constructor parameter and an argument, all in the same
      // relative position.
      id = R.id.selecQuizzesTitleTextView;
      TextView selecQuizzesTitleTextView = rootView.findViewById(id);
      if (selecQuizzesTitleTextView == null) {
        break missingId;
      }

      id = R.id.suddenDeathOffButton;
      Button suddenDeathOffButton = rootView.findViewById(id);
      if (suddenDeathOffButton == null) {
        break missingId;
      }

      id = R.id.suddenDeathOnButton;
      Button suddenDeathOnButton = rootView.findViewById(id);
      if (suddenDeathOnButton == null) {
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

      id = R.id.wrongLifeDisableTextView;
      TextView wrongLifeDisableTextView = rootView.findViewById(id);
      if (wrongLifeDisableTextView == null) {
        break missingId;
      }

      id = R.id.wrongLifeNumMinusButton;
      ImageButton wrongLifeNumMinusButton = rootView.findViewById(id);
      if (wrongLifeNumMinusButton == null) {
        break missingId;
      }

      id = R.id.wrongLifeNumPlusButton;
      ImageButton wrongLifeNumPlusButton = rootView.findViewById(id);
      if (wrongLifeNumPlusButton == null) {
        break missingId;
      }

      id = R.id.wrongLifeNumTextView;
      TextView wrongLifeNumTextView = rootView.findViewById(id);
      if (wrongLifeNumTextView == null) {
        break missingId;
      }

      id = R.id.wrongLifeNumView;
      LinearLayout wrongLifeNumView = rootView.findViewById(id);
      if (wrongLifeNumView == null) {
        break missingId;
      }

      id = R.id.wrongLifeRuleTextView;
      TextView wrongLifeRuleTextView = rootView.findViewById(id);
      if (wrongLifeRuleTextView == null) {
        break missingId;
      }

      id = R.id.wrongPointMinusButton;
      ImageButton wrongPointMinusButton = rootView.findViewById(id);
      if (wrongPointMinusButton == null) {
        break missingId;
      }

      id = R.id.wrongPointPlusButton;
      ImageButton wrongPointPlusButton = rootView.findViewById(id);
      if (wrongPointPlusButton == null) {
        break missingId;
      }

      id = R.id.wrongPointRuleTextView;
      TextView wrongPointRuleTextView = rootView.findViewById(id);
      if (wrongPointRuleTextView == null) {
        break missingId;
      }

      // Last lookup. Once this check passes, all 66 looked-up locals are non-null, which is what
      // allows the @NonNull fields.
      id = R.id.wrongPointTextView;
      TextView wrongPointTextView = rootView.findViewById(id);
      if (wrongPointTextView == null) {
        break missingId;
      }

      // Casts the root again for the first parameter, giving the same object that was passed as
      // backgroundView. The arguments must stay in the constructor's parameter order, because
      // same-typed neighbours would be accepted if swapped.
      return new FragmentSelectRulesBinding((RelativeLayout) rootView, answerableMinusButton,
          answerableNumTextView, answerableNumView, answerablePlusButton, answerableRateDescTextView,
          answerableRateTextView, answerableRateView, answerableRuleTextView, answerableTypeTextView,
          answerableTypeView, answerableView, backgroundView, correctPointMinusButton,
          correctPointPlusButton, correctPointRuleTextView, correctPointTextView,
          endGamePointMinusButton, endGamePointPlusButton, endGamePointRuleTextView,
          endGamePointTextView, firstCorrectPointMinusButton, firstCorrectPointPlusButton,
          firstCorrectPointRuleTextView, firstCorrectPointTextView, firstCorrectView,
          firstWrongPointMinusButton, firstWrongPointPlusButton, firstWrongPointRuleTextView,
          firstWrongPointTextView, firstWrongView, helpAnswerableButton, helpCorrectPointButton,
          helpEndGamePointButton, helpFirstCorrectPointButton, helpFirstWrongPointButton,
          helpLeaderAnswerButton, helpMaxPlayerButton, helpSuddenDeathButton,
          helpWrongLifeNumButton, helpWrongPointButton, leaderAnswerOffButton,
          leaderAnswerOnButton, leaderAnswerRuleTextView, leaderAnswerView, line,
          maxPlayerDisableTextView, maxPlayerNumMinusButton, maxPlayerNumPlusButton,
          maxPlayerNumTextView, maxPlayerNumView, maxPlayerRuleTextView, maxPlayerView,
          selecQuizzesTitleTextView, suddenDeathOffButton, suddenDeathOnButton,
          suddenDeathRuleTextView, suddenDeathView, wrongLifeDisableTextView,
          wrongLifeNumMinusButton, wrongLifeNumPlusButton, wrongLifeNumTextView,
          wrongLifeNumView, wrongLifeRuleTextView, wrongPointMinusButton, wrongPointPlusButton,
          wrongPointRuleTextView, wrongPointTextView);
    }
    // Reached only through a break, so id holds the constant of the first absent view.
    // Resources.getResourceName returns it in the form package:type/entry, so a missing line gives
    // a name ending in "id/line".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view always ends here with a NullPointerException whose
    // message names that view's resource, for example "Missing required view with ID: " followed
    // by the name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_multi_game layout so callers avoid repeated
 * findViewById calls. Either inflate overload inflates that layout and passes the root to bind.
 * bind looks up each required id under the root, stops at the first one not found and throws
 * NullPointerException naming it, and otherwise passes every view to the private constructor. The
 * root must be a RelativeLayout; it is stored both as the private root returned by getRoot and as
 * the public contentView. All fields are final, so a binding never changes after construction and
 * stays tied to one inflated view tree.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

/**
 * Final and with a private constructor, so the static inflate and bind methods are the only ways
 * to get an instance; implementing ViewBinding lets generic code reach the root through getRoot
 * without knowing this layout.
 */
public final class FragmentMultiGameBinding implements ViewBinding {
  /**
   * The inflated layout's root, kept private and exposed only through getRoot; bind stores the
   * same object again in contentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * answerButton1 to answerButton4 are four separate Button fields, each looked up and
   * null-checked in bind in numeric order, so code that treats them as a group has to name all
   * four.
   */
  @NonNull
  public final Button answerButton1;

  @NonNull
  public final Button answerButton2;

  @NonNull
  public final Button answerButton3;

  @NonNull
  public final Button answerButton4;

  @NonNull
  public final RelativeLayout answerButtonView;

  @NonNull
  public final RelativeLayout answerLineView;

  @NonNull
  public final ImageView answerPlayerButtonImageView;

  /**
   * RoundedImageView comes from the roundedimageview library rather than the platform, so the
   * layout must declare that class, or a subclass, for this id, or the lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView answerPlayerImageView;

  @NonNull
  public final TextView answerPlayerOrderOrdinalTextView;

  @NonNull
  public final TextView answerPlayerOrderTextView;

  @NonNull
  public final TextView answerPlayerText;

  @NonNull
  public final RelativeLayout answerPlayerView;

  @NonNull
  public final TextView answerTextView;

  @NonNull
  public final TextView answerTimeLeftText;

  @NonNull
  public final LinearLayout answerView;

  @NonNull
  public final TextView answeringTextView;

  @NonNull
  public final RelativeLayout answeringView;

  /**
   * Typed as ImageButton, unlike the Button stamp fields; ImageButton extends ImageView rather
   * than TextView, so it has no setText and shows only a drawable.
   */
  @NonNull
  public final ImageButton closeStampButton;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so contentView and getRoot()
   * return the same RelativeLayout, and changes made through either one affect the other.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final Button descriptionButton;

  @NonNull
  public final Button exitRoomButton;

  @NonNull
  public final TextView judgementAnswerTextView;

  @NonNull
  public final LinearLayout judgementContentView;

  @NonNull
  public final ImageView judgementImageView;

  @NonNull
  public final RelativeLayout judgementView;

  @NonNull
  public final RelativeLayout mainAnswerLineView;

  @NonNull
  public final TextView mainAnswerTextView;

  @NonNull
  public final LinearLayout mainAnswerView;

  @NonNull
  public final TextView mainReadingTextView;

  @NonNull
  public final RelativeLayout multiGameAnswerContainer;

  @NonNull
  public final RelativeLayout multiGameDialogContainer;

  @NonNull
  public final ImageView myAnswerImageView;

  @NonNull
  public final TextView myAnswerableOrderOrdinalTextView;

  @NonNull
  public final TextView myAnswerableOrderTextView;

  @NonNull
  public final RelativeLayout myAnswerableOrderView;

  @NonNull
  public final ImageView myDeadImageView;

  @NonNull
  public final TextView myLifeNumTextView;

  @NonNull
  public final LinearLayout myLifeView;

  @NonNull
  public final RoundedImageView myPlayerImageView;

  @NonNull
  public final RelativeLayout myPlayerLineView;

  @NonNull
  public final TextView myPlayerNameTextView;

  @NonNull
  public final RelativeLayout myPlayerView;

  @NonNull
  public final RelativeLayout myPlayerWrapView;

  @NonNull
  public final TextView myPointTextView;

  @NonNull
  public final ImageView otetsukiImage;

  @NonNull
  public final TextView playerNumTextView;

  @NonNull
  public final TextView playerTextView;

  /**
   * A RecyclerView shows nothing until a layout manager and adapter are set on it; the binding
   * only supplies the reference.
   */
  @NonNull
  public final RecyclerView playersRecyclerView;

  @NonNull
  public final RelativeLayout playersView;

  @NonNull
  public final TextView prefixQuestion;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView questionNumTextView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final RelativeLayout questionView;

  @NonNull
  public final Button quizButton;

  @NonNull
  public final ScrollView quizScrollView;

  @NonNull
  public final RelativeLayout reachContainer;

  @NonNull
  public final TextView readingTextView;

  @NonNull
  public final Button ruleButton;

  @NonNull
  public final ImageButton showStampButton;

  /**
   * stampButton1 to stampButton9 are nine separate fields rather than an array, so code that
   * iterates over them must list each one; bind looks them up in numeric order.
   */
  @NonNull
  public final Button stampButton1;

  @NonNull
  public final Button stampButton2;

  @NonNull
  public final Button stampButton3;

  @NonNull
  public final Button stampButton4;

  @NonNull
  public final Button stampButton5;

  @NonNull
  public final Button stampButton6;

  @NonNull
  public final Button stampButton7;

  @NonNull
  public final Button stampButton8;

  @NonNull
  public final Button stampButton9;

  @NonNull
  public final RelativeLayout stampContainer;

  @NonNull
  public final RelativeLayout stampView;

  @NonNull
  public final TextView startGameTextView;

  @NonNull
  public final RelativeLayout suddenDeathContainer;

  @NonNull
  public final TextView topQuestionNumText;

  @NonNull
  public final RelativeLayout topView;

  /**
   * Fields are sorted by case-sensitive name, which is why answerView comes before
   * answeringTextView; the constructor parameters and the lookups in bind follow the same order.
   */
  @NonNull
  public final ImageView wifiImage;

  private FragmentMultiGameBinding(@NonNull RelativeLayout rootView, @NonNull Button answerButton1,
      @NonNull Button answerButton2, @NonNull Button answerButton3, @NonNull Button answerButton4,
      @NonNull RelativeLayout answerButtonView, @NonNull RelativeLayout answerLineView,
      @NonNull ImageView answerPlayerButtonImageView,
      @NonNull RoundedImageView answerPlayerImageView,
      @NonNull TextView answerPlayerOrderOrdinalTextView,
      @NonNull TextView answerPlayerOrderTextView, @NonNull TextView answerPlayerText,
      @NonNull RelativeLayout answerPlayerView, @NonNull TextView answerTextView,
      @NonNull TextView answerTimeLeftText, @NonNull LinearLayout answerView,
      @NonNull TextView answeringTextView, @NonNull RelativeLayout answeringView,
      @NonNull ImageButton closeStampButton, @NonNull RelativeLayout contentView,
      @NonNull Button descriptionButton, @NonNull Button exitRoomButton,
      @NonNull TextView judgementAnswerTextView, @NonNull LinearLayout judgementContentView,
      @NonNull ImageView judgementImageView, @NonNull RelativeLayout judgementView,
      @NonNull RelativeLayout mainAnswerLineView, @NonNull TextView mainAnswerTextView,
      @NonNull LinearLayout mainAnswerView, @NonNull TextView mainReadingTextView,
      @NonNull RelativeLayout multiGameAnswerContainer,
      @NonNull RelativeLayout multiGameDialogContainer, @NonNull ImageView myAnswerImageView,
      @NonNull TextView myAnswerableOrderOrdinalTextView,
      @NonNull TextView myAnswerableOrderTextView, @NonNull RelativeLayout myAnswerableOrderView,
      @NonNull ImageView myDeadImageView, @NonNull TextView myLifeNumTextView,
      @NonNull LinearLayout myLifeView, @NonNull RoundedImageView myPlayerImageView,
      @NonNull RelativeLayout myPlayerLineView, @NonNull TextView myPlayerNameTextView,
      @NonNull RelativeLayout myPlayerView, @NonNull RelativeLayout myPlayerWrapView,
      @NonNull TextView myPointTextView, @NonNull ImageView otetsukiImage,
      @NonNull TextView playerNumTextView, @NonNull TextView playerTextView,
      @NonNull RecyclerView playersRecyclerView, @NonNull RelativeLayout playersView,
      @NonNull TextView prefixQuestion, @NonNull ProgressBar progressBar,
      @NonNull TextView questionNumTextView, @NonNull TextView questionText,
      @NonNull RelativeLayout questionView, @NonNull Button quizButton,
      @NonNull ScrollView quizScrollView, @NonNull RelativeLayout reachContainer,
      @NonNull TextView readingTextView, @NonNull Button ruleButton,
      @NonNull ImageButton showStampButton, @NonNull Button stampButton1,
      @NonNull Button stampButton2, @NonNull Button stampButton3, @NonNull Button stampButton4,
      @NonNull Button stampButton5, @NonNull Button stampButton6, @NonNull Button stampButton7,
      @NonNull Button stampButton8, @NonNull Button stampButton9,
      @NonNull RelativeLayout stampContainer, @NonNull RelativeLayout stampView,
      @NonNull TextView startGameTextView, @NonNull RelativeLayout suddenDeathContainer,
      @NonNull TextView topQuestionNumText, @NonNull RelativeLayout topView,
      @NonNull ImageView wifiImage) {
    // Plain assignments with no checks; each field refers to a live view in the inflated tree, so
    // later changes to a view show through the binding.
    this.rootView = rootView;
    this.answerButton1 = answerButton1;
    this.answerButton2 = answerButton2;
    this.answerButton3 = answerButton3;
    this.answerButton4 = answerButton4;
    this.answerButtonView = answerButtonView;
    this.answerLineView = answerLineView;
    this.answerPlayerButtonImageView = answerPlayerButtonImageView;
    this.answerPlayerImageView = answerPlayerImageView;
    this.answerPlayerOrderOrdinalTextView = answerPlayerOrderOrdinalTextView;
    this.answerPlayerOrderTextView = answerPlayerOrderTextView;
    this.answerPlayerText = answerPlayerText;
    this.answerPlayerView = answerPlayerView;
    this.answerTextView = answerTextView;
    this.answerTimeLeftText = answerTimeLeftText;
    this.answerView = answerView;
    this.answeringTextView = answeringTextView;
    this.answeringView = answeringView;
    this.closeStampButton = closeStampButton;
    this.contentView = contentView;
    this.descriptionButton = descriptionButton;
    this.exitRoomButton = exitRoomButton;
    this.judgementAnswerTextView = judgementAnswerTextView;
    this.judgementContentView = judgementContentView;
    this.judgementImageView = judgementImageView;
    this.judgementView = judgementView;
    this.mainAnswerLineView = mainAnswerLineView;
    this.mainAnswerTextView = mainAnswerTextView;
    this.mainAnswerView = mainAnswerView;
    this.mainReadingTextView = mainReadingTextView;
    this.multiGameAnswerContainer = multiGameAnswerContainer;
    this.multiGameDialogContainer = multiGameDialogContainer;
    this.myAnswerImageView = myAnswerImageView;
    this.myAnswerableOrderOrdinalTextView = myAnswerableOrderOrdinalTextView;
    this.myAnswerableOrderTextView = myAnswerableOrderTextView;
    this.myAnswerableOrderView = myAnswerableOrderView;
    this.myDeadImageView = myDeadImageView;
    this.myLifeNumTextView = myLifeNumTextView;
    this.myLifeView = myLifeView;
    this.myPlayerImageView = myPlayerImageView;
    this.myPlayerLineView = myPlayerLineView;
    this.myPlayerNameTextView = myPlayerNameTextView;
    this.myPlayerView = myPlayerView;
    this.myPlayerWrapView = myPlayerWrapView;
    this.myPointTextView = myPointTextView;
    this.otetsukiImage = otetsukiImage;
    this.playerNumTextView = playerNumTextView;
    this.playerTextView = playerTextView;
    this.playersRecyclerView = playersRecyclerView;
    this.playersView = playersView;
    this.prefixQuestion = prefixQuestion;
    this.progressBar = progressBar;
    this.questionNumTextView = questionNumTextView;
    this.questionText = questionText;
    this.questionView = questionView;
    this.quizButton = quizButton;
    this.quizScrollView = quizScrollView;
    this.reachContainer = reachContainer;
    this.readingTextView = readingTextView;
    this.ruleButton = ruleButton;
    this.showStampButton = showStampButton;
    this.stampButton1 = stampButton1;
    this.stampButton2 = stampButton2;
    this.stampButton3 = stampButton3;
    this.stampButton4 = stampButton4;
    this.stampButton5 = stampButton5;
    this.stampButton6 = stampButton6;
    this.stampButton7 = stampButton7;
    this.stampButton8 = stampButton8;
    this.stampButton9 = stampButton9;
    this.stampContainer = stampContainer;
    this.stampView = stampView;
    this.startGameTextView = startGameTextView;
    this.suddenDeathContainer = suddenDeathContainer;
    this.topQuestionNumText = topQuestionNumText;
    this.topView = topView;
    this.wifiImage = wifiImage;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers need no
   * cast to use RelativeLayout methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached. Because the inflater has no parent to build
   * layout parameters from, the layout attributes on the root element are not turned into
   * LayoutParams, and the caller must attach the root itself.
   */
  @NonNull
  public static FragmentMultiGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the given parent so the root gets LayoutParams generated by that parent, but
   * always passes false to the inflater and attaches afterwards. When attachToParent is true,
   * parent must be non-null, because parent.addView is then called on it directly.
   */
  @NonNull
  public static FragmentMultiGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the layout's own root; with true it
    // would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_multi_game, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the layout parameters produced during
      // inflation.
      parent.addView(root);
    }
    // The lookup runs after attaching, but findViewById searches only the root and its
    // descendants, so the result does not depend on the parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree of this layout, not only ones created by inflate. rootView must
   * itself be a RelativeLayout and must contain every listed id. Each generic findViewById result
   * is cast to the local variable's type, so an id bound to a different view class throws
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static FragmentMultiGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump with break past the constructor call to the
    // error path below, giving one exit for all failures; reaching the return means every lookup
    // succeeded.
    missingId: {
      // Only the first missing id is reported. If answerButton2 and stampButton5 were both absent,
      // the break after answerButton2 ends the search and the message names only that one, so
      // fixing a layout may take several runs.
      id = R.id.answerButton1;
      Button answerButton1 = rootView.findViewById(id);
      if (answerButton1 == null) {
        break missingId;
      }

      id = R.id.answerButton2;
      Button answerButton2 = rootView.findViewById(id);
      if (answerButton2 == null) {
        break missingId;
      }

      id = R.id.answerButton3;
      Button answerButton3 = rootView.findViewById(id);
      if (answerButton3 == null) {
        break missingId;
      }

      id = R.id.answerButton4;
      Button answerButton4 = rootView.findViewById(id);
      if (answerButton4 == null) {
        break missingId;
      }

      id = R.id.answerButtonView;
      RelativeLayout answerButtonView = rootView.findViewById(id);
      if (answerButtonView == null) {
        break missingId;
      }

      id = R.id.answerLineView;
      RelativeLayout answerLineView = rootView.findViewById(id);
      if (answerLineView == null) {
        break missingId;
      }

      id = R.id.answerPlayerButtonImageView;
      ImageView answerPlayerButtonImageView = rootView.findViewById(id);
      if (answerPlayerButtonImageView == null) {
        break missingId;
      }

      id = R.id.answerPlayerImageView;
      // The result is cast to RoundedImageView here, so a plain ImageView under this id fails with
      // ClassCastException, not with the missing-id error.
      RoundedImageView answerPlayerImageView = rootView.findViewById(id);
      if (answerPlayerImageView == null) {
        break missingId;
      }

      id = R.id.answerPlayerOrderOrdinalTextView;
      TextView answerPlayerOrderOrdinalTextView = rootView.findViewById(id);
      if (answerPlayerOrderOrdinalTextView == null) {
        break missingId;
      }

      id = R.id.answerPlayerOrderTextView;
      TextView answerPlayerOrderTextView = rootView.findViewById(id);
      if (answerPlayerOrderTextView == null) {
        break missingId;
      }

      id = R.id.answerPlayerText;
      TextView answerPlayerText = rootView.findViewById(id);
      if (answerPlayerText == null) {
        break missingId;
      }

      id = R.id.answerPlayerView;
      RelativeLayout answerPlayerView = rootView.findViewById(id);
      if (answerPlayerView == null) {
        break missingId;
      }

      id = R.id.answerTextView;
      TextView answerTextView = rootView.findViewById(id);
      if (answerTextView == null) {
        break missingId;
      }

      id = R.id.answerTimeLeftText;
      TextView answerTimeLeftText = rootView.findViewById(id);
      if (answerTimeLeftText == null) {
        break missingId;
      }

      id = R.id.answerView;
      LinearLayout answerView = rootView.findViewById(id);
      if (answerView == null) {
        break missingId;
      }

      id = R.id.answeringTextView;
      TextView answeringTextView = rootView.findViewById(id);
      if (answeringTextView == null) {
        break missingId;
      }

      id = R.id.answeringView;
      RelativeLayout answeringView = rootView.findViewById(id);
      if (answeringView == null) {
        break missingId;
      }

      id = R.id.closeStampButton;
      ImageButton closeStampButton = rootView.findViewById(id);
      if (closeStampButton == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, which throws
      // ClassCastException if the layout's root is not a RelativeLayout. Because this cast follows
      // the first eighteen lookups, a tree missing one of those ids fails with the missing-id
      // error before the cast is reached.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.descriptionButton;
      Button descriptionButton = rootView.findViewById(id);
      if (descriptionButton == null) {
        break missingId;
      }

      id = R.id.exitRoomButton;
      Button exitRoomButton = rootView.findViewById(id);
      if (exitRoomButton == null) {
        break missingId;
      }

      id = R.id.judgementAnswerTextView;
      TextView judgementAnswerTextView = rootView.findViewById(id);
      if (judgementAnswerTextView == null) {
        break missingId;
      }

      id = R.id.judgementContentView;
      LinearLayout judgementContentView = rootView.findViewById(id);
      if (judgementContentView == null) {
        break missingId;
      }

      id = R.id.judgementImageView;
      ImageView judgementImageView = rootView.findViewById(id);
      if (judgementImageView == null) {
        break missingId;
      }

      id = R.id.judgementView;
      RelativeLayout judgementView = rootView.findViewById(id);
      if (judgementView == null) {
        break missingId;
      }

      id = R.id.mainAnswerLineView;
      RelativeLayout mainAnswerLineView = rootView.findViewById(id);
      if (mainAnswerLineView == null) {
        break missingId;
      }

      id = R.id.mainAnswerTextView;
      TextView mainAnswerTextView = rootView.findViewById(id);
      if (mainAnswerTextView == null) {
        break missingId;
      }

      id = R.id.mainAnswerView;
      LinearLayout mainAnswerView = rootView.findViewById(id);
      if (mainAnswerView == null) {
        break missingId;
      }

      id = R.id.mainReadingTextView;
      TextView mainReadingTextView = rootView.findViewById(id);
      if (mainReadingTextView == null) {
        break missingId;
      }

      id = R.id.multiGameAnswerContainer;
      RelativeLayout multiGameAnswerContainer = rootView.findViewById(id);
      if (multiGameAnswerContainer == null) {
        break missingId;
      }

      id = R.id.multiGameDialogContainer;
      RelativeLayout multiGameDialogContainer = rootView.findViewById(id);
      if (multiGameDialogContainer == null) {
        break missingId;
      }

      id = R.id.myAnswerImageView;
      ImageView myAnswerImageView = rootView.findViewById(id);
      if (myAnswerImageView == null) {
        break missingId;
      }

      id = R.id.myAnswerableOrderOrdinalTextView;
      TextView myAnswerableOrderOrdinalTextView = rootView.findViewById(id);
      if (myAnswerableOrderOrdinalTextView == null) {
        break missingId;
      }

      id = R.id.myAnswerableOrderTextView;
      TextView myAnswerableOrderTextView = rootView.findViewById(id);
      if (myAnswerableOrderTextView == null) {
        break missingId;
      }

      id = R.id.myAnswerableOrderView;
      RelativeLayout myAnswerableOrderView = rootView.findViewById(id);
      if (myAnswerableOrderView == null) {
        break missingId;
      }

      id = R.id.myDeadImageView;
      ImageView myDeadImageView = rootView.findViewById(id);
      if (myDeadImageView == null) {
        break missingId;
      }

      id = R.id.myLifeNumTextView;
      TextView myLifeNumTextView = rootView.findViewById(id);
      if (myLifeNumTextView == null) {
        break missingId;
      }

      id = R.id.myLifeView;
      LinearLayout myLifeView = rootView.findViewById(id);
      if (myLifeView == null) {
        break missingId;
      }

      id = R.id.myPlayerImageView;
      RoundedImageView myPlayerImageView = rootView.findViewById(id);
      if (myPlayerImageView == null) {
        break missingId;
      }

      id = R.id.myPlayerLineView;
      RelativeLayout myPlayerLineView = rootView.findViewById(id);
      if (myPlayerLineView == null) {
        break missingId;
      }

      id = R.id.myPlayerNameTextView;
      TextView myPlayerNameTextView = rootView.findViewById(id);
      if (myPlayerNameTextView == null) {
        break missingId;
      }

      id = R.id.myPlayerView;
      RelativeLayout myPlayerView = rootView.findViewById(id);
      if (myPlayerView == null) {
        break missingId;
      }

      id = R.id.myPlayerWrapView;
      RelativeLayout myPlayerWrapView = rootView.findViewById(id);
      if (myPlayerWrapView == null) {
        break missingId;
      }

      id = R.id.myPointTextView;
      TextView myPointTextView = rootView.findViewById(id);
      if (myPointTextView == null) {
        break missingId;
      }

      id = R.id.otetsukiImage;
      ImageView otetsukiImage = rootView.findViewById(id);
      if (otetsukiImage == null) {
        break missingId;
      }

      id = R.id.playerNumTextView;
      TextView playerNumTextView = rootView.findViewById(id);
      if (playerNumTextView == null) {
        break missingId;
      }

      id = R.id.playerTextView;
      TextView playerTextView = rootView.findViewById(id);
      if (playerTextView == null) {
        break missingId;
      }

      id = R.id.playersRecyclerView;
      RecyclerView playersRecyclerView = rootView.findViewById(id);
      if (playersRecyclerView == null) {
        break missingId;
      }

      id = R.id.playersView;
      RelativeLayout playersView = rootView.findViewById(id);
      if (playersView == null) {
        break missingId;
      }

      id = R.id.prefixQuestion;
      TextView prefixQuestion = rootView.findViewById(id);
      if (prefixQuestion == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questionNumTextView;
      TextView questionNumTextView = rootView.findViewById(id);
      if (questionNumTextView == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.questionView;
      RelativeLayout questionView = rootView.findViewById(id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.quizButton;
      Button quizButton = rootView.findViewById(id);
      if (quizButton == null) {
        break missingId;
      }

      id = R.id.quizScrollView;
      ScrollView quizScrollView = rootView.findViewById(id);
      if (quizScrollView == null) {
        break missingId;
      }

      id = R.id.reachContainer;
      RelativeLayout reachContainer = rootView.findViewById(id);
      if (reachContainer == null) {
        break missingId;
      }

      id = R.id.readingTextView;
      TextView readingTextView = rootView.findViewById(id);
      if (readingTextView == null) {
        break missingId;
      }

      id = R.id.ruleButton;
      Button ruleButton = rootView.findViewById(id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.showStampButton;
      ImageButton showStampButton = rootView.findViewById(id);
      if (showStampButton == null) {
        break missingId;
      }

      // The nine stamp buttons are checked one at a time in numeric order, so if stampButton4 and
      // stampButton7 were both absent, the error would name stampButton4.
      id = R.id.stampButton1;
      Button stampButton1 = rootView.findViewById(id);
      if (stampButton1 == null) {
        break missingId;
      }

      id = R.id.stampButton2;
      Button stampButton2 = rootView.findViewById(id);
      if (stampButton2 == null) {
        break missingId;
      }

      id = R.id.stampButton3;
      Button stampButton3 = rootView.findViewById(id);
      if (stampButton3 == null) {
        break missingId;
      }

      id = R.id.stampButton4;
      Button stampButton4 = rootView.findViewById(id);
      if (stampButton4 == null) {
        break missingId;
      }

      id = R.id.stampButton5;
      Button stampButton5 = rootView.findViewById(id);
      if (stampButton5 == null) {
        break missingId;
      }

      id = R.id.stampButton6;
      Button stampButton6 = rootView.findViewById(id);
      if (stampButton6 == null) {
        break missingId;
      }

      id = R.id.stampButton7;
      Button stampButton7 = rootView.findViewById(id);
      if (stampButton7 == null) {
        break missingId;
      }

      id = R.id.stampButton8;
      Button stampButton8 = rootView.findViewById(id);
      if (stampButton8 == null) {
        break missingId;
      }

      id = R.id.stampButton9;
      Button stampButton9 = rootView.findViewById(id);
      if (stampButton9 == null) {
        break missingId;
      }

      id = R.id.stampContainer;
      RelativeLayout stampContainer = rootView.findViewById(id);
      if (stampContainer == null) {
        break missingId;
      }

      id = R.id.stampView;
      RelativeLayout stampView = rootView.findViewById(id);
      if (stampView == null) {
        break missingId;
      }

      id = R.id.startGameTextView;
      TextView startGameTextView = rootView.findViewById(id);
      if (startGameTextView == null) {
        break missingId;
      }

      id = R.id.suddenDeathContainer;
      RelativeLayout suddenDeathContainer = rootView.findViewById(id);
      if (suddenDeathContainer == null) {
        break missingId;
      }

      id = R.id.topQuestionNumText;
      TextView topQuestionNumText = rootView.findViewById(id);
      if (topQuestionNumText == null) {
        break missingId;
      }

      id = R.id.topView;
      RelativeLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Last lookup; once it passes, every value handed to the constructor below is non-null.
      id = R.id.wifiImage;
      ImageView wifiImage = rootView.findViewById(id);
      if (wifiImage == null) {
        break missingId;
      }

      // rootView is cast a second time here for the private root field; it is the same object as
      // contentView, so this cast cannot fail once the earlier one succeeded.
      return new FragmentMultiGameBinding((RelativeLayout) rootView, answerButton1, answerButton2,
          answerButton3, answerButton4, answerButtonView, answerLineView,
          answerPlayerButtonImageView, answerPlayerImageView, answerPlayerOrderOrdinalTextView,
          answerPlayerOrderTextView, answerPlayerText, answerPlayerView, answerTextView,
          answerTimeLeftText, answerView, answeringTextView, answeringView, closeStampButton,
          contentView, descriptionButton, exitRoomButton, judgementAnswerTextView,
          judgementContentView, judgementImageView, judgementView, mainAnswerLineView,
          mainAnswerTextView, mainAnswerView, mainReadingTextView, multiGameAnswerContainer,
          multiGameDialogContainer, myAnswerImageView, myAnswerableOrderOrdinalTextView,
          myAnswerableOrderTextView, myAnswerableOrderView, myDeadImageView, myLifeNumTextView,
          myLifeView, myPlayerImageView, myPlayerLineView, myPlayerNameTextView, myPlayerView,
          myPlayerWrapView, myPointTextView, otetsukiImage, playerNumTextView, playerTextView,
          playersRecyclerView, playersView, prefixQuestion, progressBar, questionNumTextView,
          questionText, questionView, quizButton, quizScrollView, reachContainer, readingTextView,
          ruleButton, showStampButton, stampButton1, stampButton2, stampButton3, stampButton4,
          stampButton5, stampButton6, stampButton7, stampButton8, stampButton9, stampContainer,
          stampView, startGameTextView, suddenDeathContainer, topQuestionNumText, topView,
          wifiImage);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    // getResourceName turns it into the full resource name, in the form package:id/entryName, so
    // the message names the view as written in the layout XML rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound object. The message is
    // the fixed prefix followed by that name; if only wifiImage were missing, for example, it
    // would end in id/wifiImage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_manual_game layout to typed view references: inflate builds the view tree
 * from that layout, adds it to a parent if asked, and hands it to bind. bind looks up every
 * required child by id and passes them all to the private constructor. The root must be a
 * RelativeLayout, because bind casts it and stores it both as the private root and as the public
 * contentView. Lookup stops at the first absent id and throws a NullPointerException naming that
 * resource, so a binding that is returned has every field set. Instances hold only final
 * references and keep no other state.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class FragmentManualGameBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which narrows the interface's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout answerLineView;

  @NonNull
  public final ImageView answerPlayerButtonImageView;

  /**
   * RoundedImageView comes from the com.makeramen.roundedimageview library and extends ImageView,
   * so ImageView calls also work on this field and on myPlayerImageView.
   */
  @NonNull
  public final RoundedImageView answerPlayerImageView;

  @NonNull
  public final TextView answerPlayerNameTextView;

  @NonNull
  public final RelativeLayout answerPlayerView;

  @NonNull
  public final TextView answerTextView;

  @NonNull
  public final LinearLayout answerView;

  @NonNull
  public final RelativeLayout answeringView;

  @NonNull
  public final ImageButton changeSettingButton;

  @NonNull
  public final ImageButton closeStampButton;

  /**
   * Not a child view: bind stores the cast root view here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageButton correctButton;

  @NonNull
  public final Button descriptionButton;

  @NonNull
  public final Button exitRoomButton;

  @NonNull
  public final LinearLayout judgementContentView;

  @NonNull
  public final ImageView judgementImageView;

  @NonNull
  public final RelativeLayout judgementView;

  @NonNull
  public final RelativeLayout manualGameDialogContainer;

  @NonNull
  public final RelativeLayout masterButtonsView;

  @NonNull
  public final ImageView myAnswerImageView;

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
  public final ImageButton nextQuizButton;

  @NonNull
  public final TextView playerNumTextView;

  @NonNull
  public final TextView playerTextView;

  /**
   * Stored as found; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView playersRecyclerView;

  @NonNull
  public final RelativeLayout playersView;

  @NonNull
  public final TextView prefixQuestion;

  @NonNull
  public final TextView questionNumTextView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final RelativeLayout questionView;

  @NonNull
  public final Button quizButton;

  @NonNull
  public final RelativeLayout reachContainer;

  @NonNull
  public final TextView readingTextView;

  @NonNull
  public final Button ruleButton;

  @NonNull
  public final ImageButton showStampButton;

  /**
   * The stamp buttons are nine separate fields, stampButton1 to stampButton9, each with its own id
   * lookup and no array, so code that loops over them has to name all nine.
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
  public final TextView topQuestionNumText;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final ImageView wifiImage;

  @NonNull
  public final ImageButton wrongButton;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument. After
   * the root, the parameters follow the fields' name order, which is also the order of the lookups
   * in bind.
   */
  private FragmentManualGameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout answerLineView, @NonNull ImageView answerPlayerButtonImageView,
      @NonNull RoundedImageView answerPlayerImageView, @NonNull TextView answerPlayerNameTextView,
      @NonNull RelativeLayout answerPlayerView, @NonNull TextView answerTextView,
      @NonNull LinearLayout answerView, @NonNull RelativeLayout answeringView,
      @NonNull ImageButton changeSettingButton, @NonNull ImageButton closeStampButton,
      @NonNull RelativeLayout contentView, @NonNull ImageButton correctButton,
      @NonNull Button descriptionButton, @NonNull Button exitRoomButton,
      @NonNull LinearLayout judgementContentView, @NonNull ImageView judgementImageView,
      @NonNull RelativeLayout judgementView, @NonNull RelativeLayout manualGameDialogContainer,
      @NonNull RelativeLayout masterButtonsView, @NonNull ImageView myAnswerImageView,
      @NonNull ImageView myDeadImageView, @NonNull TextView myLifeNumTextView,
      @NonNull LinearLayout myLifeView, @NonNull RoundedImageView myPlayerImageView,
      @NonNull RelativeLayout myPlayerLineView, @NonNull TextView myPlayerNameTextView,
      @NonNull RelativeLayout myPlayerView, @NonNull RelativeLayout myPlayerWrapView,
      @NonNull TextView myPointTextView, @NonNull ImageButton nextQuizButton,
      @NonNull TextView playerNumTextView, @NonNull TextView playerTextView,
      @NonNull RecyclerView playersRecyclerView, @NonNull RelativeLayout playersView,
      @NonNull TextView prefixQuestion, @NonNull TextView questionNumTextView,
      @NonNull TextView questionText, @NonNull RelativeLayout questionView,
      @NonNull Button quizButton, @NonNull RelativeLayout reachContainer,
      @NonNull TextView readingTextView, @NonNull Button ruleButton,
      @NonNull ImageButton showStampButton, @NonNull Button stampButton1,
      @NonNull Button stampButton2, @NonNull Button stampButton3, @NonNull Button stampButton4,
      @NonNull Button stampButton5, @NonNull Button stampButton6, @NonNull Button stampButton7,
      @NonNull Button stampButton8, @NonNull Button stampButton9,
      @NonNull RelativeLayout stampContainer, @NonNull RelativeLayout stampView,
      @NonNull TextView topQuestionNumText, @NonNull RelativeLayout topView,
      @NonNull ImageView wifiImage, @NonNull ImageButton wrongButton) {
    // Plain field copies with no null checks, because bind never reaches the constructor while any
    // lookup has returned null.
    this.rootView = rootView;
    this.answerLineView = answerLineView;
    this.answerPlayerButtonImageView = answerPlayerButtonImageView;
    this.answerPlayerImageView = answerPlayerImageView;
    this.answerPlayerNameTextView = answerPlayerNameTextView;
    this.answerPlayerView = answerPlayerView;
    this.answerTextView = answerTextView;
    this.answerView = answerView;
    this.answeringView = answeringView;
    this.changeSettingButton = changeSettingButton;
    this.closeStampButton = closeStampButton;
    this.contentView = contentView;
    this.correctButton = correctButton;
    this.descriptionButton = descriptionButton;
    this.exitRoomButton = exitRoomButton;
    this.judgementContentView = judgementContentView;
    this.judgementImageView = judgementImageView;
    this.judgementView = judgementView;
    this.manualGameDialogContainer = manualGameDialogContainer;
    this.masterButtonsView = masterButtonsView;
    this.myAnswerImageView = myAnswerImageView;
    this.myDeadImageView = myDeadImageView;
    this.myLifeNumTextView = myLifeNumTextView;
    this.myLifeView = myLifeView;
    this.myPlayerImageView = myPlayerImageView;
    this.myPlayerLineView = myPlayerLineView;
    this.myPlayerNameTextView = myPlayerNameTextView;
    this.myPlayerView = myPlayerView;
    this.myPlayerWrapView = myPlayerWrapView;
    this.myPointTextView = myPointTextView;
    this.nextQuizButton = nextQuizButton;
    this.playerNumTextView = playerNumTextView;
    this.playerTextView = playerTextView;
    this.playersRecyclerView = playersRecyclerView;
    this.playersView = playersView;
    this.prefixQuestion = prefixQuestion;
    this.questionNumTextView = questionNumTextView;
    this.questionText = questionText;
    this.questionView = questionView;
    this.quizButton = quizButton;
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
    this.topQuestionNumText = topQuestionNumText;
    this.topView = topView;
    this.wifiImage = wifiImage;
    this.wrongButton = wrongButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that is also exposed as contentView.
    return rootView;
  }

  @NonNull
  public static FragmentManualGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_ attributes get no params here. The caller is left to add the view to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params of the parent's
    // kind for the root without adding it. Attaching is done separately by the addView call below.
    View root = inflater.inflate(R.layout.fragment_manual_game, parent, false);
    // parent is used only in this branch, so it may be null when attachToParent is false and must
    // be non-null when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup then fails, the inflated view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Checks views in a fixed order, sorted by field name, and stops at the first one not found, so
   * only one missing id is ever reported. For example, if both answerTextView and wrongButton are
   * absent, the exception names answerTextView.
   */
  @NonNull
  public static FragmentManualGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // id needs no initial value. Every break comes right after an assignment to id, and the
    // block's only normal exit is the return, so Java treats id as definitely assigned after the
    // block.
    missingId: {
      // Each step sets id before its lookup so that, on a break, id holds exactly the resource
      // that was not found.
      id = R.id.answerLineView;
      // findViewById searches rootView and its descendants and is generic over the View type. If a
      // view has the right id but a different class, the assignment throws ClassCastException
      // instead of the missing-view error.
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
      RoundedImageView answerPlayerImageView = rootView.findViewById(id);
      if (answerPlayerImageView == null) {
        break missingId;
      }

      id = R.id.answerPlayerNameTextView;
      TextView answerPlayerNameTextView = rootView.findViewById(id);
      if (answerPlayerNameTextView == null) {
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

      id = R.id.answerView;
      LinearLayout answerView = rootView.findViewById(id);
      if (answerView == null) {
        break missingId;
      }

      id = R.id.answeringView;
      RelativeLayout answeringView = rootView.findViewById(id);
      if (answeringView == null) {
        break missingId;
      }

      id = R.id.changeSettingButton;
      ImageButton changeSettingButton = rootView.findViewById(id);
      if (changeSettingButton == null) {
        break missingId;
      }

      id = R.id.closeStampButton;
      ImageButton closeStampButton = rootView.findViewById(id);
      if (closeStampButton == null) {
        break missingId;
      }

      // contentView is not looked up by id; the root itself is cast. A root that is not a
      // RelativeLayout throws ClassCastException here, but only after the ten lookups above have
      // passed, so a missing view among those is reported first.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.correctButton;
      ImageButton correctButton = rootView.findViewById(id);
      if (correctButton == null) {
        break missingId;
      }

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

      id = R.id.manualGameDialogContainer;
      RelativeLayout manualGameDialogContainer = rootView.findViewById(id);
      if (manualGameDialogContainer == null) {
        break missingId;
      }

      id = R.id.masterButtonsView;
      RelativeLayout masterButtonsView = rootView.findViewById(id);
      if (masterButtonsView == null) {
        break missingId;
      }

      id = R.id.myAnswerImageView;
      ImageView myAnswerImageView = rootView.findViewById(id);
      if (myAnswerImageView == null) {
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

      id = R.id.nextQuizButton;
      ImageButton nextQuizButton = rootView.findViewById(id);
      if (nextQuizButton == null) {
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

      // The nine stamp buttons are checked one by one from 1 to 9. If only stampButton5 is
      // missing, the break leaves id at R.id.stampButton5, and that resource is named in the
      // error.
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

      id = R.id.wifiImage;
      ImageView wifiImage = rootView.findViewById(id);
      if (wifiImage == null) {
        break missingId;
      }

      // This is the last of the 57 id lookups. Reaching the return below means every one of them
      // found a view.
      id = R.id.wrongButton;
      ImageButton wrongButton = rootView.findViewById(id);
      if (wrongButton == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and, through contentView, as a field
      // argument, so the two constructor arguments are one object.
      return new FragmentManualGameBinding((RelativeLayout) rootView, answerLineView,
          answerPlayerButtonImageView, answerPlayerImageView, answerPlayerNameTextView,
          answerPlayerView, answerTextView, answerView, answeringView, changeSettingButton,
          closeStampButton, contentView, correctButton, descriptionButton, exitRoomButton,
          judgementContentView, judgementImageView, judgementView, manualGameDialogContainer,
          masterButtonsView, myAnswerImageView, myDeadImageView, myLifeNumTextView, myLifeView,
          myPlayerImageView, myPlayerLineView, myPlayerNameTextView, myPlayerView, myPlayerWrapView,
          myPointTextView, nextQuizButton, playerNumTextView, playerTextView, playersRecyclerView,
          playersView, prefixQuestion, questionNumTextView, questionText, questionView, quizButton,
          reachContainer, readingTextView, ruleButton, showStampButton, stampButton1, stampButton2,
          stampButton3, stampButton4, stampButton5, stampButton6, stampButton7, stampButton8,
          stampButton9, stampContainer, stampView, topQuestionNumText, topView, wifiImage,
          wrongButton);
    }
    // Reached only through a break. getResourceName turns the int id back into its
    // package:type/entry name, for example one ending in id/stampView, so the message shows which
    // layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to report that a required view was null. A partly built
    // binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_game layout into one object of typed, final fields, so callers
 * reach each widget by field instead of by findViewById. Both inflate methods inflate that layout
 * and hand its root to bind. bind looks up each required id under the root and casts the result to
 * the field's widget type. Once every view is found, bind passes them with the root to the private
 * constructor. A lookup that finds nothing stops bind with a NullPointerException naming that id,
 * so no instance is ever built with a null field.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

/**
 * Fragment_game.xmlビューバインディングするためのクラス
 */
public final class FragmentGameBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to RelativeLayout; it is where every lookup starts, and it is
     * reachable from outside only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field below, this holds the first view under rootView with the matching
     * id, cast to the declared type; the fields are final and assigned once in the constructor, so
     * replacing a view in the tree later does not update them.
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
     * Declared as RoundedImageView, so bind casts the found view to that class; an element with
     * this id of another type fails with ClassCastException, not with the missing-view exception.
     * The same holds for player1Image and player2Image.
     */
    @NonNull
    public final RoundedImageView answerPlayerImageView;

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
     * An ImageButton rather than a Button, unlike the answer and stamp buttons; ImageButton does
     * not extend Button, so the element with this id must be an ImageButton or the cast in bind
     * throws. showStampButton follows the same rule.
     */
    @NonNull
    public final ImageButton closeStampButton;

    @NonNull
    public final TextView headText;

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
    public final ImageView otetsukiImage;

    @NonNull
    public final ImageView player1AnswerImage;

    @NonNull
    public final RelativeLayout player1BubbleView;

    @NonNull
    public final RoundedImageView player1Image;

    @NonNull
    public final TextView player1ScoreText;

    @NonNull
    public final ImageView player1StampImageView;

    @NonNull
    public final TextView player1TouchedTimeTextView;

    @NonNull
    public final LinearLayout player1TouchedTimeView;

    @NonNull
    public final RelativeLayout player1View;

    @NonNull
    public final ImageView player2AnswerImage;

    @NonNull
    public final RelativeLayout player2BubbleView;

    @NonNull
    public final RoundedImageView player2Image;

    @NonNull
    public final TextView player2ScoreText;

    @NonNull
    public final ImageView player2StampImageView;

    @NonNull
    public final TextView player2TouchedTimeTextView;

    @NonNull
    public final LinearLayout player2TouchedTimeView;

    @NonNull
    public final RelativeLayout player2View;

    @NonNull
    public final TextView prefixQuestion;

    /**
     * Typed as ProgressBar, so callers can use its progress and visibility setters without a cast;
     * any subclass of ProgressBar under this id also satisfies the cast in bind.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final RelativeLayout questionView;

    @NonNull
    public final Button quizButton;

    @NonNull
    public final TextView readingTextView;

    @NonNull
    public final ImageButton showStampButton;

    /**
     * The stamp buttons are nine separate fields, stampButton1 through stampButton9, not an array;
     * code that handles them as a group has to name each one, and adding another needs a new
     * field, constructor parameter and lookup in bind.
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
    public final RelativeLayout stampView;

    @NonNull
    public final TextView topQuestionNumText;

    @NonNull
    public final RelativeLayout topView;

    /**
     * Fields, constructor parameters and the lookups in bind are all sorted by name in
     * character-code order, uppercase before lowercase (answerView before answeringTextView),
     * which makes an entry missing from one of the three easy to spot.
     */
    @NonNull
    public final ImageView wifiImage;

    private FragmentGameBinding(@NonNull RelativeLayout rootView, @NonNull Button answerButton1,
            @NonNull Button answerButton2, @NonNull Button answerButton3,
            @NonNull Button answerButton4, @NonNull RelativeLayout answerButtonView,
            @NonNull RelativeLayout answerLineView, @NonNull ImageView answerPlayerButtonImageView,
            @NonNull RoundedImageView answerPlayerImageView, @NonNull TextView answerPlayerText,
            @NonNull RelativeLayout answerPlayerView, @NonNull TextView answerTextView,
            @NonNull TextView answerTimeLeftText, @NonNull LinearLayout answerView,
            @NonNull TextView answeringTextView, @NonNull RelativeLayout answeringView,
            @NonNull ImageButton closeStampButton, @NonNull TextView headText,
            @NonNull TextView judgementAnswerTextView, @NonNull LinearLayout judgementContentView,
            @NonNull ImageView judgementImageView, @NonNull RelativeLayout judgementView,
            @NonNull RelativeLayout mainAnswerLineView, @NonNull TextView mainAnswerTextView,
            @NonNull LinearLayout mainAnswerView, @NonNull TextView mainReadingTextView,
            @NonNull ImageView otetsukiImage, @NonNull ImageView player1AnswerImage,
            @NonNull RelativeLayout player1BubbleView, @NonNull RoundedImageView player1Image,
            @NonNull TextView player1ScoreText, @NonNull ImageView player1StampImageView,
            @NonNull TextView player1TouchedTimeTextView,
            @NonNull LinearLayout player1TouchedTimeView, @NonNull RelativeLayout player1View,
            @NonNull ImageView player2AnswerImage, @NonNull RelativeLayout player2BubbleView,
            @NonNull RoundedImageView player2Image, @NonNull TextView player2ScoreText,
            @NonNull ImageView player2StampImageView, @NonNull TextView player2TouchedTimeTextView,
            @NonNull LinearLayout player2TouchedTimeView, @NonNull RelativeLayout player2View,
            @NonNull TextView prefixQuestion, @NonNull ProgressBar progressBar,
            @NonNull TextView questionText, @NonNull RelativeLayout questionView,
            @NonNull Button quizButton, @NonNull TextView readingTextView,
            @NonNull ImageButton showStampButton, @NonNull Button stampButton1,
            @NonNull Button stampButton2, @NonNull Button stampButton3, @NonNull Button stampButton4,
            @NonNull Button stampButton5, @NonNull Button stampButton6, @NonNull Button stampButton7,
            @NonNull Button stampButton8, @NonNull Button stampButton9,
            @NonNull RelativeLayout stampView, @NonNull TextView topQuestionNumText,
            @NonNull RelativeLayout topView, @NonNull ImageView wifiImage) {
        // Only references are stored here; no view is created, looked up or checked, so all
        // validation has to happen before the call.
        this.rootView = rootView;
        this.answerButton1 = answerButton1;
        this.answerButton2 = answerButton2;
        this.answerButton3 = answerButton3;
        this.answerButton4 = answerButton4;
        this.answerButtonView = answerButtonView;
        this.answerLineView = answerLineView;
        this.answerPlayerButtonImageView = answerPlayerButtonImageView;
        this.answerPlayerImageView = answerPlayerImageView;
        this.answerPlayerText = answerPlayerText;
        this.answerPlayerView = answerPlayerView;
        this.answerTextView = answerTextView;
        this.answerTimeLeftText = answerTimeLeftText;
        this.answerView = answerView;
        this.answeringTextView = answeringTextView;
        this.answeringView = answeringView;
        this.closeStampButton = closeStampButton;
        this.headText = headText;
        this.judgementAnswerTextView = judgementAnswerTextView;
        this.judgementContentView = judgementContentView;
        this.judgementImageView = judgementImageView;
        this.judgementView = judgementView;
        this.mainAnswerLineView = mainAnswerLineView;
        this.mainAnswerTextView = mainAnswerTextView;
        this.mainAnswerView = mainAnswerView;
        this.mainReadingTextView = mainReadingTextView;
        this.otetsukiImage = otetsukiImage;
        this.player1AnswerImage = player1AnswerImage;
        this.player1BubbleView = player1BubbleView;
        this.player1Image = player1Image;
        this.player1ScoreText = player1ScoreText;
        this.player1StampImageView = player1StampImageView;
        this.player1TouchedTimeTextView = player1TouchedTimeTextView;
        this.player1TouchedTimeView = player1TouchedTimeView;
        this.player1View = player1View;
        this.player2AnswerImage = player2AnswerImage;
        this.player2BubbleView = player2BubbleView;
        this.player2Image = player2Image;
        this.player2ScoreText = player2ScoreText;
        this.player2StampImageView = player2StampImageView;
        this.player2TouchedTimeTextView = player2TouchedTimeTextView;
        this.player2TouchedTimeView = player2TouchedTimeView;
        this.player2View = player2View;
        this.prefixQuestion = prefixQuestion;
        this.progressBar = progressBar;
        this.questionText = questionText;
        this.questionView = questionView;
        this.quizButton = quizButton;
        this.readingTextView = readingTextView;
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
        this.stampView = stampView;
        this.topQuestionNumText = topQuestionNumText;
        this.topView = topView;
        // Every final field must be assigned exactly once in the constructor, so leaving out one
        // of these assignments would not compile.
        this.wifiImage = wifiImage;
    }

    /**
     * Implements ViewBinding with the return type narrowed from View to RelativeLayout, so callers
     * get the layout type without a cast; it returns the same object on every call.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false. With no parent the inflater builds no
     * LayoutParams for the root, so the caller is left to place it in a hierarchy.
     */
    @NonNull
    public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the true branch calls addView
     * on it. Attaching here rather than through the inflater means bind always receives the
     * layout's own root.
     */
    @NonNull
    public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams for the root from the
        // parent's type while still returning the inflated root. With true it would return parent
        // instead, and bind would search from parent and cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.fragment_game, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent; addView keeps the LayoutParams the
            // inflater already set on the root.
            parent.addView(root);
        }
        // Whether or not the root was attached, bind gets the same root, so both paths yield the
        // same kind of binding.
        return bind(root);
    }

    /**
     * Accepts any view but requires it to be a RelativeLayout. That cast happens only after every
     * lookup succeeds, so a root of another type with all ids present throws ClassCastException at
     * the end, while a missing id throws the NullPointerException first. Nothing is cached: each
     * call searches the tree again and returns a new binding.
     */
    @NonNull
    public static FragmentGameBinding bind(@NonNull View rootView) {
        // Looks up every required view in turn; the first one that is missing ends the search
        int id;
        // The labelled block gives one exit for every failed lookup: break skips the return and
        // falls through to the throw, with id still holding the id just tried. The label and the
        // later String local share the name missingId, which Java allows because labels and
        // variables live in separate namespaces.
        missingId: {
            // id is set before each lookup rather than after, so that when the check below breaks
            // out, it names this view and not the previous one.
            id = R.id.answerButton1;
            // findViewById checks rootView itself and then its descendants and yields the first
            // match, so if two views share an id only the first found is bound. Casting null
            // succeeds in Java, which is why the null check can come after the cast.
            Button answerButton1 = (Button) rootView.findViewById(id);
            if (answerButton1 == null) {
                break missingId;
            }

            // Each block below repeats this pattern of setting id, looking up, casting and
            // breaking on null. A new required view needs one such block, a field and a
            // constructor parameter, each in the same sorted position.
            id = R.id.answerButton2;
            Button answerButton2 = (Button) rootView.findViewById(id);
            if (answerButton2 == null) {
                break missingId;
            }

            id = R.id.answerButton3;
            Button answerButton3 = (Button) rootView.findViewById(id);
            if (answerButton3 == null) {
                break missingId;
            }

            id = R.id.answerButton4;
            Button answerButton4 = (Button) rootView.findViewById(id);
            if (answerButton4 == null) {
                break missingId;
            }

            id = R.id.answerButtonView;
            RelativeLayout answerButtonView = (RelativeLayout) rootView.findViewById(id);
            if (answerButtonView == null) {
                break missingId;
            }

            id = R.id.answerLineView;
            RelativeLayout answerLineView = (RelativeLayout) rootView.findViewById(id);
            if (answerLineView == null) {
                break missingId;
            }

            id = R.id.answerPlayerButtonImageView;
            ImageView answerPlayerButtonImageView = (ImageView) rootView.findViewById(id);
            if (answerPlayerButtonImageView == null) {
                break missingId;
            }

            id = R.id.answerPlayerImageView;
            // This cast is where a plain ImageView carrying this id would fail, while a view of a
            // RoundedImageView subclass would pass.
            RoundedImageView answerPlayerImageView = (RoundedImageView) rootView.findViewById(id);
            if (answerPlayerImageView == null) {
                break missingId;
            }

            id = R.id.answerPlayerText;
            TextView answerPlayerText = (TextView) rootView.findViewById(id);
            if (answerPlayerText == null) {
                break missingId;
            }

            id = R.id.answerPlayerView;
            RelativeLayout answerPlayerView = (RelativeLayout) rootView.findViewById(id);
            if (answerPlayerView == null) {
                break missingId;
            }

            id = R.id.answerTextView;
            TextView answerTextView = (TextView) rootView.findViewById(id);
            if (answerTextView == null) {
                break missingId;
            }

            id = R.id.answerTimeLeftText;
            TextView answerTimeLeftText = (TextView) rootView.findViewById(id);
            if (answerTimeLeftText == null) {
                break missingId;
            }

            id = R.id.answerView;
            LinearLayout answerView = (LinearLayout) rootView.findViewById(id);
            if (answerView == null) {
                break missingId;
            }

            id = R.id.answeringTextView;
            TextView answeringTextView = (TextView) rootView.findViewById(id);
            if (answeringTextView == null) {
                break missingId;
            }

            id = R.id.answeringView;
            RelativeLayout answeringView = (RelativeLayout) rootView.findViewById(id);
            if (answeringView == null) {
                break missingId;
            }

            id = R.id.closeStampButton;
            ImageButton closeStampButton = (ImageButton) rootView.findViewById(id);
            if (closeStampButton == null) {
                break missingId;
            }

            id = R.id.headText;
            TextView headText = (TextView) rootView.findViewById(id);
            if (headText == null) {
                break missingId;
            }

            id = R.id.judgementAnswerTextView;
            TextView judgementAnswerTextView = (TextView) rootView.findViewById(id);
            if (judgementAnswerTextView == null) {
                break missingId;
            }

            id = R.id.judgementContentView;
            LinearLayout judgementContentView = (LinearLayout) rootView.findViewById(id);
            if (judgementContentView == null) {
                break missingId;
            }

            id = R.id.judgementImageView;
            ImageView judgementImageView = (ImageView) rootView.findViewById(id);
            if (judgementImageView == null) {
                break missingId;
            }

            id = R.id.judgementView;
            RelativeLayout judgementView = (RelativeLayout) rootView.findViewById(id);
            if (judgementView == null) {
                break missingId;
            }

            id = R.id.mainAnswerLineView;
            RelativeLayout mainAnswerLineView = (RelativeLayout) rootView.findViewById(id);
            if (mainAnswerLineView == null) {
                break missingId;
            }

            id = R.id.mainAnswerTextView;
            TextView mainAnswerTextView = (TextView) rootView.findViewById(id);
            if (mainAnswerTextView == null) {
                break missingId;
            }

            id = R.id.mainAnswerView;
            LinearLayout mainAnswerView = (LinearLayout) rootView.findViewById(id);
            if (mainAnswerView == null) {
                break missingId;
            }

            id = R.id.mainReadingTextView;
            TextView mainReadingTextView = (TextView) rootView.findViewById(id);
            if (mainReadingTextView == null) {
                break missingId;
            }

            id = R.id.otetsukiImage;
            ImageView otetsukiImage = (ImageView) rootView.findViewById(id);
            if (otetsukiImage == null) {
                break missingId;
            }

            // Order of lookups matters only when several views are missing: the earliest one in
            // this sequence is the one reported. For example, if both player2View and wifiImage
            // are absent, the message names player2View.
            id = R.id.player1AnswerImage;
            ImageView player1AnswerImage = (ImageView) rootView.findViewById(id);
            if (player1AnswerImage == null) {
                break missingId;
            }

            id = R.id.player1BubbleView;
            RelativeLayout player1BubbleView = (RelativeLayout) rootView.findViewById(id);
            if (player1BubbleView == null) {
                break missingId;
            }

            id = R.id.player1Image;
            RoundedImageView player1Image = (RoundedImageView) rootView.findViewById(id);
            if (player1Image == null) {
                break missingId;
            }

            id = R.id.player1ScoreText;
            TextView player1ScoreText = (TextView) rootView.findViewById(id);
            if (player1ScoreText == null) {
                break missingId;
            }

            id = R.id.player1StampImageView;
            ImageView player1StampImageView = (ImageView) rootView.findViewById(id);
            if (player1StampImageView == null) {
                break missingId;
            }

            id = R.id.player1TouchedTimeTextView;
            TextView player1TouchedTimeTextView = (TextView) rootView.findViewById(id);
            if (player1TouchedTimeTextView == null) {
                break missingId;
            }

            id = R.id.player1TouchedTimeView;
            LinearLayout player1TouchedTimeView = (LinearLayout) rootView.findViewById(id);
            if (player1TouchedTimeView == null) {
                break missingId;
            }

            id = R.id.player1View;
            RelativeLayout player1View = (RelativeLayout) rootView.findViewById(id);
            if (player1View == null) {
                break missingId;
            }

            // Same sequence of id suffixes and widget types as the player1 block above, with
            // player2 in each name, so the two blocks can be compared line by line when either is
            // edited.
            id = R.id.player2AnswerImage;
            ImageView player2AnswerImage = (ImageView) rootView.findViewById(id);
            if (player2AnswerImage == null) {
                break missingId;
            }

            id = R.id.player2BubbleView;
            RelativeLayout player2BubbleView = (RelativeLayout) rootView.findViewById(id);
            if (player2BubbleView == null) {
                break missingId;
            }

            id = R.id.player2Image;
            RoundedImageView player2Image = (RoundedImageView) rootView.findViewById(id);
            if (player2Image == null) {
                break missingId;
            }

            id = R.id.player2ScoreText;
            TextView player2ScoreText = (TextView) rootView.findViewById(id);
            if (player2ScoreText == null) {
                break missingId;
            }

            id = R.id.player2StampImageView;
            ImageView player2StampImageView = (ImageView) rootView.findViewById(id);
            if (player2StampImageView == null) {
                break missingId;
            }

            id = R.id.player2TouchedTimeTextView;
            TextView player2TouchedTimeTextView = (TextView) rootView.findViewById(id);
            if (player2TouchedTimeTextView == null) {
                break missingId;
            }

            id = R.id.player2TouchedTimeView;
            LinearLayout player2TouchedTimeView = (LinearLayout) rootView.findViewById(id);
            if (player2TouchedTimeView == null) {
                break missingId;
            }

            id = R.id.player2View;
            RelativeLayout player2View = (RelativeLayout) rootView.findViewById(id);
            if (player2View == null) {
                break missingId;
            }

            id = R.id.prefixQuestion;
            TextView prefixQuestion = (TextView) rootView.findViewById(id);
            if (prefixQuestion == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.questionText;
            TextView questionText = (TextView) rootView.findViewById(id);
            if (questionText == null) {
                break missingId;
            }

            id = R.id.questionView;
            RelativeLayout questionView = (RelativeLayout) rootView.findViewById(id);
            if (questionView == null) {
                break missingId;
            }

            id = R.id.quizButton;
            Button quizButton = (Button) rootView.findViewById(id);
            if (quizButton == null) {
                break missingId;
            }

            id = R.id.readingTextView;
            TextView readingTextView = (TextView) rootView.findViewById(id);
            if (readingTextView == null) {
                break missingId;
            }

            id = R.id.showStampButton;
            ImageButton showStampButton = (ImageButton) rootView.findViewById(id);
            if (showStampButton == null) {
                break missingId;
            }

            // stampButton1 to stampButton9 are looked up in numeric order, so if several are
            // missing the lowest-numbered one is reported.
            id = R.id.stampButton1;
            Button stampButton1 = (Button) rootView.findViewById(id);
            if (stampButton1 == null) {
                break missingId;
            }

            id = R.id.stampButton2;
            Button stampButton2 = (Button) rootView.findViewById(id);
            if (stampButton2 == null) {
                break missingId;
            }

            id = R.id.stampButton3;
            Button stampButton3 = (Button) rootView.findViewById(id);
            if (stampButton3 == null) {
                break missingId;
            }

            id = R.id.stampButton4;
            Button stampButton4 = (Button) rootView.findViewById(id);
            if (stampButton4 == null) {
                break missingId;
            }

            id = R.id.stampButton5;
            Button stampButton5 = (Button) rootView.findViewById(id);
            if (stampButton5 == null) {
                break missingId;
            }

            id = R.id.stampButton6;
            Button stampButton6 = (Button) rootView.findViewById(id);
            if (stampButton6 == null) {
                break missingId;
            }

            id = R.id.stampButton7;
            Button stampButton7 = (Button) rootView.findViewById(id);
            if (stampButton7 == null) {
                break missingId;
            }

            id = R.id.stampButton8;
            Button stampButton8 = (Button) rootView.findViewById(id);
            if (stampButton8 == null) {
                break missingId;
            }

            id = R.id.stampButton9;
            Button stampButton9 = (Button) rootView.findViewById(id);
            if (stampButton9 == null) {
                break missingId;
            }

            id = R.id.stampView;
            RelativeLayout stampView = (RelativeLayout) rootView.findViewById(id);
            if (stampView == null) {
                break missingId;
            }

            id = R.id.topQuestionNumText;
            TextView topQuestionNumText = (TextView) rootView.findViewById(id);
            if (topQuestionNumText == null) {
                break missingId;
            }

            id = R.id.topView;
            RelativeLayout topView = (RelativeLayout) rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            // Last lookup: passing this check means every required view was found, and control
            // reaches the return inside the block instead of the throw.
            id = R.id.wifiImage;
            ImageView wifiImage = (ImageView) rootView.findViewById(id);
            if (wifiImage == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. rootView is cast here,
            // after all lookups, so this is the point where a root that is not a RelativeLayout
            // fails.
            return new FragmentGameBinding((RelativeLayout) rootView, answerButton1, answerButton2,
                    answerButton3, answerButton4, answerButtonView, answerLineView,
                    answerPlayerButtonImageView, answerPlayerImageView, answerPlayerText,
                    answerPlayerView, answerTextView, answerTimeLeftText, answerView,
                    answeringTextView, answeringView, closeStampButton, headText,
                    judgementAnswerTextView, judgementContentView, judgementImageView, judgementView,
                    mainAnswerLineView, mainAnswerTextView, mainAnswerView, mainReadingTextView,
                    otetsukiImage, player1AnswerImage, player1BubbleView, player1Image,
                    player1ScoreText, player1StampImageView, player1TouchedTimeTextView,
                    player1TouchedTimeView, player1View, player2AnswerImage, player2BubbleView,
                    player2Image, player2ScoreText, player2StampImageView,
                    player2TouchedTimeTextView, player2TouchedTimeView, player2View, prefixQuestion,
                    progressBar, questionText, questionView, quizButton, readingTextView,
                    showStampButton, stampButton1, stampButton2, stampButton3, stampButton4,
                    stampButton5, stampButton6, stampButton7, stampButton8, stampButton9, stampView,
                    topQuestionNumText, topView, wifiImage);
        }
        // getResourceName returns the full "package:type/entry" form. For example, a missing
        // answerButton1 gives "com.ixnevel.quiz:id/answerButton1".
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need no catch clause; a layout lacking a required view makes the
        // bind or inflate call itself throw, with the fixed prefix followed by the full resource
        // name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

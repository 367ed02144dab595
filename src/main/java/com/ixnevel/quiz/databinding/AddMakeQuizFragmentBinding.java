/*
 * Holds typed, non-null references to the 28 child views of the add_make_quiz_fragment layout
 * under a RelativeLayout root: edit fields, their labels and error rows, buttons, a RecyclerView
 * and the containers that group them. Each inflate overload builds the view tree and passes its
 * root to bind, which looks the children up by id in a fixed order and then calls the private
 * constructor, its only caller. So an instance exists only when every child was found, and code
 * holding one can read the public fields without null checks. The binding only holds references;
 * it sets no text, listeners or adapters.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class AddMakeQuizFragmentBinding implements ViewBinding {
    /**
     * rootView is private and exposed through getRoot; it is the same object bind received, cast
     * to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field is final and set once in the constructor, so it keeps pointing at the
     * same view for the binding's lifetime, even if that view is later taken out of the tree.
     */
    @NonNull
    public final RelativeLayout amendActionView;

    @NonNull
    public final EditText answerEditText;

    /**
     * answerErrorTextView and answerErrorView are separate lookups, so the layout must carry both
     * ids for bind to succeed.
     */
    @NonNull
    public final TextView answerErrorTextView;

    @NonNull
    public final LinearLayout answerErrorView;

    @NonNull
    public final TextView answerText;

    @NonNull
    public final LinearLayout bottomActionView;

    @NonNull
    public final TextView comment;

    @NonNull
    public final EditText commentEditText;

    @NonNull
    public final TextView correctRateTextView;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final Button googleButton;

    @NonNull
    public final Button guidelineAnswerButton;

    @NonNull
    public final Button guidelineQuestionButton;

    @NonNull
    public final Button loadReadingButton;

    @NonNull
    public final Button postButton;

    @NonNull
    public final EditText questionEditText;

    @NonNull
    public final TextView questionErrorTextView;

    @NonNull
    public final LinearLayout questionErrorView;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final Button quizPolicyButton;

    @NonNull
    public final TextView readingErrorTextView;

    @NonNull
    public final LinearLayout readingErrorView;

    /**
     * bind attaches no adapter or layout manager to this RecyclerView; any such setup comes from
     * the layout or from the caller.
     */
    @NonNull
    public final RecyclerView readingRecyclerView;

    @NonNull
    public final TextView readingText;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final LinearLayout saveButtonsView;

    @NonNull
    public final Button sendAmendButton;

    @NonNull
    public final Button wikiButton;

    /**
     * Parameter order matches the field order and the argument order of the return in bind; since
     * many parameters share a type, swapping two of the same type would still compile and bind the
     * wrong views.
     */
    private AddMakeQuizFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout amendActionView, @NonNull EditText answerEditText,
            @NonNull TextView answerErrorTextView, @NonNull LinearLayout answerErrorView,
            @NonNull TextView answerText, @NonNull LinearLayout bottomActionView,
            @NonNull TextView comment, @NonNull EditText commentEditText,
            @NonNull TextView correctRateTextView, @NonNull Button deleteButton,
            @NonNull Button googleButton, @NonNull Button guidelineAnswerButton,
            @NonNull Button guidelineQuestionButton, @NonNull Button loadReadingButton,
            @NonNull Button postButton, @NonNull EditText questionEditText,
            @NonNull TextView questionErrorTextView, @NonNull LinearLayout questionErrorView,
            @NonNull TextView questionText, @NonNull Button quizPolicyButton,
            @NonNull TextView readingErrorTextView, @NonNull LinearLayout readingErrorView,
            @NonNull RecyclerView readingRecyclerView, @NonNull TextView readingText,
            @NonNull Button saveButton, @NonNull LinearLayout saveButtonsView,
            @NonNull Button sendAmendButton, @NonNull Button wikiButton) {
        this.rootView = rootView;
        this.amendActionView = amendActionView;
        this.answerEditText = answerEditText;
        this.answerErrorTextView = answerErrorTextView;
        this.answerErrorView = answerErrorView;
        this.answerText = answerText;
        this.bottomActionView = bottomActionView;
        this.comment = comment;
        this.commentEditText = commentEditText;
        this.correctRateTextView = correctRateTextView;
        this.deleteButton = deleteButton;
        this.googleButton = googleButton;
        this.guidelineAnswerButton = guidelineAnswerButton;
        this.guidelineQuestionButton = guidelineQuestionButton;
        this.loadReadingButton = loadReadingButton;
        this.postButton = postButton;
        this.questionEditText = questionEditText;
        this.questionErrorTextView = questionErrorTextView;
        this.questionErrorView = questionErrorView;
        this.questionText = questionText;
        this.quizPolicyButton = quizPolicyButton;
        this.readingErrorTextView = readingErrorTextView;
        this.readingErrorView = readingErrorView;
        this.readingRecyclerView = readingRecyclerView;
        this.readingText = readingText;
        this.saveButton = saveButton;
        this.saveButtonsView = saveButtonsView;
        this.sendAmendButton = sendAmendButton;
        this.wikiButton = wikiButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The other fields were found by searching this root, so the whole set belongs to one
        // inflated tree.
        return rootView;
    }

    @NonNull
    public static AddMakeQuizFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ width and height attributes are not turned into
        // layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddMakeQuizFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated root, which bind needs; when
        // parent is non-null it still decides the root's layout params.
        View root = inflater.inflate(R.layout.add_make_quiz_fragment, parent, false);
        if (attachToParent) {
            // Runs only for attachToParent true, which then requires a non-null parent or
            // NullPointerException is thrown; addView keeps the params set during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddMakeQuizFragmentBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // The assignment to id comes before each lookup so that a break leaves id naming the
            // view just searched for; the code after the block relies on this.
            id = R.id.amendActionView;
            RelativeLayout amendActionView = rootView.findViewById(id);
            if (amendActionView == null) {
                break missingId;
            }

            // Lookups run top to bottom, so with both answerEditText and wikiButton missing, only
            // answerEditText is reported and the later ids are never searched.
            id = R.id.answerEditText;
            EditText answerEditText = rootView.findViewById(id);
            if (answerEditText == null) {
                break missingId;
            }

            id = R.id.answerErrorTextView;
            TextView answerErrorTextView = rootView.findViewById(id);
            if (answerErrorTextView == null) {
                break missingId;
            }

            id = R.id.answerErrorView;
            LinearLayout answerErrorView = rootView.findViewById(id);
            if (answerErrorView == null) {
                break missingId;
            }

            id = R.id.answerText;
            TextView answerText = rootView.findViewById(id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.bottomActionView;
            LinearLayout bottomActionView = rootView.findViewById(id);
            if (bottomActionView == null) {
                break missingId;
            }

            id = R.id.comment;
            // findViewById is generic, so a view with this id of an unrelated type throws
            // ClassCastException at this assignment; an EditText or Button still passes, since
            // both extend TextView.
            TextView comment = rootView.findViewById(id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.commentEditText;
            EditText commentEditText = rootView.findViewById(id);
            if (commentEditText == null) {
                break missingId;
            }

            id = R.id.correctRateTextView;
            TextView correctRateTextView = rootView.findViewById(id);
            if (correctRateTextView == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            Button deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.googleButton;
            Button googleButton = rootView.findViewById(id);
            if (googleButton == null) {
                break missingId;
            }

            id = R.id.guidelineAnswerButton;
            Button guidelineAnswerButton = rootView.findViewById(id);
            if (guidelineAnswerButton == null) {
                break missingId;
            }

            id = R.id.guidelineQuestionButton;
            Button guidelineQuestionButton = rootView.findViewById(id);
            if (guidelineQuestionButton == null) {
                break missingId;
            }

            id = R.id.loadReadingButton;
            Button loadReadingButton = rootView.findViewById(id);
            if (loadReadingButton == null) {
                break missingId;
            }

            id = R.id.postButton;
            Button postButton = rootView.findViewById(id);
            if (postButton == null) {
                break missingId;
            }

            id = R.id.questionEditText;
            EditText questionEditText = rootView.findViewById(id);
            if (questionEditText == null) {
                break missingId;
            }

            id = R.id.questionErrorTextView;
            TextView questionErrorTextView = rootView.findViewById(id);
            if (questionErrorTextView == null) {
                break missingId;
            }

            id = R.id.questionErrorView;
            LinearLayout questionErrorView = rootView.findViewById(id);
            if (questionErrorView == null) {
                break missingId;
            }

            id = R.id.questionText;
            TextView questionText = rootView.findViewById(id);
            if (questionText == null) {
                break missingId;
            }

            id = R.id.quizPolicyButton;
            Button quizPolicyButton = rootView.findViewById(id);
            if (quizPolicyButton == null) {
                break missingId;
            }

            id = R.id.readingErrorTextView;
            TextView readingErrorTextView = rootView.findViewById(id);
            if (readingErrorTextView == null) {
                break missingId;
            }

            id = R.id.readingErrorView;
            LinearLayout readingErrorView = rootView.findViewById(id);
            if (readingErrorView == null) {
                break missingId;
            }

            id = R.id.readingRecyclerView;
            RecyclerView readingRecyclerView = rootView.findViewById(id);
            if (readingRecyclerView == null) {
                break missingId;
            }

            id = R.id.readingText;
            TextView readingText = rootView.findViewById(id);
            if (readingText == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.saveButtonsView;
            LinearLayout saveButtonsView = rootView.findViewById(id);
            if (saveButtonsView == null) {
                break missingId;
            }

            id = R.id.sendAmendButton;
            Button sendAmendButton = rootView.findViewById(id);
            if (sendAmendButton == null) {
                break missingId;
            }

            // wikiButton is the last lookup; finding it is the only way to reach the return below.
            id = R.id.wikiButton;
            Button wikiButton = rootView.findViewById(id);
            if (wikiButton == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout and throws ClassCastException
            // otherwise; the arguments follow the constructor's parameter order exactly.
            return new AddMakeQuizFragmentBinding((RelativeLayout) rootView, amendActionView,
                    answerEditText, answerErrorTextView, answerErrorView, answerText, bottomActionView,
                    comment, commentEditText, correctRateTextView, deleteButton, googleButton,
                    guidelineAnswerButton, guidelineQuestionButton, loadReadingButton, postButton,
                    questionEditText, questionErrorTextView, questionErrorView, questionText,
                    quizPolicyButton, readingErrorTextView, readingErrorView, readingRecyclerView,
                    readingText, saveButton, saveButtonsView, sendAmendButton, wikiButton);
        }
        // Reached only through a break, when id holds the missing view's id; getResourceName gives
        // its package:type/entry name, for example one ending in id/postButton when postButton was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here carries the failure out of bind, so no binding object is ever returned
        // with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

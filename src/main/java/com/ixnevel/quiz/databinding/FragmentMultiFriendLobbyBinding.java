/*
 * Gives typed, non-null access to the views of the fragment_multi_friend_lobby layout. Callers get
 * an instance from one of the inflate methods, which inflate the layout and pass its root to bind,
 * or call bind directly on a view already inflated from that layout. bind looks up each view by
 * the id with the same name as its field, in a fixed order, and calls the private constructor only
 * when every lookup succeeds. So no instance holds a null field, and the first id that cannot be
 * found ends the call with a NullPointerException naming it. getRoot hands back the root
 * RelativeLayout, and every other field was found at or below it.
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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.ixnevel.quiz.R;

/**
 * Holds one public final field per looked-up view, plus the private root; fields are set once in
 * the constructor and cannot be reassigned, so a binding stays tied to the view tree it was built
 * from.
 */
public final class FragmentMultiFriendLobbyBinding implements ViewBinding {
    /**
     * Private so that getRoot is the only way out; it is the view given to bind, cast to
     * RelativeLayout, and every lookup in bind searches this view and its descendants.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button addDescriptionButton;

    @NonNull
    public final TextView answerableTextView;

    @NonNull
    public final RelativeLayout answerableView;

    @NonNull
    public final RelativeLayout bottomEndGamePointView;

    @NonNull
    public final RelativeLayout bottomRulesView;

    @NonNull
    public final RelativeLayout bottomView;

    @NonNull
    public final Button changePublicButton;

    /**
     * Declared as ImageButton, unlike the Button fields, so the layout element with id
     * copyRoomIdButton must be an ImageButton or a subclass of it, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final ImageButton copyRoomIdButton;

    @NonNull
    public final TextView correctPointTextView;

    @NonNull
    public final RelativeLayout correctPointView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final RelativeLayout descriptionView;

    @NonNull
    public final TextView endGamePointManualTextView;

    @NonNull
    public final TextView endGamePointTextView;

    @NonNull
    public final Button exitRoomButton;

    @NonNull
    public final TextView firstCorrectPointTextView;

    @NonNull
    public final RelativeLayout firstCorrectPointView;

    @NonNull
    public final TextView firstWrongPointTextView;

    @NonNull
    public final RelativeLayout firstWrongPointView;

    /**
     * Typed as the chatkit MessageInput class, so the layout must declare that library view (or a
     * subclass) under the id input for bind to succeed.
     */
    @NonNull
    public final MessageInput input;

    @NonNull
    public final TextView leaderAnswerEnabledTextView;

    @NonNull
    public final RelativeLayout leaderAnswerView;

    /**
     * Typed as RoundedImageView from the roundedimageview library; the same type rule as the other
     * fields applies to the element with id leaderImage.
     */
    @NonNull
    public final RoundedImageView leaderImage;

    @NonNull
    public final RelativeLayout leaderView;

    @NonNull
    public final RelativeLayout maxPlayerManualView;

    @NonNull
    public final TextView maxPlayerNumManualTextView;

    @NonNull
    public final TextView maxPlayerNumTextView;

    @NonNull
    public final RelativeLayout maxPlayerView;

    /**
     * chatkit MessagesList; like input, its type comes from the chatkit library rather than the
     * platform widgets.
     */
    @NonNull
    public final MessagesList messagesList;

    /**
     * Looked up by id like any other child; if the layout gives this id to the root element
     * itself, findViewById returns the root, and this field would then be the same object as the
     * one getRoot returns.
     */
    @NonNull
    public final RelativeLayout multiFriendLobbyContainer;

    @NonNull
    public final Button notifyFollowerButton;

    @NonNull
    public final TextView playerNumTextView;

    /**
     * Only the view is bound here; nothing in this class sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView playersRecyclerView;

    @NonNull
    public final TextView playersTopTextView;

    @NonNull
    public final RelativeLayout playersView;

    @NonNull
    public final TextView publicTextView;

    /**
     * A LinearLayout, while most container fields are RelativeLayout; changing the element type in
     * the layout requires changing this field, the constructor parameter and the local in bind
     * together.
     */
    @NonNull
    public final LinearLayout publicView;

    @NonNull
    public final TextView quizzesTextView;

    @NonNull
    public final TextView quizzesTopTextView;

    @NonNull
    public final RelativeLayout quizzesView;

    @NonNull
    public final TextView roomIdDescTextView;

    @NonNull
    public final TextView roomIdTextView;

    @NonNull
    public final TextView rulesTopTextView;

    @NonNull
    public final RelativeLayout rulesView;

    @NonNull
    public final Button selectPlayersButton;

    @NonNull
    public final Button selectQuizzesButton;

    @NonNull
    public final Button selectRulesButton;

    @NonNull
    public final ImageButton slideBottomViewButton;

    @NonNull
    public final Button startButton;

    @NonNull
    public final TextView suddenDeathEnabledTextView;

    @NonNull
    public final RelativeLayout suddenDeathView;

    @NonNull
    public final RelativeLayout topEndGamePointView;

    @NonNull
    public final RelativeLayout topRulesView;

    @NonNull
    public final RelativeLayout topView;

    @NonNull
    public final TextView totalQuizNumTextView;

    /**
     * Also a LinearLayout; the same three places must change together if its element type changes.
     */
    @NonNull
    public final LinearLayout totalQuizNumView;

    @NonNull
    public final TextView wrongLifeNumTextView;

    @NonNull
    public final RelativeLayout wrongLifeView;

    @NonNull
    public final TextView wrongPointTextView;

    @NonNull
    public final RelativeLayout wrongPointView;

    private FragmentMultiFriendLobbyBinding(@NonNull RelativeLayout rootView, @NonNull Button addDescriptionButton,
            @NonNull TextView answerableTextView, @NonNull RelativeLayout answerableView,
            @NonNull RelativeLayout bottomEndGamePointView, @NonNull RelativeLayout bottomRulesView,
            @NonNull RelativeLayout bottomView, @NonNull Button changePublicButton,
            @NonNull ImageButton copyRoomIdButton, @NonNull TextView correctPointTextView,
            @NonNull RelativeLayout correctPointView, @NonNull TextView descriptionTextView,
            @NonNull RelativeLayout descriptionView, @NonNull TextView endGamePointManualTextView,
            @NonNull TextView endGamePointTextView, @NonNull Button exitRoomButton,
            @NonNull TextView firstCorrectPointTextView, @NonNull RelativeLayout firstCorrectPointView,
            @NonNull TextView firstWrongPointTextView, @NonNull RelativeLayout firstWrongPointView,
            @NonNull MessageInput input, @NonNull TextView leaderAnswerEnabledTextView,
            @NonNull RelativeLayout leaderAnswerView, @NonNull RoundedImageView leaderImage,
            @NonNull RelativeLayout leaderView, @NonNull RelativeLayout maxPlayerManualView,
            @NonNull TextView maxPlayerNumManualTextView, @NonNull TextView maxPlayerNumTextView,
            @NonNull RelativeLayout maxPlayerView, @NonNull MessagesList messagesList,
            @NonNull RelativeLayout multiFriendLobbyContainer, @NonNull Button notifyFollowerButton,
            @NonNull TextView playerNumTextView, @NonNull RecyclerView playersRecyclerView,
            @NonNull TextView playersTopTextView, @NonNull RelativeLayout playersView,
            @NonNull TextView publicTextView, @NonNull LinearLayout publicView,
            @NonNull TextView quizzesTextView, @NonNull TextView quizzesTopTextView,
            @NonNull RelativeLayout quizzesView, @NonNull TextView roomIdDescTextView,
            @NonNull TextView roomIdTextView, @NonNull TextView rulesTopTextView,
            @NonNull RelativeLayout rulesView, @NonNull Button selectPlayersButton,
            @NonNull Button selectQuizzesButton, @NonNull Button selectRulesButton,
            @NonNull ImageButton slideBottomViewButton, @NonNull Button startButton,
            @NonNull TextView suddenDeathEnabledTextView, @NonNull RelativeLayout suddenDeathView,
            @NonNull RelativeLayout topEndGamePointView, @NonNull RelativeLayout topRulesView,
            @NonNull RelativeLayout topView, @NonNull TextView totalQuizNumTextView,
            @NonNull LinearLayout totalQuizNumView, @NonNull TextView wrongLifeNumTextView,
            @NonNull RelativeLayout wrongLifeView, @NonNull TextView wrongPointTextView,
            @NonNull RelativeLayout wrongPointView) {
        // Straight assignments with no checks of their own; the constructor relies entirely on
        // bind having rejected missing views.
        this.rootView = rootView;
        this.addDescriptionButton = addDescriptionButton;
        this.answerableTextView = answerableTextView;
        this.answerableView = answerableView;
        this.bottomEndGamePointView = bottomEndGamePointView;
        this.bottomRulesView = bottomRulesView;
        this.bottomView = bottomView;
        this.changePublicButton = changePublicButton;
        this.copyRoomIdButton = copyRoomIdButton;
        this.correctPointTextView = correctPointTextView;
        this.correctPointView = correctPointView;
        this.descriptionTextView = descriptionTextView;
        this.descriptionView = descriptionView;
        this.endGamePointManualTextView = endGamePointManualTextView;
        this.endGamePointTextView = endGamePointTextView;
        this.exitRoomButton = exitRoomButton;
        this.firstCorrectPointTextView = firstCorrectPointTextView;
        this.firstCorrectPointView = firstCorrectPointView;
        this.firstWrongPointTextView = firstWrongPointTextView;
        this.firstWrongPointView = firstWrongPointView;
        this.input = input;
        this.leaderAnswerEnabledTextView = leaderAnswerEnabledTextView;
        this.leaderAnswerView = leaderAnswerView;
        this.leaderImage = leaderImage;
        this.leaderView = leaderView;
        this.maxPlayerManualView = maxPlayerManualView;
        this.maxPlayerNumManualTextView = maxPlayerNumManualTextView;
        this.maxPlayerNumTextView = maxPlayerNumTextView;
        this.maxPlayerView = maxPlayerView;
        this.messagesList = messagesList;
        this.multiFriendLobbyContainer = multiFriendLobbyContainer;
        this.notifyFollowerButton = notifyFollowerButton;
        this.playerNumTextView = playerNumTextView;
        this.playersRecyclerView = playersRecyclerView;
        this.playersTopTextView = playersTopTextView;
        this.playersView = playersView;
        this.publicTextView = publicTextView;
        this.publicView = publicView;
        this.quizzesTextView = quizzesTextView;
        this.quizzesTopTextView = quizzesTopTextView;
        this.quizzesView = quizzesView;
        this.roomIdDescTextView = roomIdDescTextView;
        this.roomIdTextView = roomIdTextView;
        this.rulesTopTextView = rulesTopTextView;
        this.rulesView = rulesView;
        this.selectPlayersButton = selectPlayersButton;
        this.selectQuizzesButton = selectQuizzesButton;
        this.selectRulesButton = selectRulesButton;
        this.slideBottomViewButton = slideBottomViewButton;
        this.startButton = startButton;
        this.suddenDeathEnabledTextView = suddenDeathEnabledTextView;
        this.suddenDeathView = suddenDeathView;
        this.topEndGamePointView = topEndGamePointView;
        this.topRulesView = topRulesView;
        this.topView = topView;
        this.totalQuizNumTextView = totalQuizNumTextView;
        this.totalQuizNumView = totalQuizNumView;
        this.wrongLifeNumTextView = wrongLifeNumTextView;
        this.wrongLifeView = wrongLifeView;
        this.wrongPointTextView = wrongPointTextView;
        this.wrongPointView = wrongPointView;
    }

    /**
     * Implements ViewBinding.getRoot with a narrower return type, so callers get a RelativeLayout
     * without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): with no parent, the inflated root is returned
     * detached and is not added to any view group.
     */
    @NonNull
    public static FragmentMultiFriendLobbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Lets the caller pick a parent and whether the root should be added to it; in both cases the
     * result is bound by bind before it is returned.
     */
    @NonNull
    public static FragmentMultiFriendLobbyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so LayoutInflater
        // returns the layout's own root rather than parent; bind needs that root, and the add to
        // parent is done separately just below.
        View root = inflater.inflate(R.layout.fragment_multi_friend_lobby, parent, false);
        // When attachToParent is true, parent must not be null, because parent.addView on a null
        // reference throws NullPointerException; with attachToParent false a null parent is
        // accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated root goes through the same checks as any view passed to bind by a
        // caller.
        return bind(root);
    }

    /**
     * Builds a binding over a view already inflated from this layout. Each step first stores the
     * id in id, then searches rootView and its descendants; on the first null it leaves the
     * labeled block with id still holding that step's id. Example: if the layout had no
     * descriptionView, the steps from addDescriptionButton through descriptionTextView would
     * succeed, the descriptionView check would break out, and the exception would name that id.
     * Later steps do not run, so only the first missing id is reported.
     */
    @NonNull
    public static FragmentMultiFriendLobbyBinding bind(@NonNull View rootView) {
        // Left unassigned here; Java's definite-assignment rule still accepts its use after the
        // block, since the block's first statement assigns it and every break comes after some
        // assignment.
        int id;
        // The block ends with a return, so it cannot finish normally; control reaches the lines
        // after it only through one of the breaks.
        missingId: {
            // R and com.ixnevel.quiz.R name the same class through the import, so mixing the two
            // spellings below changes nothing.
            id = com.ixnevel.quiz.R.id.addDescriptionButton;
            // findViewById is generic, so the result is cast to the declared type on assignment;
            // an element that has this id but a different view type throws ClassCastException here
            // instead of taking the missing-id path.
            Button addDescriptionButton = rootView.findViewById(id);
            if (addDescriptionButton == null) {
                break missingId;
            }

            id = R.id.answerableTextView;
            TextView answerableTextView = rootView.findViewById(id);
            if (answerableTextView == null) {
                break missingId;
            }

            // Same pattern for each remaining view: set id, look up, and break on null so that id
            // names the view that was missing.
            id = R.id.answerableView;
            RelativeLayout answerableView = rootView.findViewById(id);
            if (answerableView == null) {
                break missingId;
            }

            id = R.id.bottomEndGamePointView;
            RelativeLayout bottomEndGamePointView = rootView.findViewById(id);
            if (bottomEndGamePointView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.bottomRulesView;
            RelativeLayout bottomRulesView = rootView.findViewById(id);
            if (bottomRulesView == null) {
                break missingId;
            }

            id = R.id.bottomView;
            RelativeLayout bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.changePublicButton;
            Button changePublicButton = rootView.findViewById(id);
            if (changePublicButton == null) {
                break missingId;
            }

            id = R.id.copyRoomIdButton;
            ImageButton copyRoomIdButton = rootView.findViewById(id);
            if (copyRoomIdButton == null) {
                break missingId;
            }

            id = R.id.correctPointTextView;
            TextView correctPointTextView = rootView.findViewById(id);
            if (correctPointTextView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.correctPointView;
            RelativeLayout correctPointView = rootView.findViewById(id);
            if (correctPointView == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = rootView.findViewById(id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.descriptionView;
            RelativeLayout descriptionView = rootView.findViewById(id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.endGamePointManualTextView;
            TextView endGamePointManualTextView = rootView.findViewById(id);
            if (endGamePointManualTextView == null) {
                break missingId;
            }

            id = R.id.endGamePointTextView;
            TextView endGamePointTextView = rootView.findViewById(id);
            if (endGamePointTextView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.exitRoomButton;
            Button exitRoomButton = rootView.findViewById(id);
            if (exitRoomButton == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.firstCorrectPointTextView;
            TextView firstCorrectPointTextView = rootView.findViewById(id);
            if (firstCorrectPointTextView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.firstCorrectPointView;
            RelativeLayout firstCorrectPointView = rootView.findViewById(id);
            if (firstCorrectPointView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.firstWrongPointTextView;
            TextView firstWrongPointTextView = rootView.findViewById(id);
            if (firstWrongPointTextView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.firstWrongPointView;
            RelativeLayout firstWrongPointView = rootView.findViewById(id);
            if (firstWrongPointView == null) {
                break missingId;
            }

            // The chatkit input must also be found under rootView; a layout without it stops bind
            // at this step.
            id = R.id.input;
            MessageInput input = rootView.findViewById(id);
            if (input == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.leaderAnswerEnabledTextView;
            TextView leaderAnswerEnabledTextView = rootView.findViewById(id);
            if (leaderAnswerEnabledTextView == null) {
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

            id = R.id.leaderView;
            RelativeLayout leaderView = rootView.findViewById(id);
            if (leaderView == null) {
                break missingId;
            }

            id = R.id.maxPlayerManualView;
            RelativeLayout maxPlayerManualView = rootView.findViewById(id);
            if (maxPlayerManualView == null) {
                break missingId;
            }

            id = R.id.maxPlayerNumManualTextView;
            TextView maxPlayerNumManualTextView = rootView.findViewById(id);
            if (maxPlayerNumManualTextView == null) {
                break missingId;
            }

            id = R.id.maxPlayerNumTextView;
            TextView maxPlayerNumTextView = rootView.findViewById(id);
            if (maxPlayerNumTextView == null) {
                break missingId;
            }

            id = R.id.maxPlayerView;
            RelativeLayout maxPlayerView = rootView.findViewById(id);
            if (maxPlayerView == null) {
                break missingId;
            }

            // Because the steps run in a fixed order, a layout missing both this view and a later
            // one reports only this one.
            id = R.id.messagesList;
            MessagesList messagesList = rootView.findViewById(id);
            if (messagesList == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.multiFriendLobbyContainer;
            RelativeLayout multiFriendLobbyContainer = rootView.findViewById(id);
            if (multiFriendLobbyContainer == null) {
                break missingId;
            }

            id = R.id.notifyFollowerButton;
            Button notifyFollowerButton = rootView.findViewById(id);
            if (notifyFollowerButton == null) {
                break missingId;
            }

            id = R.id.playerNumTextView;
            TextView playerNumTextView = rootView.findViewById(id);
            if (playerNumTextView == null) {
                break missingId;
            }

            id = R.id.playersRecyclerView;
            RecyclerView playersRecyclerView = rootView.findViewById(id);
            if (playersRecyclerView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.playersTopTextView;
            TextView playersTopTextView = rootView.findViewById(id);
            if (playersTopTextView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.playersView;
            RelativeLayout playersView = rootView.findViewById(id);
            if (playersView == null) {
                break missingId;
            }

            id = R.id.publicTextView;
            TextView publicTextView = rootView.findViewById(id);
            if (publicTextView == null) {
                break missingId;
            }

            // The local type must match the field type; a mismatch between the two would not
            // compile.
            id = R.id.publicView;
            LinearLayout publicView = rootView.findViewById(id);
            if (publicView == null) {
                break missingId;
            }

            id = R.id.quizzesTextView;
            TextView quizzesTextView = rootView.findViewById(id);
            if (quizzesTextView == null) {
                break missingId;
            }

            id = R.id.quizzesTopTextView;
            TextView quizzesTopTextView = rootView.findViewById(id);
            if (quizzesTopTextView == null) {
                break missingId;
            }

            id = R.id.quizzesView;
            RelativeLayout quizzesView = rootView.findViewById(id);
            if (quizzesView == null) {
                break missingId;
            }

            id = R.id.roomIdDescTextView;
            TextView roomIdDescTextView = rootView.findViewById(id);
            if (roomIdDescTextView == null) {
                break missingId;
            }

            id = R.id.roomIdTextView;
            TextView roomIdTextView = rootView.findViewById(id);
            if (roomIdTextView == null) {
                break missingId;
            }

            id = R.id.rulesTopTextView;
            TextView rulesTopTextView = rootView.findViewById(id);
            if (rulesTopTextView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.rulesView;
            RelativeLayout rulesView = rootView.findViewById(id);
            if (rulesView == null) {
                break missingId;
            }

            id = R.id.selectPlayersButton;
            Button selectPlayersButton = rootView.findViewById(id);
            if (selectPlayersButton == null) {
                break missingId;
            }

            id = R.id.selectQuizzesButton;
            Button selectQuizzesButton = rootView.findViewById(id);
            if (selectQuizzesButton == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.selectRulesButton;
            Button selectRulesButton = rootView.findViewById(id);
            if (selectRulesButton == null) {
                break missingId;
            }

            id = R.id.slideBottomViewButton;
            ImageButton slideBottomViewButton = rootView.findViewById(id);
            if (slideBottomViewButton == null) {
                break missingId;
            }

            id = R.id.startButton;
            Button startButton = rootView.findViewById(id);
            if (startButton == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.suddenDeathEnabledTextView;
            TextView suddenDeathEnabledTextView = rootView.findViewById(id);
            if (suddenDeathEnabledTextView == null) {
                break missingId;
            }

            id = R.id.suddenDeathView;
            RelativeLayout suddenDeathView = rootView.findViewById(id);
            if (suddenDeathView == null) {
                break missingId;
            }

            id = R.id.topEndGamePointView;
            RelativeLayout topEndGamePointView = rootView.findViewById(id);
            if (topEndGamePointView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.topRulesView;
            RelativeLayout topRulesView = rootView.findViewById(id);
            if (topRulesView == null) {
                break missingId;
            }

            id = R.id.topView;
            RelativeLayout topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.totalQuizNumTextView;
            TextView totalQuizNumTextView = rootView.findViewById(id);
            if (totalQuizNumTextView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.totalQuizNumView;
            LinearLayout totalQuizNumView = rootView.findViewById(id);
            if (totalQuizNumView == null) {
                break missingId;
            }

            id = com.ixnevel.quiz.R.id.wrongLifeNumTextView;
            TextView wrongLifeNumTextView = rootView.findViewById(id);
            if (wrongLifeNumTextView == null) {
                break missingId;
            }

            id = R.id.wrongLifeView;
            RelativeLayout wrongLifeView = rootView.findViewById(id);
            if (wrongLifeView == null) {
                break missingId;
            }

            id = R.id.wrongPointTextView;
            TextView wrongPointTextView = rootView.findViewById(id);
            if (wrongPointTextView == null) {
                break missingId;
            }

            id = R.id.wrongPointView;
            RelativeLayout wrongPointView = rootView.findViewById(id);
            if (wrongPointView == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view. rootView is cast to
            // RelativeLayout only at this point, so a root of another type passes all lookups and
            // then throws ClassCastException rather than the missing-id exception.
            return new FragmentMultiFriendLobbyBinding((RelativeLayout) rootView, addDescriptionButton,
                    answerableTextView, answerableView, bottomEndGamePointView, bottomRulesView, bottomView,
                    changePublicButton, copyRoomIdButton, correctPointTextView, correctPointView, descriptionTextView,
                    descriptionView, endGamePointManualTextView, endGamePointTextView, exitRoomButton,
                    firstCorrectPointTextView, firstCorrectPointView, firstWrongPointTextView, firstWrongPointView,
                    input, leaderAnswerEnabledTextView, leaderAnswerView, leaderImage, leaderView, maxPlayerManualView,
                    maxPlayerNumManualTextView, maxPlayerNumTextView, maxPlayerView, messagesList,
                    multiFriendLobbyContainer, notifyFollowerButton, playerNumTextView, playersRecyclerView,
                    playersTopTextView, playersView, publicTextView, publicView, quizzesTextView, quizzesTopTextView,
                    quizzesView, roomIdDescTextView, roomIdTextView, rulesTopTextView, rulesView, selectPlayersButton,
                    selectQuizzesButton, selectRulesButton, slideBottomViewButton, startButton,
                    suddenDeathEnabledTextView, suddenDeathView, topEndGamePointView, topRulesView, topView,
                    totalQuizNumTextView, totalQuizNumView, wrongLifeNumTextView, wrongLifeView, wrongPointTextView,
                    wrongPointView);
        }
        // Turns the numeric id left by the failing step into its full resource name for the
        // message; getResourceName throws Resources.NotFoundException if the id has no name. The
        // local String shares its name with the block label, which Java allows because labels and
        // variables are in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name, so the exception text names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

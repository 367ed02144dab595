/*
 * Gives typed, non-null access to the four views of the fragment_multi_game_answer layout, along
 * the same path as the other binding: inflate inflates the layout and passes the root to bind, and
 * bind looks up each id in order, calling the constructor only when all are found. The first
 * missing id ends the call with a NullPointerException naming it.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentMultiGameAnswerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView answerPlayerText;

    @NonNull
    public final RelativeLayout answerPlayerView;

    @NonNull
    public final ImageView buttonImageView;

    @NonNull
    public final RecyclerView recyclerView;
    private FragmentMultiGameAnswerBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView answerPlayerText, @NonNull RelativeLayout answerPlayerView,
            @NonNull ImageView buttonImageView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.answerPlayerText = answerPlayerText;
        this.answerPlayerView = answerPlayerView;
        this.buttonImageView = buttonImageView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMultiGameAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMultiGameAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_multi_game_answer, parent, false);
        // parent must not be null when attachToParent is true, or parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMultiGameAnswerBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a null lookup breaks out with id naming that view; if recyclerView were
        // missing, the three earlier steps would succeed and the message would name the
        // recyclerView id.
        missingId: {
            id = R.id.answerPlayerText;
            // Each result is cast to its declared type, so an element of another type under this
            // id throws ClassCastException rather than the missing-id exception.
            TextView answerPlayerText = (TextView) rootView.findViewById(id);
            if (answerPlayerText == null) {
                break missingId;
            }

            id = R.id.answerPlayerView;
            RelativeLayout answerPlayerView = (RelativeLayout) rootView.findViewById(id);
            if (answerPlayerView == null) {
                break missingId;
            }

            id = R.id.buttonImageView;
            ImageView buttonImageView = (ImageView) rootView.findViewById(id);
            if (buttonImageView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // rootView is cast only after all four lookups succeed; a root that is not a
            // RelativeLayout fails here.
            return new FragmentMultiGameAnswerBinding((RelativeLayout) rootView, answerPlayerText,
                    answerPlayerView, buttonImageView, recyclerView);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

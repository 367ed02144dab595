/*
 * Holds typed references to the activity_update layout's RelativeLayout root, an ImageView and a
 * Button. Both inflate overloads pass the new tree to bind, which looks up the two children in
 * order and is the only caller of the private constructor, so each instance holds non-null views.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ActivityUpdateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView quizButtonImageView;

    @NonNull
    public final Button updateButton;

    private ActivityUpdateBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView quizButtonImageView, @NonNull Button updateButton) {
        this.rootView = rootView;
        this.quizButtonImageView = quizButtonImageView;
        this.updateButton = updateButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ width and height attributes have nothing to
        // become layout params for, and the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // Lookups run in declaration order, so if both children are missing the error names
            // quizButtonImageView, not updateButton.
            id = R.id.quizButtonImageView;
            ImageView quizButtonImageView = rootView.findViewById(id);
            if (quizButtonImageView == null) {
                break missingId;
            }

            id = R.id.updateButton;
            Button updateButton = rootView.findViewById(id);
            if (updateButton == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw ClassCastException.
            return new ActivityUpdateBinding((RelativeLayout) rootView, quizButtonImageView,
                    updateButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

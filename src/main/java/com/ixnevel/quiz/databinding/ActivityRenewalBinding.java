/*
 * Holds typed, non-null references to the four child views of the activity_renewal layout (an
 * ImageView, two TextViews and a Button) under a RelativeLayout root. The inflate overloads create
 * the tree and route it through bind, the sole caller of the private constructor. So an instance
 * exists only once every child has been found by id.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ActivityRenewalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView quizButtonImageView;

    @NonNull
    public final TextView renewalEndTextView;

    @NonNull
    public final TextView renewalTextView;

    @NonNull
    public final Button updateButton;

    private ActivityRenewalBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView quizButtonImageView, @NonNull TextView renewalEndTextView,
            @NonNull TextView renewalTextView, @NonNull Button updateButton) {
        // The constructor does no checks of its own; the non-null guarantee rests on bind having
        // found each view first.
        this.rootView = rootView;
        this.quizButtonImageView = quizButtonImageView;
        this.renewalEndTextView = renewalEndTextView;
        this.renewalTextView = renewalTextView;
        this.updateButton = updateButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRenewalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRenewalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the call returns the layout root, not parent; any
        // attaching happens on the next line instead.
        View root = inflater.inflate(R.layout.activity_renewal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRenewalBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // id is assigned before each lookup so that after a break it still names the view that
            // failed; a missing renewalTextView, for example, leaves id at R.id.renewalTextView.
            id = R.id.quizButtonImageView;
            ImageView quizButtonImageView = rootView.findViewById(id);
            if (quizButtonImageView == null) {
                break missingId;
            }

            id = R.id.renewalEndTextView;
            TextView renewalEndTextView = rootView.findViewById(id);
            if (renewalEndTextView == null) {
                break missingId;
            }

            id = R.id.renewalTextView;
            TextView renewalTextView = rootView.findViewById(id);
            if (renewalTextView == null) {
                break missingId;
            }

            id = R.id.updateButton;
            Button updateButton = rootView.findViewById(id);
            if (updateButton == null) {
                break missingId;
            }

            // If the layout's root is not a RelativeLayout, this cast throws ClassCastException
            // rather than the NullPointerException below.
            return new ActivityRenewalBinding((RelativeLayout) rootView, quizButtonImageView,
                    renewalEndTextView, renewalTextView, updateButton);
        }
        // getResourceName turns the int id into its package:type/entry name, so a missing
        // updateButton gives a message ending in id/updateButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds a typed reference to banTextView, the single TextView that the activity_tamper layout must
 * contain under its RelativeLayout root; instances are built only through bind, after that view is
 * found by id.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ActivityTamperBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView banTextView;

    private ActivityTamperBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView banTextView) {
        this.rootView = rootView;
        this.banTextView = banTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTamperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTamperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout's own root comes back because attachToRoot is false; if attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_tamper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTamperBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.banTextView;
            TextView banTextView = rootView.findViewById(id);
            if (banTextView == null) {
                break missingId;
            }

            // Reached only when banTextView was found; the cast requires the layout root to be a
            // RelativeLayout and throws ClassCastException otherwise.
            return new ActivityTamperBinding((RelativeLayout) rootView, banTextView);
        }
        // With one lookup, id can only hold R.id.banTextView here, so the message always names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

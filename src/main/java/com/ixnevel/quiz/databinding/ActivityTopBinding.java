/*
 * Holds typed references to the activity_top layout's RelativeLayout root, which getRoot returns,
 * and to dialogContainer, the one RelativeLayout it must contain. Instances come only from bind,
 * after that child is found by id.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ActivityTopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout dialogContainer;

    private ActivityTopBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout dialogContainer) {
        this.rootView = rootView;
        this.dialogContainer = dialogContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_top, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation, so addView keeps the layout params the root was
            // given from parent during inflate.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.dialogContainer;
            // findViewById searches rootView and its descendants, so the container may sit at any
            // depth in the layout.
            RelativeLayout dialogContainer = rootView.findViewById(id);
            if (dialogContainer == null) {
                break missingId;
            }

            return new ActivityTopBinding((RelativeLayout) rootView, dialogContainer);
        }
        // Only one lookup exists, so a failure here always reports dialogContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

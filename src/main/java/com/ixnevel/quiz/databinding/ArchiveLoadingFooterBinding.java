/*
 * Holds typed, non-null references to the archive_loading_footer layout's RelativeLayout root and
 * its seven children: two ImageViews, two TextViews, a Button, a nested RelativeLayout and a
 * ProgressBar. Both inflate overloads hand the inflated root to bind, which checks each child by
 * id in a fixed order and only then calls the private constructor. Passing a parent with
 * attachToParent false gives the root layout params from that parent but leaves the attaching to
 * the caller.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class ArchiveLoadingFooterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView buttonImageView;

    @NonNull
    public final ImageView diamondImage;

    @NonNull
    public final TextView diamondNumTextView;

    @NonNull
    public final Button increaseLimitButton;

    @NonNull
    public final TextView increaseLimitTextView;

    @NonNull
    public final RelativeLayout increaseLimitView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    /**
     * Seven views plus the root, in field order; swapping two arguments of the same type, such as
     * the two ImageViews or the two TextViews, would still compile and bind the wrong views.
     */
    private ArchiveLoadingFooterBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView buttonImageView, @NonNull ImageView diamondImage,
            @NonNull TextView diamondNumTextView, @NonNull Button increaseLimitButton,
            @NonNull TextView increaseLimitTextView, @NonNull RelativeLayout increaseLimitView,
            @NonNull ProgressBar loadingProgressBar) {
        this.rootView = rootView;
        this.buttonImageView = buttonImageView;
        this.diamondImage = diamondImage;
        this.diamondNumTextView = diamondNumTextView;
        this.increaseLimitButton = increaseLimitButton;
        this.increaseLimitTextView = increaseLimitTextView;
        this.increaseLimitView = increaseLimitView;
        this.loadingProgressBar = loadingProgressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArchiveLoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params and is attached nowhere, so
        // placing getRoot() is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArchiveLoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root rather than parent, which is
        // what bind expects.
        View root = inflater.inflate(R.layout.archive_loading_footer, parent, false);
        if (attachToParent) {
            // Only runs with attachToParent true; parent must then be non-null or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArchiveLoadingFooterBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // id is set before every lookup so the code after the block can name the view that was
            // missing.
            id = R.id.buttonImageView;
            ImageView buttonImageView = rootView.findViewById(id);
            if (buttonImageView == null) {
                break missingId;
            }

            id = R.id.diamondImage;
            // Lookup order decides the report: if both diamondImage and loadingProgressBar are
            // missing, only diamondImage is named.
            ImageView diamondImage = rootView.findViewById(id);
            if (diamondImage == null) {
                break missingId;
            }

            id = R.id.diamondNumTextView;
            TextView diamondNumTextView = rootView.findViewById(id);
            if (diamondNumTextView == null) {
                break missingId;
            }

            id = R.id.increaseLimitButton;
            Button increaseLimitButton = rootView.findViewById(id);
            if (increaseLimitButton == null) {
                break missingId;
            }

            id = R.id.increaseLimitTextView;
            TextView increaseLimitTextView = rootView.findViewById(id);
            if (increaseLimitTextView == null) {
                break missingId;
            }

            id = R.id.increaseLimitView;
            RelativeLayout increaseLimitView = rootView.findViewById(id);
            if (increaseLimitView == null) {
                break missingId;
            }

            id = R.id.loadingProgressBar;
            // loadingProgressBar is the last check; once it is found, the return below is the only
            // exit left in the block.
            ProgressBar loadingProgressBar = rootView.findViewById(id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after all seven
            // lookups have succeeded.
            return new ArchiveLoadingFooterBinding((RelativeLayout) rootView, buttonImageView,
                    diamondImage, diamondNumTextView, increaseLimitButton, increaseLimitTextView,
                    increaseLimitView, loadingProgressBar);
        }
        // For a missing increaseLimitButton, id still holds R.id.increaseLimitButton, so the
        // message ends with the entry name increaseLimitButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

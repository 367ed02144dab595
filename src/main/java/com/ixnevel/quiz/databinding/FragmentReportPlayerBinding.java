/*
 * Wraps the fragment_report_player layout, holding eleven view references: the root, the root
 * again as backgroundView, and nine children found by id. Both inflate overloads inflate the
 * layout and pass its root to bind. bind checks the children in a fixed order and either builds an
 * immutable instance through the private constructor or throws a NullPointerException naming the
 * first missing id. Callers then read the public final fields and getRoot.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevel.quiz.R;

public final class FragmentReportPlayerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView, because bind takes it from the root itself rather than
     * from a lookup, so changes through either field touch one view.
     */
    @NonNull
    public final RelativeLayout backgroundView;

    @NonNull
    public final TextView categoryTextView;

    @NonNull
    public final RelativeLayout categoryView;

    @NonNull
    public final EditText contentEditText;

    @NonNull
    public final RelativeLayout line;

    /**
     * Typed as RoundedImageView from the com.makeramen.roundedimageview library, so findViewById's
     * generic result is cast to that class on assignment.
     */
    @NonNull
    public final RoundedImageView playerImageView;

    @NonNull
    public final TextView playerNameTextView;

    @NonNull
    public final Button reportButton;

    @NonNull
    public final TextView reportContentTitleTextView;

    @NonNull
    public final TextView reportTitleTextView;

    private FragmentReportPlayerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout backgroundView, @NonNull TextView categoryTextView,
            @NonNull RelativeLayout categoryView, @NonNull EditText contentEditText,
            @NonNull RelativeLayout line, @NonNull RoundedImageView playerImageView,
            @NonNull TextView playerNameTextView, @NonNull Button reportButton,
            @NonNull TextView reportContentTitleTextView, @NonNull TextView reportTitleTextView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.categoryTextView = categoryTextView;
        this.categoryView = categoryView;
        this.contentEditText = contentEditText;
        this.line = line;
        this.playerImageView = playerImageView;
        this.playerNameTextView = playerNameTextView;
        this.reportButton = reportButton;
        this.reportContentTitleTextView = reportContentTitleTextView;
        this.reportTitleTextView = reportTitleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReportPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed over only for its layout params. Attaching is done by hand below,
        // so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.fragment_report_player, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportPlayerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each step sets id before its lookup, so a break reports the first absent view in this
        // order. For example: "Missing required view with ID:
        // com.ixnevel.quiz:id/categoryTextView".
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException rather than the missing-view exception.
            RelativeLayout backgroundView = (RelativeLayout) rootView;

            id = R.id.categoryTextView;
            TextView categoryTextView = rootView.findViewById(R.id.categoryTextView);
            if (categoryTextView == null) {
                break missingId;
            }

            id = R.id.categoryView;
            RelativeLayout categoryView = rootView.findViewById(R.id.categoryView);
            if (categoryView == null) {
                break missingId;
            }

            id = R.id.contentEditText;
            EditText contentEditText = rootView.findViewById(R.id.contentEditText);
            if (contentEditText == null) {
                break missingId;
            }

            id = R.id.line;
            RelativeLayout line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            id = R.id.playerImageView;
            // If a view with this id exists but is not a RoundedImageView, the assignment fails
            // with ClassCastException instead of breaking out.
            RoundedImageView playerImageView = rootView.findViewById(R.id.playerImageView);
            if (playerImageView == null) {
                break missingId;
            }

            id = R.id.playerNameTextView;
            TextView playerNameTextView = rootView.findViewById(R.id.playerNameTextView);
            if (playerNameTextView == null) {
                break missingId;
            }

            id = R.id.reportButton;
            Button reportButton = rootView.findViewById(R.id.reportButton);
            if (reportButton == null) {
                break missingId;
            }

            id = R.id.reportContentTitleTextView;
            TextView reportContentTitleTextView = rootView.findViewById(
                    R.id.reportContentTitleTextView);
            if (reportContentTitleTextView == null) {
                break missingId;
            }

            id = R.id.reportTitleTextView;
            TextView reportTitleTextView = rootView.findViewById(R.id.reportTitleTextView);
            if (reportTitleTextView == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root is passed twice, as rootView
            // and as backgroundView.
            return new FragmentReportPlayerBinding((RelativeLayout) rootView, backgroundView,
                    categoryTextView, categoryView, contentEditText, line, playerImageView,
                    playerNameTextView, reportButton, reportContentTitleTextView,
                    reportTitleTextView);
        }
        // Runs only after a break. id then holds the last id assigned, which is the one whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

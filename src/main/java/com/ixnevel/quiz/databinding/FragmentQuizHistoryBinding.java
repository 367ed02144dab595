/*
 * Wraps the fragment_quiz_history layout, holding its root RelativeLayout and three child views
 * found by id. Both inflate overloads end in bind, which checks each child in turn and either
 * builds an instance through the private constructor or throws naming the first id it could not
 * find.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentQuizHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout emptyView;

    @NonNull
    public final RelativeLayout isPlayingView;

    @NonNull
    public final ListView listView;

    /**
     * Private, so every instance comes from bind after each view has been found.
     */
    private FragmentQuizHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout emptyView, @NonNull RelativeLayout isPlayingView,
            @NonNull ListView listView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.isPlayingView = isPlayingView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuizHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuizHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets its layout params. Attaching happens by hand
        // below, and with attachToParent true a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_quiz_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuizHistoryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A null lookup breaks out of this labeled block, skipping the return and falling through
        // to the throw below.
        missingId: {
            id = R.id.emptyView;
            RelativeLayout emptyView = rootView.findViewById(R.id.emptyView);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.isPlayingView;
            RelativeLayout isPlayingView = rootView.findViewById(R.id.isPlayingView);
            if (isPlayingView == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = rootView.findViewById(R.id.listView);
            if (listView == null) {
                break missingId;
            }

            // The root cast runs only after all three lookups succeed, and it throws
            // ClassCastException if the root is not a RelativeLayout.
            return new FragmentQuizHistoryBinding((RelativeLayout) rootView, emptyView,
                    isPlayingView, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed, non-null references to the views of the activity_rankings layout: a RelativeLayout
 * root with a full-screen container, a TabLayout and a ViewPager. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each child by id and is the only caller of
 * the private constructor. So an instance exists only after all three children were found, and a
 * missing child makes bind throw before any object is made.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixnevel.quiz.R;

public final class ActivityRankingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout fullScreenContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private ActivityRankingsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout fullScreenContainer, @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.fullScreenContainer = fullScreenContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRankingsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is left unattached,
        // so placing getRoot() is up to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRankingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root instead of parent, which
        // bind needs; a non-null parent still supplies that root's layout params.
        View root = inflater.inflate(R.layout.activity_rankings, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, so a null parent combined with true throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRankingsBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.fullScreenContainer;
            RelativeLayout fullScreenContainer = rootView.findViewById(id);
            if (fullScreenContainer == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityRankingsBinding((RelativeLayout) rootView, fullScreenContainer,
                    tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the fragment_select_players layout. It holds its root RelativeLayout as both rootView and
 * backgroundView, plus twenty-two children found by id, among them two RecyclerViews, an EditText,
 * an ImageButton, an ImageView and a LinearLayout held as inviteAllButton. Both inflate overloads
 * inflate the layout and pass the root to bind, which also accepts a root inflated elsewhere. bind
 * looks up each child in a fixed order and builds an immutable instance through the private
 * constructor, or throws a NullPointerException naming the first id it could not find. Callers
 * then use the public final fields and getRoot.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentSelectPlayersBinding implements ViewBinding {
    /**
     * The inflated layout root. getRoot returns it, and bind stores the same object in
     * backgroundView.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout backgroundView;

    @NonNull
    public final RelativeLayout friendsEmptyView;

    /**
     * Typed as the androidx RecyclerView, so the view with this id must be that class or a
     * subclass, or the lookup's implicit cast throws ClassCastException.
     */
    @NonNull
    public final RecyclerView friendsRecyclerView;

    @NonNull
    public final RelativeLayout friendsView;

    /**
     * Typed LinearLayout, not Button: the view with this id must be a LinearLayout or a subclass
     * for bind to succeed.
     */
    @NonNull
    public final LinearLayout inviteAllButton;

    /**
     * Found by its own id, independently of inviteAllButton. bind does not require it to sit
     * inside that LinearLayout, only somewhere under the root.
     */
    @NonNull
    public final TextView inviteAllDiamondNumTextView;

    @NonNull
    public final TextView labelTextView;

    @NonNull
    public final RelativeLayout labelView;

    @NonNull
    public final RelativeLayout line;

    @NonNull
    public final Button loggedInAtSortButton;

    @NonNull
    public final Button ratingMultiSortButton;

    @NonNull
    public final Button ratingSortButton;

    @NonNull
    public final RelativeLayout searchBarView;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ImageButton searchFilterButton;

    @NonNull
    public final RelativeLayout searchFilterLabelEmptyView;

    @NonNull
    public final RecyclerView searchFilterLabelRecyclerView;

    @NonNull
    public final RelativeLayout searchFilterView;

    @NonNull
    public final ImageView searchImageView;

    @NonNull
    public final RelativeLayout searchView;

    @NonNull
    public final TextView selecPlayersTitleTextView;

    @NonNull
    public final Button shareRoomIdButton;

    @NonNull
    public final TextView sortTextView;

    /**
     * Private, and bind is its only caller. bind passes the root twice, as rootView and
     * backgroundView, followed by the twenty-two looked-up children in field order.
     */
    private FragmentSelectPlayersBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout backgroundView, @NonNull RelativeLayout friendsEmptyView,
            @NonNull RecyclerView friendsRecyclerView, @NonNull RelativeLayout friendsView,
            @NonNull LinearLayout inviteAllButton, @NonNull TextView inviteAllDiamondNumTextView,
            @NonNull TextView labelTextView, @NonNull RelativeLayout labelView,
            @NonNull RelativeLayout line, @NonNull Button loggedInAtSortButton,
            @NonNull Button ratingMultiSortButton, @NonNull Button ratingSortButton,
            @NonNull RelativeLayout searchBarView, @NonNull EditText searchEditText,
            @NonNull ImageButton searchFilterButton,
            @NonNull RelativeLayout searchFilterLabelEmptyView,
            @NonNull RecyclerView searchFilterLabelRecyclerView,
            @NonNull RelativeLayout searchFilterView, @NonNull ImageView searchImageView,
            @NonNull RelativeLayout searchView, @NonNull TextView selecPlayersTitleTextView,
            @NonNull Button shareRoomIdButton, @NonNull TextView sortTextView) {
        // Plain assignments with no checks. Non-null holds only because bind rejects every null
        // lookup before calling here.
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.friendsEmptyView = friendsEmptyView;
        this.friendsRecyclerView = friendsRecyclerView;
        this.friendsView = friendsView;
        this.inviteAllButton = inviteAllButton;
        this.inviteAllDiamondNumTextView = inviteAllDiamondNumTextView;
        this.labelTextView = labelTextView;
        this.labelView = labelView;
        this.line = line;
        this.loggedInAtSortButton = loggedInAtSortButton;
        this.ratingMultiSortButton = ratingMultiSortButton;
        this.ratingSortButton = ratingSortButton;
        this.searchBarView = searchBarView;
        this.searchEditText = searchEditText;
        this.searchFilterButton = searchFilterButton;
        this.searchFilterLabelEmptyView = searchFilterLabelEmptyView;
        this.searchFilterLabelRecyclerView = searchFilterLabelRecyclerView;
        this.searchFilterView = searchFilterView;
        this.searchImageView = searchImageView;
        this.searchView = searchView;
        this.selecPlayersTitleTextView = selecPlayersTitleTextView;
        this.shareRoomIdButton = shareRoomIdButton;
        this.sortTextView = sortTextView;
    }

    /**
     * Returns the RelativeLayout type instead of ViewBinding's View, so callers can use it as a
     * layout without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectPlayersBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach, so the root ends up
        // detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectPlayersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so the inflater returns this layout's own root; the parent, if
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_select_players, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView. The root
        // is added before bind runs, so a later missing-view exception leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectPlayersBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each break leaves this labeled block at once, skipping the constructor call and landing
        // on the throw after it.
        missingId: {
            // This cast comes before every lookup, so a root of another class fails with
            // ClassCastException and never reaches the missing-view path.
            RelativeLayout backgroundView = (RelativeLayout) rootView;

            id = R.id.friendsEmptyView;
            // findViewById checks the root and then its descendants depth-first, returning the
            // first match. The implicit cast to the declared type throws ClassCastException if
            // that match is of another class.
            RelativeLayout friendsEmptyView = rootView.findViewById(R.id.friendsEmptyView);
            if (friendsEmptyView == null) {
                break missingId;
            }

            id = R.id.friendsRecyclerView;
            RecyclerView friendsRecyclerView = rootView.findViewById(R.id.friendsRecyclerView);
            if (friendsRecyclerView == null) {
                break missingId;
            }

            id = R.id.friendsView;
            RelativeLayout friendsView = rootView.findViewById(R.id.friendsView);
            if (friendsView == null) {
                break missingId;
            }

            id = R.id.inviteAllButton;
            // The same implicit cast applies here: a view with this id that is not a LinearLayout
            // fails with ClassCastException instead of a break.
            LinearLayout inviteAllButton = rootView.findViewById(R.id.inviteAllButton);
            if (inviteAllButton == null) {
                break missingId;
            }

            id = R.id.inviteAllDiamondNumTextView;
            TextView inviteAllDiamondNumTextView = rootView.findViewById(
                    R.id.inviteAllDiamondNumTextView);
            if (inviteAllDiamondNumTextView == null) {
                break missingId;
            }

            id = R.id.labelTextView;
            TextView labelTextView = rootView.findViewById(R.id.labelTextView);
            if (labelTextView == null) {
                break missingId;
            }

            id = R.id.labelView;
            RelativeLayout labelView = rootView.findViewById(R.id.labelView);
            if (labelView == null) {
                break missingId;
            }

            // line uses the same id as the line lookups in the other bindings in this package.
            // That works because each search is confined to this root's tree.
            id = R.id.line;
            RelativeLayout line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            id = R.id.loggedInAtSortButton;
            Button loggedInAtSortButton = rootView.findViewById(R.id.loggedInAtSortButton);
            if (loggedInAtSortButton == null) {
                break missingId;
            }

            id = R.id.ratingMultiSortButton;
            Button ratingMultiSortButton = rootView.findViewById(R.id.ratingMultiSortButton);
            if (ratingMultiSortButton == null) {
                break missingId;
            }

            id = R.id.ratingSortButton;
            Button ratingSortButton = rootView.findViewById(R.id.ratingSortButton);
            if (ratingSortButton == null) {
                break missingId;
            }

            id = R.id.searchBarView;
            RelativeLayout searchBarView = rootView.findViewById(R.id.searchBarView);
            if (searchBarView == null) {
                break missingId;
            }

            id = R.id.searchEditText;
            EditText searchEditText = rootView.findViewById(R.id.searchEditText);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.searchFilterButton;
            // ImageButton, not Button: the view with this id must be an ImageButton or a subclass.
            ImageButton searchFilterButton = rootView.findViewById(R.id.searchFilterButton);
            if (searchFilterButton == null) {
                break missingId;
            }

            id = R.id.searchFilterLabelEmptyView;
            RelativeLayout searchFilterLabelEmptyView = rootView.findViewById(
                    R.id.searchFilterLabelEmptyView);
            if (searchFilterLabelEmptyView == null) {
                break missingId;
            }

            id = R.id.searchFilterLabelRecyclerView;
            // The second RecyclerView. It and friendsRecyclerView are separate views with separate
            // ids, and both are checked before any instance exists.
            RecyclerView searchFilterLabelRecyclerView = rootView.findViewById(
                    R.id.searchFilterLabelRecyclerView);
            if (searchFilterLabelRecyclerView == null) {
                break missingId;
            }

            id = R.id.searchFilterView;
            RelativeLayout searchFilterView = rootView.findViewById(R.id.searchFilterView);
            if (searchFilterView == null) {
                break missingId;
            }

            id = R.id.searchImageView;
            ImageView searchImageView = rootView.findViewById(R.id.searchImageView);
            if (searchImageView == null) {
                break missingId;
            }

            id = R.id.searchView;
            RelativeLayout searchView = rootView.findViewById(R.id.searchView);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.selecPlayersTitleTextView;
            TextView selecPlayersTitleTextView = rootView.findViewById(
                    R.id.selecPlayersTitleTextView);
            if (selecPlayersTitleTextView == null) {
                break missingId;
            }

            id = R.id.shareRoomIdButton;
            Button shareRoomIdButton = rootView.findViewById(R.id.shareRoomIdButton);
            if (shareRoomIdButton == null) {
                break missingId;
            }

            id = R.id.sortTextView;
            // The last check in the order; if it passes, all twenty-two children are known to be
            // non-null.
            TextView sortTextView = rootView.findViewById(R.id.sortTextView);
            if (sortTextView == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Adjacent parameters
            // such as the three sort Buttons share a type, so a reordering would still compile and
            // bind the wrong views.
            return new FragmentSelectPlayersBinding((RelativeLayout) rootView, backgroundView,
                    friendsEmptyView, friendsRecyclerView, friendsView, inviteAllButton,
                    inviteAllDiamondNumTextView, labelTextView, labelView, line, loggedInAtSortButton,
                    ratingMultiSortButton, ratingSortButton, searchBarView, searchEditText,
                    searchFilterButton, searchFilterLabelEmptyView, searchFilterLabelRecyclerView,
                    searchFilterView, searchImageView, searchView, selecPlayersTitleTextView,
                    shareRoomIdButton, sortTextView);
        }
        // getResourceName gives package:type/entry. For example, a missing sort label yields
        // "Missing required view with ID: com.ixnevel.quiz:id/sortTextView".
        String missingId = rootView.getResources().getResourceName(id);
        // Only the earliest missing view in the lookup order is named, even when several are
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

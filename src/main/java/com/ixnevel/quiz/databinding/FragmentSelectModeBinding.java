/*
 * Wraps the fragment_select_mode layout, keeping its root RelativeLayout twice (as rootView and
 * backgroundView) plus seventeen children found by id: buttons, text views, an EditText and
 * RelativeLayout containers. Both inflate overloads inflate the layout and hand its root to bind.
 * bind checks the children one at a time in a fixed order. If all are found, it builds an
 * immutable instance through the private constructor; otherwise it throws a NullPointerException
 * naming the first id it could not find. The fields are public and final, so callers read the
 * views directly and cannot replace them.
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

import com.ixnevel.quiz.R;

public final class FragmentSelectModeBinding implements ViewBinding {
    /**
     * Returned by getRoot, and the same object as backgroundView.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by id: bind takes the root itself for this field.
     */
    @NonNull
    public final RelativeLayout backgroundView;

    @NonNull
    public final RelativeLayout friendModeButtonsView;

    @NonNull
    public final RelativeLayout line;

    @NonNull
    public final RelativeLayout modeButtonsView;

    @NonNull
    public final Button multiAutoModeButton;

    @NonNull
    public final TextView multiAutoModeTextView;

    @NonNull
    public final RelativeLayout multiAutoModeView;

    @NonNull
    public final Button multiHelpButton;

    @NonNull
    public final Button multiManualModeButton;

    @NonNull
    public final TextView multiManualModeTextView;

    @NonNull
    public final RelativeLayout multiManualModeView;

    @NonNull
    public final Button multiModeButton;

    @NonNull
    public final EditText roomIdEditText;

    @NonNull
    public final RelativeLayout roomIdView;

    @NonNull
    public final Button searchRoomIdButton;

    @NonNull
    public final Button singleHelpButton;

    @NonNull
    public final Button singleModeButton;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private, so the only way to get an instance is through bind, either by way of an inflate
     * overload or by a direct bind call.
     */
    private FragmentSelectModeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout backgroundView,
            @NonNull RelativeLayout friendModeButtonsView, @NonNull RelativeLayout line,
            @NonNull RelativeLayout modeButtonsView, @NonNull Button multiAutoModeButton,
            @NonNull TextView multiAutoModeTextView, @NonNull RelativeLayout multiAutoModeView,
            @NonNull Button multiHelpButton, @NonNull Button multiManualModeButton,
            @NonNull TextView multiManualModeTextView,
            @NonNull RelativeLayout multiManualModeView, @NonNull Button multiModeButton,
            @NonNull EditText roomIdEditText, @NonNull RelativeLayout roomIdView,
            @NonNull Button searchRoomIdButton, @NonNull Button singleHelpButton,
            @NonNull Button singleModeButton, @NonNull TextView titleTextView) {
        // No checks happen here. The views are non-null only because bind breaks out on every null
        // before calling this constructor.
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.friendModeButtonsView = friendModeButtonsView;
        this.line = line;
        this.modeButtonsView = modeButtonsView;
        this.multiAutoModeButton = multiAutoModeButton;
        this.multiAutoModeTextView = multiAutoModeTextView;
        this.multiAutoModeView = multiAutoModeView;
        this.multiHelpButton = multiHelpButton;
        this.multiManualModeButton = multiManualModeButton;
        this.multiManualModeTextView = multiManualModeTextView;
        this.multiManualModeView = multiManualModeView;
        this.multiModeButton = multiModeButton;
        this.roomIdEditText = roomIdEditText;
        this.roomIdView = roomIdView;
        this.searchRoomIdButton = searchRoomIdButton;
        this.singleHelpButton = singleHelpButton;
        this.singleModeButton = singleModeButton;
        this.titleTextView = titleTextView;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the layout type
     * without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach, so the root has no layout params from a
        // container until one adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout root itself rather than
        // the parent; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_select_mode, parent, false);
        // Manual attach after inflating. A true flag with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception is thrown while the
        // root is already in the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSelectModeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // This is a labeled block, not a loop: each break leaves it at once, skipping the return
        // so that only the throw remains.
        missingId: {
            // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException and never reaches the missing-view message.
            RelativeLayout backgroundView = (RelativeLayout) rootView;

            // findViewById also matches the root itself and searches all descendants, returning
            // the first view with this id. The result is cast to the declared type, so a view of
            // another class with this id throws ClassCastException rather than breaking out.
            id = R.id.friendModeButtonsView;
            RelativeLayout friendModeButtonsView = rootView.findViewById(R.id.friendModeButtonsView);
            if (friendModeButtonsView == null) {
                break missingId;
            }

            // The id line is the same id the other bindings in this package use for their line
            // field. Lookups stay correct because each search is confined to this root's tree.
            id = R.id.line;
            RelativeLayout line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            id = R.id.modeButtonsView;
            RelativeLayout modeButtonsView = rootView.findViewById(R.id.modeButtonsView);
            if (modeButtonsView == null) {
                break missingId;
            }

            id = R.id.multiAutoModeButton;
            Button multiAutoModeButton = rootView.findViewById(R.id.multiAutoModeButton);
            if (multiAutoModeButton == null) {
                break missingId;
            }

            id = R.id.multiAutoModeTextView;
            TextView multiAutoModeTextView = rootView.findViewById(R.id.multiAutoModeTextView);
            if (multiAutoModeTextView == null) {
                break missingId;
            }

            id = R.id.multiAutoModeView;
            RelativeLayout multiAutoModeView = rootView.findViewById(R.id.multiAutoModeView);
            if (multiAutoModeView == null) {
                break missingId;
            }

            id = R.id.multiHelpButton;
            Button multiHelpButton = rootView.findViewById(R.id.multiHelpButton);
            if (multiHelpButton == null) {
                break missingId;
            }

            id = R.id.multiManualModeButton;
            Button multiManualModeButton = rootView.findViewById(R.id.multiManualModeButton);
            if (multiManualModeButton == null) {
                break missingId;
            }

            id = R.id.multiManualModeTextView;
            TextView multiManualModeTextView = rootView.findViewById(R.id.multiManualModeTextView);
            if (multiManualModeTextView == null) {
                break missingId;
            }

            id = R.id.multiManualModeView;
            RelativeLayout multiManualModeView = rootView.findViewById(R.id.multiManualModeView);
            if (multiManualModeView == null) {
                break missingId;
            }

            id = R.id.multiModeButton;
            Button multiModeButton = rootView.findViewById(R.id.multiModeButton);
            if (multiModeButton == null) {
                break missingId;
            }

            id = R.id.roomIdEditText;
            EditText roomIdEditText = rootView.findViewById(R.id.roomIdEditText);
            if (roomIdEditText == null) {
                break missingId;
            }

            id = R.id.roomIdView;
            RelativeLayout roomIdView = rootView.findViewById(R.id.roomIdView);
            if (roomIdView == null) {
                break missingId;
            }

            id = R.id.searchRoomIdButton;
            Button searchRoomIdButton = rootView.findViewById(R.id.searchRoomIdButton);
            if (searchRoomIdButton == null) {
                break missingId;
            }

            id = R.id.singleHelpButton;
            Button singleHelpButton = rootView.findViewById(R.id.singleHelpButton);
            if (singleHelpButton == null) {
                break missingId;
            }

            id = R.id.singleModeButton;
            Button singleModeButton = rootView.findViewById(R.id.singleModeButton);
            if (singleModeButton == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = rootView.findViewById(R.id.titleTextView);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null. Argument order must match
            // the constructor's parameter order, and several adjacent parameters share a type, so
            // a swap would still compile.
            return new FragmentSelectModeBinding((RelativeLayout) rootView, backgroundView,
                    friendModeButtonsView, line, modeButtonsView, multiAutoModeButton,
                    multiAutoModeTextView, multiAutoModeView, multiHelpButton,
                    multiManualModeButton, multiManualModeTextView, multiManualModeView,
                    multiModeButton, roomIdEditText, roomIdView, searchRoomIdButton,
                    singleHelpButton, singleModeButton, titleTextView);
        }
        // getResourceName turns the int id into package:type/entry form. For example, a missing
        // title gives "Missing required view with ID: com.ixnevel.quiz:id/titleTextView".
        String missingId = rootView.getResources().getResourceName(id);
        // One exception per call: if several views are absent, only the earliest in the lookup
        // order above is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the inquiry layout's text field and send button into one holder, along with the root
 * RelativeLayout. The inflate overloads build the view tree and hand it to bind. bind resolves
 * each child by ID and returns the holder only when both children are found; otherwise it throws
 * with the missing ID's resource name.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentInquiryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText inquiryEditText;

  @NonNull
  public final Button sendButton;

  private FragmentInquiryBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText inquiryEditText, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.inquiryEditText = inquiryEditText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a view is added at most once even when attachToParent is
    // true. A null parent combined with true throws at addView.
    View root = inflater.inflate(R.layout.fragment_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInquiryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are missing, the error names the edit text's
      // ID and not the button's.
      id = R.id.inquiryEditText;
      EditText inquiryEditText = rootView.findViewById(id);
      if (inquiryEditText == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      return new FragmentInquiryBinding((RelativeLayout) rootView, inquiryEditText, sendButton);
    }
    // getResourceName turns the numeric ID held in id into its full resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

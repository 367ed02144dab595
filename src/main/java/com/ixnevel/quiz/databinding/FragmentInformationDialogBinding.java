/*
 * Binds the fragment_information_dialog layout: inflate builds the tree and hands it to bind,
 * which finds twelve views by ID in a fixed order and throws a NullPointerException named after
 * the first one missing. Only a fully resolved tree reaches the private constructor, so every
 * public field is non-null. The root must be a RelativeLayout and is stored both as the private
 * root and as backgroundView. Five of its field names match those of FragmentInformationBinding,
 * but they are looked up in this class's own layout.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevel.quiz.R;

public final class FragmentInformationDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView agreementImageView;

  /**
   * Not looked up: bind stores the root itself here, so backgroundView and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final TextView diamondNumTextView;

  @NonNull
  public final Button getPointButton;

  @NonNull
  public final RelativeLayout getPointView;

  @NonNull
  public final TextView informationTitleTextView;

  @NonNull
  public final RelativeLayout informationView;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final TextView messageTextView;

  /**
   * Declared as a LinearLayout, and bind assigns it with that type, so the view under this ID must
   * be a LinearLayout or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout toggleAgreementButton;

  /**
   * Private; only bind calls it, passing the root twice, as rootView and as backgroundView.
   */
  private FragmentInformationDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView agreementImageView, @NonNull RelativeLayout backgroundView,
      @NonNull LinearLayout buttonView, @NonNull Button closeButton,
      @NonNull ImageView diamondImage, @NonNull TextView diamondNumTextView,
      @NonNull Button getPointButton, @NonNull RelativeLayout getPointView,
      @NonNull TextView informationTitleTextView, @NonNull RelativeLayout informationView,
      @NonNull RelativeLayout line, @NonNull TextView messageTextView,
      @NonNull LinearLayout toggleAgreementButton) {
    this.rootView = rootView;
    this.agreementImageView = agreementImageView;
    this.backgroundView = backgroundView;
    this.buttonView = buttonView;
    this.closeButton = closeButton;
    this.diamondImage = diamondImage;
    this.diamondNumTextView = diamondNumTextView;
    this.getPointButton = getPointButton;
    this.getPointView = getPointView;
    this.informationTitleTextView = informationTitleTextView;
    this.informationView = informationView;
    this.line = line;
    this.messageTextView = messageTextView;
    this.toggleAgreementButton = toggleAgreementButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root rather than parent, which bind must cast;
    // adding to parent, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_information_dialog, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws before any lookup is
    // made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the ID searched, so
    // the throw below can name it; the block otherwise ends in a return.
    missingId: {
      id = R.id.agreementImageView;
      ImageView agreementImageView = rootView.findViewById(id);
      if (agreementImageView == null) {
        break missingId;
      }

      // Cast after the agreementImageView lookup, so a tree missing agreementImageView reports
      // that ID before a non-RelativeLayout root could fail here with ClassCastException.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      id = R.id.buttonView;
      LinearLayout buttonView = rootView.findViewById(id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.diamondImage;
      ImageView diamondImage = rootView.findViewById(id);
      if (diamondImage == null) {
        break missingId;
      }

      id = R.id.diamondNumTextView;
      TextView diamondNumTextView = rootView.findViewById(id);
      if (diamondNumTextView == null) {
        break missingId;
      }

      id = R.id.getPointButton;
      Button getPointButton = rootView.findViewById(id);
      if (getPointButton == null) {
        break missingId;
      }

      id = R.id.getPointView;
      RelativeLayout getPointView = rootView.findViewById(id);
      if (getPointView == null) {
        break missingId;
      }

      id = R.id.informationTitleTextView;
      TextView informationTitleTextView = rootView.findViewById(id);
      if (informationTitleTextView == null) {
        break missingId;
      }

      id = R.id.informationView;
      RelativeLayout informationView = rootView.findViewById(id);
      if (informationView == null) {
        break missingId;
      }

      id = R.id.line;
      RelativeLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      // Last lookup; if both line and toggleAgreementButton were missing, only line would be
      // reported, since the search stops at the first failure.
      id = R.id.toggleAgreementButton;
      LinearLayout toggleAgreementButton = rootView.findViewById(id);
      if (toggleAgreementButton == null) {
        break missingId;
      }

      return new FragmentInformationDialogBinding((RelativeLayout) rootView, agreementImageView,
          backgroundView, buttonView, closeButton, diamondImage, diamondNumTextView, getPointButton,
          getPointView, informationTitleTextView, informationView, line, messageTextView,
          toggleAgreementButton);
    }
    // Example: if closeButton was the view missing, id still holds its ID and the message ends
    // with a full name of the form package:id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

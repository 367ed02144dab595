/*
 * Holds typed, non-null references to the views of the fragment_multi_lobby layout, so callers can
 * reach them without doing their own lookups. Callers either use an inflate method, which builds
 * the view tree and hands it to bind, or call bind on a tree they have already inflated. bind
 * looks up each required id in alphabetical field order. It constructs the binding only when every
 * view is present, and otherwise throws an exception naming the first missing id. Fields never
 * change once built, and getRoot returns the same RelativeLayout object that contentView refers
 * to.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ixnevel.quiz.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and every public
 * field is therefore non-null for the object's whole lifetime.
 */
public final class FragmentMultiLobbyBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and reached through getRoot to satisfy the
   * ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageButton closeStampButton;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final SpinKitView fadingCircleView;

  @NonNull
  public final TextView playerNumTextView;

  @NonNull
  public final LinearLayout playerNumView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton showStampButton;

  /**
   * stampButton1 through stampButton9 are nine separate fields rather than an array, so code that
   * handles them as a group must name each one; bind requires all nine to exist.
   */
  @NonNull
  public final Button stampButton1;

  @NonNull
  public final Button stampButton2;

  @NonNull
  public final Button stampButton3;

  @NonNull
  public final Button stampButton4;

  @NonNull
  public final Button stampButton5;

  @NonNull
  public final Button stampButton6;

  @NonNull
  public final Button stampButton7;

  @NonNull
  public final Button stampButton8;

  @NonNull
  public final Button stampButton9;

  @NonNull
  public final RelativeLayout stampContainer;

  @NonNull
  public final RelativeLayout stampView;

  @NonNull
  public final SpinKitView threeBounceView;

  @NonNull
  public final TextView waitingTextView;

  @NonNull
  public final LinearLayout waitingView;

  @NonNull
  public final ImageView wifiImage;

  /**
   * Only stores references and performs no checks, which is why it is reached only after bind has
   * verified each view.
   */
  private FragmentMultiLobbyBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelButton,
      @NonNull ImageButton closeStampButton, @NonNull RelativeLayout contentView,
      @NonNull SpinKitView fadingCircleView, @NonNull TextView playerNumTextView,
      @NonNull LinearLayout playerNumView, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton showStampButton, @NonNull Button stampButton1, @NonNull Button stampButton2,
      @NonNull Button stampButton3, @NonNull Button stampButton4, @NonNull Button stampButton5,
      @NonNull Button stampButton6, @NonNull Button stampButton7, @NonNull Button stampButton8,
      @NonNull Button stampButton9, @NonNull RelativeLayout stampContainer,
      @NonNull RelativeLayout stampView, @NonNull SpinKitView threeBounceView,
      @NonNull TextView waitingTextView, @NonNull LinearLayout waitingView,
      @NonNull ImageView wifiImage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeStampButton = closeStampButton;
    this.contentView = contentView;
    this.fadingCircleView = fadingCircleView;
    this.playerNumTextView = playerNumTextView;
    this.playerNumView = playerNumView;
    this.recyclerView = recyclerView;
    this.showStampButton = showStampButton;
    this.stampButton1 = stampButton1;
    this.stampButton2 = stampButton2;
    this.stampButton3 = stampButton3;
    this.stampButton4 = stampButton4;
    this.stampButton5 = stampButton5;
    this.stampButton6 = stampButton6;
    this.stampButton7 = stampButton7;
    this.stampButton8 = stampButton8;
    this.stampButton9 = stampButton9;
    this.stampContainer = stampContainer;
    this.stampView = stampView;
    this.threeBounceView = threeBounceView;
    this.waitingTextView = waitingTextView;
    this.waitingView = waitingView;
    this.wifiImage = wifiImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no LayoutParams from a container, so its own
    // width and height attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies LayoutParams here and the
    // result is the inflated layout itself, not the parent; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_multi_lobby, parent, false);
    // Passing true requires a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiLobbyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still holds the id that came
    // back null.
    int id;
    // Any break jumps past the constructor call straight to the exception code after this block.
    missingId: {
      id = R.id.cancelButton;
      // findViewById searches the root and its descendants and casts to the declared type, so a
      // view with this id but of another class throws ClassCastException here instead of reaching
      // the null check.
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeStampButton;
      ImageButton closeStampButton = rootView.findViewById(id);
      if (closeStampButton == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so contentView and getRoot() are the same object,
      // and a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.fadingCircleView;
      SpinKitView fadingCircleView = rootView.findViewById(id);
      if (fadingCircleView == null) {
        break missingId;
      }

      id = R.id.playerNumTextView;
      TextView playerNumTextView = rootView.findViewById(id);
      if (playerNumTextView == null) {
        break missingId;
      }

      id = R.id.playerNumView;
      LinearLayout playerNumView = rootView.findViewById(id);
      if (playerNumView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.showStampButton;
      ImageButton showStampButton = rootView.findViewById(id);
      if (showStampButton == null) {
        break missingId;
      }

      // Lookups stop at the first missing view; for example, if stampButton1 exists but
      // stampButton2 does not, id holds R.id.stampButton2 at the break and stampButton3 onward is
      // never searched.
      id = R.id.stampButton1;
      Button stampButton1 = rootView.findViewById(id);
      if (stampButton1 == null) {
        break missingId;
      }

      id = R.id.stampButton2;
      Button stampButton2 = rootView.findViewById(id);
      if (stampButton2 == null) {
        break missingId;
      }

      id = R.id.stampButton3;
      Button stampButton3 = rootView.findViewById(id);
      if (stampButton3 == null) {
        break missingId;
      }

      id = R.id.stampButton4;
      Button stampButton4 = rootView.findViewById(id);
      if (stampButton4 == null) {
        break missingId;
      }

      id = R.id.stampButton5;
      Button stampButton5 = rootView.findViewById(id);
      if (stampButton5 == null) {
        break missingId;
      }

      id = R.id.stampButton6;
      Button stampButton6 = rootView.findViewById(id);
      if (stampButton6 == null) {
        break missingId;
      }

      id = R.id.stampButton7;
      Button stampButton7 = rootView.findViewById(id);
      if (stampButton7 == null) {
        break missingId;
      }

      id = R.id.stampButton8;
      Button stampButton8 = rootView.findViewById(id);
      if (stampButton8 == null) {
        break missingId;
      }

      id = R.id.stampButton9;
      Button stampButton9 = rootView.findViewById(id);
      if (stampButton9 == null) {
        break missingId;
      }

      id = R.id.stampContainer;
      RelativeLayout stampContainer = rootView.findViewById(id);
      if (stampContainer == null) {
        break missingId;
      }

      id = R.id.stampView;
      RelativeLayout stampView = rootView.findViewById(id);
      if (stampView == null) {
        break missingId;
      }

      id = R.id.threeBounceView;
      SpinKitView threeBounceView = rootView.findViewById(id);
      if (threeBounceView == null) {
        break missingId;
      }

      id = R.id.waitingTextView;
      TextView waitingTextView = rootView.findViewById(id);
      if (waitingTextView == null) {
        break missingId;
      }

      id = R.id.waitingView;
      LinearLayout waitingView = rootView.findViewById(id);
      if (waitingView == null) {
        break missingId;
      }

      id = R.id.wifiImage;
      ImageView wifiImage = rootView.findViewById(id);
      if (wifiImage == null) {
        break missingId;
      }

      // The root is cast again here, but the earlier cast for contentView has already succeeded,
      // so this one cannot fail.
      return new FragmentMultiLobbyBinding((RelativeLayout) rootView, cancelButton, closeStampButton,
          contentView, fadingCircleView, playerNumTextView, playerNumView, recyclerView,
          showStampButton, stampButton1, stampButton2, stampButton3, stampButton4, stampButton5,
          stampButton6, stampButton7, stampButton8, stampButton9, stampContainer, stampView,
          threeBounceView, waitingTextView, waitingView, wifiImage);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/wifiImage when that view is absent, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null guarantees bind never yields a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout fragment_ad_banner, whose root RelativeLayout holds a single required AdView from
 * the Google Mobile Ads library, found by id. inflate builds the tree and hands the root to bind,
 * which returns the binding or throws.
 */
package com.ixnevel.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.ixnevel.quiz.R;

public final class FragmentAdBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  private FragmentAdBannerBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root, not parent, because attachToRoot is false. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdBannerBinding bind(@NonNull View rootView) {
    int id = R.id.adView;
    AdView adView = rootView.findViewById(id);
    // With only one view there is no labeled block, so the check throws at once, naming adView's
    // resource.
    if (adView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentAdBannerBinding((RelativeLayout) rootView, adView);
  }
}

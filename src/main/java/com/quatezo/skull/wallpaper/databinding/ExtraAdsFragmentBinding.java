/*
 * Binds the extra_ads_fragment layout, whose RelativeLayout root holds a close button, an ad
 * banner frame and a loading indicator, into final typed fields. The inflate overloads build the
 * tree and pass its root to bind. Bind looks up the three children by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.quatezo.skull.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quatezo.skull.wallpaper.R;

public final class ExtraAdsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Same object as the root, exposed publicly under its layout id.
   */
  @NonNull
  public final RelativeLayout extraAds;

  @NonNull
  public final FrameLayout vAdBanner;

  @NonNull
  public final ProgressBar vLoading;

  private ExtraAdsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnClose,
      @NonNull RelativeLayout extraAds, @NonNull FrameLayout vAdBanner,
      @NonNull ProgressBar vLoading) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.extraAds = extraAds;
    this.vAdBanner = vAdBanner;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraAdsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraAdsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView manually keeps root as the inflated view, while a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.extra_ads_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraAdsFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root itself serves as extraAds, so it needs no lookup and can never be the reported
      // id; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout extraAds = (RelativeLayout) rootView;

      id = R.id.vAdBanner;
      FrameLayout vAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (vAdBanner == null) {
        break missingId;
      }

      id = R.id.vLoading;
      ProgressBar vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      return new ExtraAdsFragmentBinding((RelativeLayout) rootView, btnClose, extraAds, vAdBanner,
          vLoading);
    }
    // Here id still holds the last id assigned before the break, for example R.id.vAdBanner when
    // the close button was found but the banner frame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

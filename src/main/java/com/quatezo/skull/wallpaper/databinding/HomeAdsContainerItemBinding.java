/*
 * Binds the home_ads_container_item layout, a CardView root with one FrameLayout child, so callers
 * get that frame as a typed field. inflate builds the tree and bind finds the child by id. If the
 * child is absent, bind throws a NullPointerException carrying the id's resource name.
 */
package com.quatezo.skull.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quatezo.skull.wallpaper.R;

public final class HomeAdsContainerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up by R.id.container; bind throws rather than leave it null.
   */
  @NonNull
  public final FrameLayout container;

  private HomeAdsContainerItemBinding(@NonNull CardView rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdsContainerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdsContainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching below keeps root as the card itself, while a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.home_ads_container_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdsContainerItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Even when the child lookup succeeded, the cast throws ClassCastException if the passed
      // root is not a CardView.
      return new HomeAdsContainerItemBinding((CardView) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

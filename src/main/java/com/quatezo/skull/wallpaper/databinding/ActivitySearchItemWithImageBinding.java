/*
 * Inflates or wraps one search result row with an image and a title, and returns the root
 * LinearLayout plus the ImageView and TextView. Both inflate overloads funnel into bind. bind
 * checks image first, then txt_title, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.quatezo.skull.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatezo.skull.wallpaper.R;

/**
 * Written by hand in place of the view binding class generated from
 * activity_search_item_with_image. Every child is checked in bind, so callers can use each field
 * without a null check.
 */
public final class ActivitySearchItemWithImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtTitle;

  private ActivitySearchItemWithImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.image = image;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchItemWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the row gets no layout params from a parent and stays
    // unattached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchItemWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards. Passing attachToParent true
    // with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.activity_search_item_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchItemWithImageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // If both children are missing, only image is reported, because the labeled block breaks at
      // the first null.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new ActivitySearchItemWithImageBinding((LinearLayout) rootView, image, txtTitle);
    }
    // The int id is turned into its full resource name so the message reads, for example, as one
    // ending in id/txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

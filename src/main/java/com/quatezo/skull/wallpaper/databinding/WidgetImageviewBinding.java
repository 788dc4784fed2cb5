/*
 * Wraps the widget_imageview layout, whose root is a single ImageView reachable through getRoot;
 * bind adds no lookups beyond a null check and a cast.
 */
package com.quatezo.skull.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quatezo.skull.wallpaper.R;

public final class WidgetImageviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Only reachable through bind, which has already checked and cast the view.
   */
  private WidgetImageviewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachment, when requested, is the separate addView call, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetImageviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an ImageView.
    return new WidgetImageviewBinding((ImageView) rootView);
  }
}

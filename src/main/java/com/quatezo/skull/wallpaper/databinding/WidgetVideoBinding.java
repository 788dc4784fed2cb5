/*
 * Gives typed access to the widget_video layout: a FrameLayout root and the ImageView with id
 * thumbnail inside it. The inflate overloads inflate detached, attach only on request, and hand
 * the root to bind, which throws if thumbnail is absent.
 */
package com.quatezo.skull.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quatezo.skull.wallpaper.R;

public final class WidgetVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Only bind constructs this, after thumbnail has been found.
   */
  private WidgetVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.widget_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVideoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The single lookup still uses the labeled-block pattern: a null thumbnail breaks out to the
    // error path.
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // ClassCastException if the root is not a FrameLayout.
      return new WidgetVideoBinding((FrameLayout) rootView, thumbnail);
    }
    // Turns the id into its resource name so the exception message identifies thumbnail by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

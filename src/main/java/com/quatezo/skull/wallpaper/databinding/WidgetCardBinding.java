/*
 * Wraps the widget_card layout, whose root is a CardView exposed only through getRoot; inflating
 * goes through bind, which checks for null and casts without looking up any children.
 */
package com.quatezo.skull.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quatezo.skull.wallpaper.R;

public final class WidgetCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private WidgetCardBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached CardView; the caller adds it to a hierarchy if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCardBinding bind(@NonNull View rootView) {
    // Explicit check so a null view fails with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type raises ClassCastException.
    return new WidgetCardBinding((CardView) rootView);
  }
}

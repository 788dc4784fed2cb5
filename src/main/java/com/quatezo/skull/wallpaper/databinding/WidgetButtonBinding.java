/*
 * Wraps the widget_button layout, whose root is a single Button with no children bound; inflate
 * creates it detached, optionally adds it to parent, and bind only null-checks and casts.
 */
package com.quatezo.skull.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quatezo.skull.wallpaper.R;

public final class WidgetButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private WidgetButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that addView below is the only attach; a true attachToParent
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.widget_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a Button.
    return new WidgetButtonBinding((Button) rootView);
  }
}

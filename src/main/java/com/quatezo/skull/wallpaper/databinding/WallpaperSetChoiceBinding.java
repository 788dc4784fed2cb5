/*
 * Gives typed access to the wallpaper_set_choice layout: a ConstraintLayout root and five
 * TextViews found by id. Both inflate overloads inflate the layout detached and add it to the
 * parent only when asked. They then pass the root to bind, which looks up each child in a fixed
 * order and throws on the first one it cannot find. The fields are final and set once, so a
 * binding keeps pointing at the tree it was built from.
 */
package com.quatezo.skull.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quatezo.skull.wallpaper.R;

public final class WallpaperSetChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnHomeScreen;

  @NonNull
  public final TextView btnHomeScreenLockScreen;

  @NonNull
  public final TextView btnLockScreen;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned a
   * non-null view.
   */
  private WallpaperSetChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnHomeScreen, @NonNull TextView btnHomeScreenLockScreen,
      @NonNull TextView btnLockScreen, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnHomeScreen = btnHomeScreen;
    this.btnHomeScreenLockScreen = btnHomeScreenLockScreen;
    this.btnLockScreen = btnLockScreen;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperSetChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root gets no layout params from a parent and
    // is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperSetChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params. Attaching is done by
    // addView below, which throws NullPointerException when attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.wallpaper_set_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperSetChoiceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the only normal exit is the
    // return at its end.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_home_screen;
      TextView btnHomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeScreen == null) {
        break missingId;
      }

      id = R.id.btn_home_screen_lock_screen;
      TextView btnHomeScreenLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeScreenLockScreen == null) {
        break missingId;
      }

      id = R.id.btn_lock_screen;
      TextView btnLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnLockScreen == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new WallpaperSetChoiceBinding((ConstraintLayout) rootView, btnCancel, btnHomeScreen,
          btnHomeScreenLockScreen, btnLockScreen, textView5);
    }
    // id still holds the last id tried, which is the missing one: if btn_cancel is found but
    // btn_home_screen is not, the message names btn_home_screen's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

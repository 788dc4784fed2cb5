/*
 * Gives typed access to the web_fragment layout: a ConstraintLayout root holding a FrameLayout, a
 * Guideline, a ContentLoadingProgressBar and a WebView. The inflate overloads inflate detached,
 * attach only on request, and delegate to bind. bind checks the four children in order and throws
 * naming the first missing id.
 */
package com.quatezo.skull.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quatezo.skull.wallpaper.R;

public final class WebFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final WebView web;

  /**
   * Only bind calls this, once all four lookups are non-null.
   */
  private WebFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull Guideline guideline, @NonNull ContentLoadingProgressBar progress,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.guideline = guideline;
    this.progress = progress;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps layout params from parent without attaching; the manual addView
    // then attaches. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.web_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: break jumps past the return to the error path, so the constructor runs only
    // when adContainer, guideline, progress and web were all found.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type raises
      // ClassCastException.
      return new WebFragmentBinding((ConstraintLayout) rootView, adContainer, guideline, progress,
          web);
    }
    // Resolves the failing id to its resource name, so a missing web view is reported with web's
    // resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

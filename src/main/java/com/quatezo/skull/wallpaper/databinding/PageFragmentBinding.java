/*
 * Binds the page_fragment layout, whose SwipeRefreshLayout root wraps an ad frame, a guideline, a
 * RecyclerView, a content-loading progress bar and an error text. inflate builds the tree, and
 * bind looks up the five children in order and then builds the binding from them and the root. A
 * missing child stops bind with a NullPointerException that names it, so every public field is
 * non-null once an instance exists.
 */
package com.quatezo.skull.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quatezo.skull.wallpaper.R;

public final class PageFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ContentLoadingProgressBar progress;

  /**
   * Refers to the same object as the private root, so this field and getRoot return the same view.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtError;

  private PageFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull Guideline guideline,
      @NonNull RecyclerView list, @NonNull ContentLoadingProgressBar progress,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView txtError) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.guideline = guideline;
    this.list = list;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps root as the inflated view, while a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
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

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so this step leaves id unchanged between the
      // progress and txt_error lookups; a root that is not a SwipeRefreshLayout fails here with
      // ClassCastException.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      return new PageFragmentBinding((SwipeRefreshLayout) rootView, adContainer, guideline, list,
          progress, swiperefresh, txtError);
    }
    // For example, if txt_error is missing, id was last set at the txt_error lookup, because the
    // swiperefresh step above does not touch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

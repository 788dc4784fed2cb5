/*
 * Holds the five required activity_search views under a LinearLayout root, checking all of them in
 * bind so a layout that lacks one fails when bound rather than on first use.
 */
package com.quatezo.skull.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatezo.skull.wallpaper.R;

/**
 * Written by hand in place of the view binding class generated from activity_search.
 * Every child is checked in bind, so callers can use each field without a null check.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EditText searchQuery;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so every instance passes through bind's checks.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMsg,
      @NonNull RecyclerView list, @NonNull ProgressBar loading, @NonNull EditText searchQuery,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.list = list;
    this.loading = loading;
    this.searchQuery = searchQuery;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that addView below is the single place the root joins parent;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so with both list and
    // toolbar absent only list is reported.
    missingId: {
      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, so list can sit at any depth.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.search_query;
      EditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      // toolbar is checked last; reaching the return means all five lookups found a view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, errorMsg, list, loading,
          searchQuery, toolbar);
    }
    // id still holds the value from the failed step, which is why every step assigns it before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the music_fragment layout, a ConstraintLayout root holding an ad frame, a JcPlayerView and
 * a RecyclerView list. inflate builds the tree and hands it to bind. Bind resolves the three
 * children in the order ad_container, jcplayer, list and builds the binding only when all are
 * present. The first id not found is reported in a NullPointerException.
 */
package com.quatezo.skull.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.jean.jcplayer.view.JcPlayerView;
import androidx.viewbinding.ViewBindings;
import com.quatezo.skull.wallpaper.R;

public final class MusicFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final JcPlayerView jcplayer;

  @NonNull
  public final RecyclerView list;

  private MusicFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull JcPlayerView jcplayer,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.jcplayer = jcplayer;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with a manual addView keeps root as the inflated view, while a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.music_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.jcplayer;
      // findChildViewById is generic, so a view of another type under this id fails with
      // ClassCastException at this assignment rather than returning null.
      JcPlayerView jcplayer = ViewBindings.findChildViewById(rootView, id);
      if (jcplayer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a ConstraintLayout.
      return new MusicFragmentBinding((ConstraintLayout) rootView, adContainer, jcplayer, list);
    }
    // For example, if jcplayer is missing, ad_container was already found, so id is R.id.jcplayer
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

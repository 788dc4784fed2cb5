/*
 * Binds one row of the music_fragment_item layout, a ConstraintLayout root with a single TextView,
 * and gives callers typed access to that text view. The inflate overloads create the row and bind
 * looks up txt_music. If txt_music is absent, bind throws a NullPointerException with the id's
 * resource name.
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

public final class MusicFragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtMusic;

  private MusicFragmentItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtMusic) {
    this.rootView = rootView;
    this.txtMusic = txtMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have nothing to build params from; the
   * three-argument form with a parent and false keeps those params and leaves attachment to the
   * caller.
   */
  @NonNull
  public static MusicFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching manually keeps root as the row itself whichever flag is
    // passed.
    View root = inflater.inflate(R.layout.music_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicFragmentItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.txt_music;
      TextView txtMusic = ViewBindings.findChildViewById(rootView, id);
      if (txtMusic == null) {
        break missingId;
      }

      // Built only after txt_music was found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new MusicFragmentItemBinding((ConstraintLayout) rootView, txtMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

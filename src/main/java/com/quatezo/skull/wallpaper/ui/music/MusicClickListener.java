/*
 * Routes a view click by kind to one of three owners: kind 0 hands a music item to
 * MusicListAdapter's selection callback, kind 1 hands a search item to SearchListAdapter's click
 * callback, and any other kind taps the home-and-lock-screen button of a wallpaper bottom sheet.
 */
package com.quatezo.skull.wallpaper.ui.music;

import android.view.View;

import com.quatezo.skull.wallpaper.R;
import com.quatezo.skull.wallpaper.repositories.MusicRepository;
import com.quatezo.skull.wallpaper.repositories.SearchRepository;
import com.quatezo.skull.wallpaper.ui.search.SearchListAdapter;
import com.quatezo.skull.wallpaper.ui.wallpaper.SetWallpaperBottomSheet;

public final class MusicClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MusicClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((MusicListAdapter) this.owner).getOnMusicSelected().invoke((MusicRepository.MusicItem) this.payload);
                return;
            case 1:
                // Only this callback is null-checked, so a search adapter with no click handler
                // simply ignores the tap.
                if (((SearchListAdapter) this.owner).getOnClickItem() != null) ((SearchListAdapter) this.owner).getOnClickItem().invoke((SearchRepository.SearchItem) this.payload);
                return;
            default:
                ((SetWallpaperBottomSheet) this.owner).requireView().findViewById(R.id.btn_home_screen_lock_screen).callOnClick();
                return;
        }
    }
}

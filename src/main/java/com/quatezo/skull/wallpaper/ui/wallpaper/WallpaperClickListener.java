/*
 * One View.OnClickListener type serves two different click sources. The kind fixed at construction
 * decides how target and argument are cast when a click arrives.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper;

import android.view.View;

import com.quatezo.skull.wallpaper.R;
import com.quatezo.skull.wallpaper.repositories.WallpaperRepository;

// Shared click listener; kind selects which handler receives the click.
public final class WallpaperClickListener implements View.OnClickListener {
    /**
     * 0 selects the bottom-sheet path; any other value selects the list-adapter path.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public WallpaperClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // For example, kind 0 casts target to SetWallpaperBottomSheet and ignores argument, while
        // kind 1 casts target to WallpaperListAdapter and argument to the tapped ImageItem.
        switch (kind) {
            case 0:
                ((SetWallpaperBottomSheet) target).requireView().findViewById(R.id.btn_home_screen).callOnClick();
                break;
            default:
                // If the adapter has no click callback set, the click is dropped silently.
                if (((WallpaperListAdapter) target).getOnWallpaperClick() != null) ((WallpaperListAdapter) target).getOnWallpaperClick().invoke((WallpaperRepository.ImageItem) argument);
                break;
        }
    }
}

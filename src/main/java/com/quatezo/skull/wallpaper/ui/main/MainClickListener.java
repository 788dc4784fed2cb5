package com.quatezo.skull.wallpaper.ui.main;

import android.app.WallpaperManager;
import android.view.View;

import com.quatezo.skull.wallpaper.models.DrawerItem;
import com.quatezo.skull.wallpaper.ui.wallpaper.SetWallpaperBottomSheet;

/**
 * The kind value selects the handler; owner and payload must have the types that handler casts
 * them to.
 */
public final /* synthetic */ class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public /* synthetic */ MainClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                DrawerAdapter.handleItemClick((DrawerAdapter) this.owner, (DrawerItem) this.payload, v);
                return;
            default:
                // Every kind except 0 lands here, so a wrong kind shows up as a
                // ClassCastException.
                SetWallpaperBottomSheet.setLockScreenWallpaper((SetWallpaperBottomSheet) this.owner, (WallpaperManager) this.payload, v);
                return;
        }
    }
}

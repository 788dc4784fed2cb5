/*
 * Dispatches a view click by kind: kind 0 forwards a drawer item and the view to
 * DrawerAdapter.handleItemClick, and any other kind makes a wallpaper bottom sheet simulate a tap
 * on its lock-screen button.
 */
package com.quatezo.skull.wallpaper.ui.main;

import android.view.View;

import com.quatezo.skull.wallpaper.R;
import com.quatezo.skull.wallpaper.models.DrawerItem;
import com.quatezo.skull.wallpaper.ui.wallpaper.SetWallpaperBottomSheet;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MainClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((DrawerAdapter) this.owner).handleItemClick((DrawerItem) this.payload, v);
                return;
            default:
                ((SetWallpaperBottomSheet) this.owner).requireView().findViewById(R.id.btn_lock_screen).callOnClick();
                return;
        }
    }
}

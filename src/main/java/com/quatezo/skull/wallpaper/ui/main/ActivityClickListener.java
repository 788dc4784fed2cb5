package com.quatezo.skull.wallpaper.ui.main;

import android.view.View;

public final /* synthetic */ class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity activity;

    /**
     * Kind 0 needs a MainActivity and any other kind a VideoFullscreenActivity, or onClick throws
     * ClassCastException.
     */
    public /* synthetic */ ActivityClickListener(androidx.appcompat.app.AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Hands off to a handler on the activity and passes the clicked view along.
        switch (this.kind) {
            case 0:
                ((com.quatezo.skull.wallpaper.ui.main.MainActivity) this.activity).onToolbarNavigationClick(v);
                return;
            default:
                ((com.quatezo.skull.wallpaper.ui.video_fullscreen.VideoFullscreenActivity) this.activity).onOrientationIconClick(v);
                return;
        }
    }
}

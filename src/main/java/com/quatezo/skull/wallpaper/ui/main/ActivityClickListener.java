/*
 * Routes a view click to one of two activity handlers, chosen by an integer kind fixed at
 * construction, so one listener class serves both a toolbar navigation click and a
 * fullscreen-video orientation icon.
 */
package com.quatezo.skull.wallpaper.ui.main;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quatezo.skull.wallpaper.ui.video_fullscreen.VideoFullscreenActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Hands off to a handler on the activity and passes the clicked view along.
        switch (this.kind) {
            case 0:
                ((MainActivity) this.activity).onToolbarNavigationClick(v);
                return;
            // Any kind other than 0 lands here and casts the activity to VideoFullscreenActivity.
            default:
                ((VideoFullscreenActivity) this.activity).onOrientationIconClick(v);
                return;
        }
    }
}

/*
 * Routes two callback interfaces to WallpaperFragment. A finished Play Core task goes to
 * onReviewTask, and each observed value is cast to WallpaperData and passed to onWallpaperData.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper;

import androidx.lifecycle.Observer;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class WallpaperUpdateObserver implements OnCompleteListener, Observer {
    public final WallpaperFragment fragment;

    public WallpaperUpdateObserver(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        fragment.onReviewTask(task);
    }

    @Override
    public final void onChanged(Object obj) {
        // An observed value of any other type throws ClassCastException here.
        fragment.onWallpaperData((WallpaperViewModel.WallpaperData) obj);
    }
}

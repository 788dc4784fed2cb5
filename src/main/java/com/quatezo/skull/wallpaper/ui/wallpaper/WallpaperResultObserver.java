/*
 * Routes two callback interfaces to WallpaperFragment. An activity result is cast to
 * ActivityResult and passed to onPreviewPageResult, and each observed value is cast to String and
 * passed to onTitleChanged.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

public final class WallpaperResultObserver implements ActivityResultCallback, Observer {
    public final WallpaperFragment fragment;

    public WallpaperResultObserver(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        fragment.onPreviewPageResult((ActivityResult) obj);
    }

    @Override
    public final void onChanged(Object obj) {
        // An observed value that is not a String throws ClassCastException here.
        fragment.onTitleChanged((String) obj);
    }
}

/*
 * Computes AdMob adaptive banner sizes from the receiver view's width converted to dp, and uses
 * the full display width when the view is not measured yet (width 0). For example, 1080 px at
 * density 2.75 gives 392 dp, truncated by toInt.
 */
package com.quatezo.skull.wallpaper.helpers

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import com.google.android.gms.ads.AdSize

fun View.admobAnchoredAdaptiveBannerAdSize(
    activity: Activity
): AdSize {
    val displayMetrics = DisplayMetrics()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // From R onward the activity's display gives real metrics, which cover the whole display
        // including system decorations.
        activity.display?.getRealMetrics(displayMetrics)
    } else {
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    }
    val density = displayMetrics.density
    var adWidthPixels = width.toFloat()
    if (adWidthPixels == 0f) {
        adWidthPixels = displayMetrics.widthPixels.toFloat()
    }
    val adWidth = (adWidthPixels / density).toInt()

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
}

fun View.admobInlineAdaptiveBannerAdSize(
    activity: Activity,
    maxHeight: Int? = null
): AdSize {
    val displayMetrics = DisplayMetrics()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.display?.getRealMetrics(displayMetrics)
    } else {
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    }
    val density = displayMetrics.density
    var adWidthPixels = width.toFloat()
    if (adWidthPixels == 0f) {
        adWidthPixels = displayMetrics.widthPixels.toFloat()
    }
    val adWidth = (adWidthPixels / density).toInt()

    // A given maxHeight in dp caps the inline banner; without it, the SDK picks a height suited to
    // the current orientation.
    return if (maxHeight != null) {
        AdSize.getInlineAdaptiveBannerAdSize(adWidth, maxHeight)
    } else {
        AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, adWidth)
    }
}

/*
 * Loads an AppLovin native ad and places the view the SDK renders into an optional container. It
 * reports load, failure and click through the same three optional lambdas that the banner helper
 * uses. The loader, the current MaxAd and the displayed view are kept in public fields so
 * onDestroy can release them in order: first the ad through its loader, then the loader, then the
 * view.
 */
package com.quatezo.skull.wallpaper.helpers

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.AdView

class AdNativeHelper(
    private val containerView: FrameLayout? = null,
    private val activity: Activity,
    private val adNetwork: String,
    private val unitId: String,
    private val size: String,
    private val keywords: List<String>
) {
    /**
     * The loader is kept next to its current ad because a native ad is released through the loader
     * that produced it.
     */
    var nativeAdLoader: MaxNativeAdLoader? = null
    var nativeAd: MaxAd? = null

    var adView: View? = null

    var onAdFailedToLoad: (() -> Unit)? = null
    var onAdOpened: (() -> Unit)? = null
    var onAdShow: (() -> Unit)? = null

    private fun applovinLoad() {
        nativeAdLoader = MaxNativeAdLoader(unitId, activity).apply {
            setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                    // A later load replaces the earlier ad, so the old ad is released through the
                    // loader before nativeAd is overwritten.
                    if (nativeAd != null) {
                        nativeAdLoader!!.destroy(nativeAd)
                    }
                    nativeAd = ad
                    view?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    adView = view
                    if (size == "MEDIUM") {
                        // Padding is in pixels, and the 24 px bottom padding is added only for the
                        // "MEDIUM" size.
                        adView?.setPadding(0, 0, 0, 24)
                    }
                    // With a null container the view is not attached, but callers can still read
                    // it from adView.
                    containerView?.addView(adView)
                    onAdShow?.invoke()
                }

                override fun onNativeAdLoadFailed(
                    adUnitId: String,
                    error: MaxError
                ) {
                    onAdFailedToLoad?.invoke()
                }

                override fun onNativeAdClicked(p0: MaxAd) {
                    onAdOpened?.invoke()
                }
            })
        }
        nativeAdLoader?.loadAd()
    }

    fun load() {
        // Only the AppLovin network is handled here. Any other value, the AdMob one included,
        // makes load() do nothing.
        if (adNetwork == Consts.NETWORK_APPLOVIN) {
            applovinLoad()
        }
    }

    fun onDestroy() {
        // A loaded native ad is released through its loader, and then the loader itself.
        nativeAd?.let { nativeAdLoader?.destroy(it) }
        nativeAdLoader?.destroy()
        adView?.let {
            if (it is AdView) {
                it.destroy()
            } else if (it is MaxAdView) {
                it.destroy()
            }
        }
    }

    fun onPause() {
        adView?.let {
            if (it is AdView) {
                it.pause()
            }
        }
    }

    fun onResume() {
        adView?.let {
            if (it is AdView) {
                it.resume()
            }
        }
    }

}

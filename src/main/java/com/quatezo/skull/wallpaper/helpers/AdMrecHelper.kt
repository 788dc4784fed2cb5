/*
 * Puts a medium-rectangle banner from either AdMob or AppLovin into a given FrameLayout and
 * forwards the SDK's callbacks to three optional lambdas. load() picks the network, builds that
 * SDK's view, stores it in adView, attaches it to the container and then requests an ad. The later
 * onResume, onPause and onDestroy calls check adView's runtime type to decide which SDK call to
 * make. They do nothing until load() has run with a network it recognises.
 */
package com.quatezo.skull.wallpaper.helpers

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * adNetwork decides which SDK load() uses. type is read only on the AdMob path: "MREC" gives the
 * fixed medium rectangle, and "MREC_ADAPTIVE" gives a size computed from the container.
 */
class AdMrecHelper(
    private val containerView: FrameLayout,
    private val activity: Activity,
    private val adNetwork: String,
    private val unitId: String,
    private val keywords: List<String>,
    private val type: String = "MREC",
) {
    /**
     * Holds the SDK view created by the last load() call. It stays null if load() is never called
     * or gets an unknown network.
     */
    private var adView: View? = null

    /**
     * The SDK listeners call these. onAdShow fires on a successful load. onAdFailedToLoad fires
     * when a load fails, and for AppLovin also when display fails. onAdOpened fires when an AdMob
     * ad opens or an AppLovin ad is clicked.
     */
    var onAdFailedToLoad: (() -> Unit)? = null
    var onAdOpened: (() -> Unit)? = null
    var onAdShow: (() -> Unit)? = null

    private fun admobLoad() {
        val adRequest = AdRequest.Builder().apply {
            keywords.forEach { this.addKeyword(it) }
        }.build()

        val adView = AdView(activity).apply {
            this.adUnitId = this@AdMrecHelper.unitId

            if (type == "MREC") {
                this.adSize = AdSize.MEDIUM_RECTANGLE
            } else if (type == "MREC_ADAPTIVE") {
                this.adSize = containerView.admobInlineAdaptiveBannerAdSize(activity, 320)
            }

            adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    onAdFailedToLoad?.invoke()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    onAdShow?.invoke()
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    onAdOpened?.invoke()
                }
            }
        }
        this.adView = adView

        // The view is attached before the request is made, so it is already in the layout when the
        // ad arrives.
        containerView.addView(adView)
        adView.loadAd(adRequest)
    }

    private fun applovinLoad() {
        val adView = MaxAdView(
            this@AdMrecHelper.unitId,
            MaxAdFormat.MREC,
            activity
        )
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is 250 dp converted to this device's pixels. The width fills the container
        // and the view is centred.
        val heightPx = AppLovinSdkUtils.dpToPx(activity, 250)

        adView.setLayoutParams(
            FrameLayout.LayoutParams(
                width,
                heightPx,
                Gravity.CENTER
            )
        )

        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(p0: MaxAd?) {
                // Auto refresh is stopped once an ad loads, so later refreshes do not replace the
                // ad that was just reported through onAdShow.
                adView.stopAutoRefresh()
                onAdShow?.invoke()
            }

            override fun onAdLoadFailed(
                adUnitId: String?,
                error: MaxError?
            ) {
                onAdFailedToLoad?.invoke()
            }

            override fun onAdDisplayFailed(
                p0: MaxAd?,
                error: MaxError?
            ) {
                onAdFailedToLoad?.invoke()
            }

            override fun onAdDisplayed(p0: MaxAd?) {}

            override fun onAdHidden(p0: MaxAd?) {}

            override fun onAdClicked(p0: MaxAd?) {
                onAdOpened?.invoke()
            }

            override fun onAdExpanded(p0: MaxAd?) {}

            override fun onAdCollapsed(p0: MaxAd?) {}

        })

        this.adView = adView
        containerView.addView(adView)
        adView.loadAd()
    }

    /**
     * A network string that matches neither constant creates no view, and the lifecycle methods
     * then have nothing to act on.
     */
    fun load() {
        if (adNetwork == Consts.NETWORK_ADMOB) {
            admobLoad()
        } else if (adNetwork == Consts.NETWORK_APPLOVIN) {
            applovinLoad()
        }
    }

    /**
     * Only an AdMob AdView is resumed or paused. A MaxAdView is left alone here and released only
     * in onDestroy.
     */
    fun onResume() {
        val adView = adView
        if (adView is AdView) {
            adView.resume()
        }
    }

    fun onPause() {
        val adView = adView
        if (adView is AdView) {
            adView.pause()
        }
    }

    fun onDestroy() {
        val adView = adView
        if (adView is AdView) {
            adView.destroy()
        } else if (adView is MaxAdView) {
            adView.destroy()
        }
    }
}

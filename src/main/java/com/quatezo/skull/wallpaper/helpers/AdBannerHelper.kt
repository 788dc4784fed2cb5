/*
 * Loads and manages one banner ad inside a given container, from either AdMob or AppLovin MAX as
 * chosen by the network string. Callers set the three callbacks, call load, then forward the
 * host's pause, resume and destroy to the matching methods. Those methods dispatch on the runtime
 * type of the stored view, so they do nothing before load or when the network string matches
 * neither branch. The AdMob view joins the container only after it loads, while the MAX view is
 * added at once and fills in when its ad arrives.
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
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdBannerHelper(
    private val containerView: FrameLayout,
    private val activity: Activity,
    private val adNetwork: String,
    private val unitId: String,
    private val keywords: List<String>
) {

    /**
     * Holds whichever SDK view load created, typed as View so the lifecycle methods can tell the
     * two apart with is checks.
     */
    private var adView: View? = null

    var onAdShow: (() -> Unit)? = null
    var onAdFailedToLoad: (() -> Unit)? = null
    var onAdOpened: (() -> Unit)? = null

    // ADMOB

    private fun admobLoad() {
        val request = AdRequest.Builder()
            .apply {
                keywords.forEach {
                    addKeyword(it)
                }
            }
            .build()
        val adMobView = AdView(activity).apply {
            adUnitId = unitId
            // The size comes from the container's current width, or from the screen width when the
            // container hasn't been laid out yet.
            adSize = containerView.admobAnchoredAdaptiveBannerAdSize(activity)
            adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    onAdFailedToLoad?.invoke()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Index 0 puts the banner first in the FrameLayout, so it is drawn beneath any
                    // children already there.
                    containerView.addView(this@apply, 0)
                    onAdShow?.invoke()
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    onAdOpened?.invoke()
                }
            }
        }
        adView = adMobView
        adMobView.loadAd(request)
    }

    // APPLOVIN

    private fun applovinLoad() {
        // This local shadows the field, which is why the field is set through this@AdBannerHelper
        // further down.
        val adView = MaxAdView(unitId, activity)
        val heightDp = MaxAdFormat.BANNER.getAdaptiveSize(activity).height
        val heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp)
        // Full width, adaptive height, centered. For example, 50 dp at density 2.0 gives 100 px.
        adView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx, Gravity.CENTER)
        // Asks MAX for an adaptive banner that matches the adaptive height used in the layout
        // params above.
        adView.setExtraParameter("adaptive_banner", "true")
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(p0: MaxAd?) {
            }

            override fun onAdCollapsed(p0: MaxAd?) {
            }

            override fun onAdDisplayed(p0: MaxAd?) {
            }

            override fun onAdHidden(p0: MaxAd?) {
            }

            // MAX has no opened event, so a click is reported through onAdOpened, the same
            // callback the AdMob path uses.
            override fun onAdClicked(p0: MaxAd?) {
                onAdOpened?.invoke()
            }

            override fun onAdLoadFailed(p0: String?, p1: MaxError?) {
                onAdFailedToLoad?.invoke()
            }

            // Display failures go through the same callback as load failures, so callers see one
            // failure signal.
            override fun onAdDisplayFailed(p0: MaxAd?, p1: MaxError?) {
                onAdFailedToLoad?.invoke()
            }

            override fun onAdLoaded(p0: MaxAd?) {
                onAdShow?.invoke()
            }
        })
        this@AdBannerHelper.adView = adView
        containerView.addView(adView)
        adView.loadAd()
    }

    // PUBLIC

    fun load() {
        // Any other value, including an empty string, loads nothing and leaves adView null, so the
        // lifecycle methods do nothing.
        when (adNetwork) {
            "admob" -> {
                admobLoad()
            }

            "applovin" -> {
                applovinLoad()
            }
        }
    }

    fun onDestroy() {
        when (adView) {
            is AdView -> (adView as AdView).destroy()
            is MaxAdView -> (adView as MaxAdView).destroy()
        }
    }

    fun onPause() {
        when (adView) {
            is AdView -> (adView as AdView).pause()
            is MaxAdView -> (adView as MaxAdView).stopAutoRefresh()
        }
    }

    fun onResume() {
        when (adView) {
            is AdView -> (adView as AdView).resume()
            is MaxAdView -> (adView as MaxAdView).startAutoRefresh()
        }
    }

}

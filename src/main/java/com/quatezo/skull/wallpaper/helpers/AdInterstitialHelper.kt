/*
 * Loads one full-screen interstitial from AdMob or AppLovin MAX, chosen by the network string, and
 * shows it later through show. A load stores the SDK ad object in interstitialAd only on success,
 * and show dispatches on its runtime type, reporting onFailedToShow when nothing is loaded.
 * Callers set the callbacks before load. loadThenShow overwrites onLoaded and onFailedToLoad so
 * that either outcome leads straight into show.
 */
package com.quatezo.skull.wallpaper.helpers

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdInterstitialHelper(
    private val activity: Activity,
    private val adNetwork: String,
    private val unitId: String,
    private val keywords: List<String>
) {

    /**
     * Typed Any? because it holds either SDK's ad type; it stays null until a load succeeds.
     */
    private var interstitialAd: Any? = null

    var onLoaded: (() -> Unit)? = null
    var onFailedToLoad: (() -> Unit)? = null
    var onFailedToShow: (() -> Unit)? = null
    var onClick: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    // ADMOB

    private fun admobLoad() {
        val adRequest = AdRequest.Builder()
            .apply {
                keywords.forEach {
                    addKeyword(it)
                }
            }
            .build()
        InterstitialAd.load(activity, unitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(_interstitialAd: InterstitialAd) {
                super.onAdLoaded(_interstitialAd)
                interstitialAd = _interstitialAd
                // The content callback is attached before onLoaded runs, so a show triggered from
                // onLoaded already reports clicks, dismissal and show failures.
                _interstitialAd.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            onClick?.invoke()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            onDismiss?.invoke()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            onFailedToShow?.invoke()
                        }
                    }
                onLoaded?.invoke()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                onFailedToLoad?.invoke()
            }
        })
    }

    // APPLOVIN

    private fun applovinLoad() {
        val maxInterstitialAd = MaxInterstitialAd(unitId, activity)
        maxInterstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(p0: MaxAd?) {
                // The ad is stored only once it has loaded; until then show sees null and reports
                // onFailedToShow.
                interstitialAd = maxInterstitialAd
                onLoaded?.invoke()
            }

            override fun onAdClicked(p0: MaxAd?) {
                onClick?.invoke()
            }

            override fun onAdDisplayFailed(p0: MaxAd?, p1: MaxError?) {
                onFailedToShow?.invoke()
            }

            override fun onAdDisplayed(p0: MaxAd?) {
            }

            // Hidden means the user closed the ad, so it maps to onDismiss, matching AdMob's
            // dismissal callback.
            override fun onAdHidden(p0: MaxAd?) {
                onDismiss?.invoke()
            }

            override fun onAdLoadFailed(p0: String?, p1: MaxError?) {
                onFailedToLoad?.invoke()
            }
        })
        maxInterstitialAd.loadAd()
    }

    // PUBLIC

    fun load() {
        // An empty unit id fails at once without touching either SDK. Under loadThenShow this
        // leads to show, which reports onFailedToShow if nothing was loaded earlier.
        if (unitId.isEmpty()) {
            onFailedToLoad?.invoke()
            return
        }

        // A network string matching neither branch loads nothing and calls no callback.
        when (adNetwork) {
            "admob" -> {
                admobLoad()
            }

            "applovin" -> {
                applovinLoad()
            }
        }
    }

    fun show() {
        when {
            interstitialAd == null -> {
                onFailedToShow?.invoke()
            }

            interstitialAd is InterstitialAd -> {
                (interstitialAd as InterstitialAd).show(activity)
            }

            interstitialAd is MaxInterstitialAd -> {
                (interstitialAd as MaxInterstitialAd).showAd()
            }

            else -> {
                onFailedToShow?.invoke()
            }
        }
    }

    fun loadThenShow() {
        onLoaded = {
            show()
        }
        // A failed load still calls show, so a caller waiting on the ad gets onFailedToShow, or a
        // previously loaded ad, rather than no signal.
        onFailedToLoad = {
            show()
        }
        load()
    }

}

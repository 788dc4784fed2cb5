/*
 * Runs the ad helpers and the app's package manager under Robolectric with no ad server answering.
 * One test writes SDK ids into the "config" preferences and reads them back as application
 * meta-data. Another drives the AppLovin banner, MREC, native and interstitial helpers to their
 * failure callbacks by advancing the main looper's clock. The last checks that an AdMob
 * interstitial with an empty unit id reports exactly one failed show.
 */
package com.quatezo.skull.wallpaper

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.quatezo.skull.wallpaper.helpers.AdBannerHelper
import com.quatezo.skull.wallpaper.helpers.AdInterstitialHelper
import com.quatezo.skull.wallpaper.helpers.AdMrecHelper
import com.quatezo.skull.wallpaper.helpers.AdNativeHelper
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdHelpersTest {
    @Test fun appAndActivityHandTheSdksTheirIdsAsMetaData() {
        val main = startApp<MainActivity>()
        val prefs = main.getSharedPreferences("config", 0)
        // ids() gives one (app id, SDK key) pair per package manager, the activity's and the
        // application's, so List(2) of one pair asserts that both answer alike.
        fun ids() = listOf(main.packageManager, main.application.packageManager).map { pm ->
            pm.getApplicationInfo(main.packageName, PackageManager.GET_META_DATA).metaData
                .let { it.getString("com.google.android.gms.ads.APPLICATION_ID") to it.getString("applovin.sdk.key") }
        }
        // commit() writes synchronously, so the next ids() call already sees these values.
        prefs.edit().putString("admobAppId", "app~1").putString("applovinSdkKey", "key1").commit()
        assertEquals(List(2) { "app~1" to "key1" }, ids())
        prefs.edit().remove("admobAppId").remove("applovinSdkKey").commit()
        // With both keys removed, each pair falls back to the string resources.
        assertEquals(List(2) { main.getString(R.string.default_admob_app_id) to main.getString(R.string.default_applovin_sdk_key) }, ids())
        // Calls it does not rewrite are forwarded as they are, a null answer included.
        assertNull(main.packageManager.getUserBadgeForDensity(Process.myUserHandle(), 0))
    }

    /**
     * Each helper adds its own name to failed from its failure callback. The interstitial reports
     * through onFailedToShow, not onAdFailedToLoad, so all four names mean all four gave up.
     */
    @Test fun appLovinHelpersReportThroughTheirCallbacks() {
        val main = startApp<MainActivity>()
        val failed = mutableSetOf<String>()
        val banner = FrameLayout(main)
        val mrec = FrameLayout(main)
        AdBannerHelper(banner, main, "applovin", "unit", listOf("k")).apply { onAdFailedToLoad = { failed += "banner" }; load() }
        AdMrecHelper(mrec, main, "applovin", "unit", listOf("k")).apply { onAdFailedToLoad = { failed += "mrec" }; load() }
        AdNativeHelper(FrameLayout(main), main, "applovin", "unit", "SMALL", listOf("k")).apply { onAdFailedToLoad = { failed += "native" }; load() }
        AdInterstitialHelper(main, "applovin", "unit", listOf("k")).apply { onFailedToShow = { failed += "interstitial" }; loadThenShow() }
        // The served config's key, read from the meta-data; the SDK drops its requests for a shorter one.
        assertEquals(main.getString(R.string.default_applovin_sdk_key), AppLovinSdk.getInstance(main).sdkKey)
        // The banner and MREC helpers have already put a MaxAdView as their container's first
        // child before any answer arrives.
        assertTrue(banner.getChildAt(0) is MaxAdView && mrec.getChildAt(0) is MaxAdView)
        // No ad server answers here; the SDK gives up after its time-outs, which run on the looper clock.
        repeat(300) { if (failed.size < 4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(10) } }
        assertEquals(setOf("banner", "mrec", "native", "interstitial"), failed)
    }

    /**
     * A plain Activity is enough here, not MainActivity.
     */
    @Test fun interstitialWithoutUnitIdEndsInFailedToShow() {
        var failedToShow = 0
        AdInterstitialHelper(Robolectric.buildActivity(Activity::class.java).get(), "admob", "", emptyList())
            .apply { onFailedToShow = { failedToShow++ }; loadThenShow() }
        // The count is asserted right after loadThenShow with no looper idling, so the failure
        // must already have been reported exactly once.
        assertEquals(1, failedToShow)
    }
}

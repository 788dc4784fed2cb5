/*
 * Drives the app from launch to the extra-ads screen that the config shows once a day. It waits
 * for that screen's banner to fill and its loading view to hide, then closes it to reach the home
 * page. It then opens the More card and checks that the next page is a PageFragment, not the
 * extra-ads screen again.
 */
package com.quatezo.skull.wallpaper

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.quatezo.skull.wallpaper.ui.extra_ads.ExtraAdsFragment
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import com.quatezo.skull.wallpaper.ui.page.PageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtraAdsTest {
    @Test fun mrecShownOnceADayAndCloseGoesBack() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // the framework's "today" is the app's
        val main = startApp<MainActivity>() // the stub config says "oneTime"
        waitUntil { main.screen is ExtraAdsFragment }
        val extraAds = main.screen!!.requireView()
        waitUntil { extraAds.findViewById<View>(R.id.vAdBanner).tree().any { it is AdView && it.childCount > 0 } }
        assertEquals(View.GONE, extraAds.findViewById<View>(R.id.vLoading).visibility)
        extraAds.findViewById<View>(R.id.btnClose).performClick()
        // More than three rows means the home page is laid out far enough for its More card to
        // exist.
        waitUntil { (main.screen as? PageFragment)?.view?.findViewById<RecyclerView>(R.id.list)?.childCount ?: 0 > 3 }
        main.screen!!.requireView().tree().first { it is CardView && it.tree().any { t -> t is TextView && t.text == "More" } }.performClick()
        waitUntil { main.binding.toolbar.title == "More" && (main.screen as? PageFragment)?.view?.findViewById<RecyclerView>(R.id.list)?.childCount ?: 0 > 0 }
        assertTrue(main.screen is PageFragment) // not again today
    }
}

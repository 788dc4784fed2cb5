/*
 * Checks the JSON-driven page screen end to end, and its view model alone. startMain lets a test
 * change the config the splash stored before the main activity starts. screen finds the page now
 * shown, and tree flattens a hierarchy so assertions can search every widget. The UI tests cover
 * each widget kind and ad slot, clicks that open activities or navigate, a fetch error and the
 * requestInAppReview log. The last test drives PageViewModel directly to check the delay after an
 * ad click.
 */
package com.quatezo.skull.wallpaper

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.quatezo.skull.wallpaper.helpers.AdInterstitialHelper
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import com.quatezo.skull.wallpaper.repositories.PageRepository
import com.quatezo.skull.wallpaper.ui.browser_fullscreen.BrowserFullscreenActivity
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import com.quatezo.skull.wallpaper.ui.page.PageFragment
import com.quatezo.skull.wallpaper.ui.page.PageViewModel
import com.quatezo.skull.wallpaper.ui.page.PageViewModel.ViewCommand
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** startApp, with the config that the splash stored changed before the main screen opens. */
internal fun startMain(config: SharedPreferences.Editor.() -> Unit): MainActivity {
    installApp()
    val app = RuntimeEnvironment.getApplication()
    // The splash starts from the package's launcher intent, and the activity it starts next is
    // only recorded. This leaves room to edit the config before that intent is launched by hand.
    val splash: Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
    // commit writes synchronously, so the main activity launched next reads the edited values.
    app.getSharedPreferences("config", 0).edit().apply(config).commit()
    return launch(shadowOf(splash).nextStartedActivity)
}

/** The fragment on screen in the main activity's navigation host. */
internal val MainActivity.screen: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.primaryNavigationFragment

/**
 * The walk is depth-first with each parent before its children, so the list includes the view
 * itself; a view that is not a ViewGroup gives a one-element list.
 */
internal fun View.tree(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough for the whole home page
class PageTest {
    private val link = "http://localhost:8765/web/index.html"

    private fun MainActivity.loadedPage(): List<View> {
        // Any laid-out row means the page has been fetched and bound.
        waitUntil { (screen as? PageFragment)?.view?.findViewById<RecyclerView>(R.id.list)?.childCount ?: 0 > 0 }
        return screen!!.requireView().tree()
    }

    @Test fun homePageLaysOutItsWidgetsAndAds() {
        // showExtraAds "never" keeps the extra-ads screen off the page. inAppReviewRandomNum 0
        // keeps the request from being logged, which the last assertion checks.
        val main = startMain { putString("showExtraAds", "never"); putInt("inAppReviewRandomNum", 0) }
        val page = main.loadedPage()
        assertTrue(page.any { it is TextView && it.text.toString() == "Fresh picks every day" }) // htmlText
        assertEquals(listOf("Fullscreen", "Web", "Custom tab", "Open link"), page.filterIsInstance<Button>().map { it.text.toString() })
        assertTrue(page.any { it is ImageView && it.hasOnClickListeners() && it.height == 160 })
        assertTrue(page.any { it.javaClass == View::class.java && it.height == 1 })
        assertTrue(page.any { it is FrameLayout && it.findViewById<View>(R.id.thumbnail) != null }) // Video
        // Destructuring takes the first two CardViews in tree order, More before Music.
        val (more, music) = page.filterIsInstance<CardView>()
        assertTrue((more.getChildAt(0) as LinearLayout).tree().any { it is TextView && it.text == "More" })
        assertTrue((music.getChildAt(0) as FrameLayout).tree().any { it is TextView && it.text == "Music" })
        assertTrue(more.top == music.top && music.left > more.right) // one flex line, flexBasis 45 each
        waitUntil { page.filterIsInstance<ImageView>().all { it.drawable != null } } // Image, Card's icon, Video thumbnail
        val adSlots = { main.screen!!.requireView().tree().filter { it.id == R.id.adView } }
        assertEquals(3, adSlots().size) // BANNER, MREC, MREC_ADAPTIVE
        waitUntil { adSlots().all { slot -> slot.tree().any { it is AdView && it.childCount > 0 } } }
        // The page's own ad_container is checked separately from the widget slots: its first child
        // must be an AdView with one child.
        waitUntil { (main.screen!!.requireView().findViewById<FrameLayout>(R.id.ad_container).getChildAt(0) as? AdView)?.childCount == 1 }
        assertFalse(ShadowLog.getLogs().any { it.msg.contains("requestInAppReview") })
    }

    @Test fun widgetClicksNavigateThroughTheInterstitialAndOpenUrls() {
        val main = startMain { putString("showExtraAds", "never"); putInt("adInterstitialRandomNum", 101) }
        val nav = main.findNavController(R.id.fragment)
        // Reflection reads the fragment's private helper and the helper's loaded ad. The test can
        // then wait for an ad to be ready, and later see that the helper was cleared after showing
        // it.
        val interstitial = PageFragment::class.java.getDeclaredField("adInterstitialHelper").apply { isAccessible = true }
        val loadedAd = AdInterstitialHelper::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }
        // Each click re-reads the page tree, because the screen fragment changes after every back
        // navigation.
        fun click(match: (View) -> Boolean) = main.loadedPage().first(match).performClick()
        fun button(text: String) = { v: View -> v is Button && v.text == text }
        fun card(text: String) = { v: View -> v is CardView && v.tree().any { it is TextView && it.text == text } }
        // Peeking waits without consuming, then nextStartedActivity removes the intent, so the
        // next call sees only the next launch.
        fun opened(): Intent {
            waitUntil { shadowOf(main).peekNextStartedActivity() != null }
            return shadowOf(main).nextStartedActivity
        }
        // Waits until a non-page destination is resumed, takes its arguments and presses back, so
        // the next click starts from the home page again.
        fun reached(id: Int): Bundle {
            waitUntil { nav.currentDestination?.id == id && main.screen.let { it != null && it !is PageFragment && it.isResumed } }
            return main.screen!!.requireArguments().also { main.onBackPressed() }
        }

        main.loadedPage()
        waitUntil { interstitial.get(main.screen)?.let { loadedAd.get(it) } != null } // loaded on resume
        click(button("Fullscreen"))
        opened().let {
            assertEquals(BrowserFullscreenActivity::class.java.name, it.component?.className)
            assertEquals("About" to link, it.getStringExtra("title") to it.getStringExtra("url"))
        }
        assertNull(interstitial.get(main.screen)) // shown and dismissed
        click(button("Custom tab"))
        // Custom tab and Open link both send ACTION_VIEW for the same link; only the custom-tab
        // intent carries a session extra.
        opened().let { assertTrue(it.action == Intent.ACTION_VIEW && it.dataString == link && it.hasExtra(CustomTabsIntent.EXTRA_SESSION)) }
        click(button("Open link"))
        opened().let { assertTrue(it.action == Intent.ACTION_VIEW && it.dataString == link && !it.hasExtra(CustomTabsIntent.EXTRA_SESSION)) }
        click { it is ImageView && it.hasOnClickListeners() }
        // The wallpaper page gets its settings as a JSON string in the extra argument.
        reached(R.id.wallpaperFragment).let { assertEquals(2, JSONObject(it.getString("extra")!!).getInt("feedAdPosition")) }
        click(card("Music"))
        assertEquals("Music", reached(R.id.musicFragment).getString("title"))
        click(button("Web"))
        assertEquals(link, reached(R.id.webFragment).getString("url"))
        click(card("More"))
        waitUntil { main.binding.toolbar.title == "More" }
        assertTrue(main.loadedPage().any { it is TextView && it.text == "More skulls" })
    }

    @Test fun pageThatCannotBeFetchedShowsTheError() {
        // homePageUrl points at a path the server answers with 404, and the error text must
        // contain that code.
        val main = startMain { putString("showExtraAds", "never"); putString("homePageUrl", "http://localhost:8765/pages/missing.json") }
        val error = { main.screen?.view?.findViewById<TextView>(R.id.txt_error) }
        waitUntil { error()?.visibility == View.VISIBLE }
        assertTrue(error()!!.text.contains("404"))
    }

    @Test fun inAppReviewRequestedByConfig() {
        val main = startMain { putString("showExtraAds", "never"); putInt("inAppReviewRandomNum", 101) }
        main.loadedPage()
        // The request is detected only through a PlayCore-tagged log line that mentions
        // requestInAppReview.
        waitUntil { ShadowLog.getLogs().any { it.tag == "PlayCore" && it.msg.contains("requestInAppReview") } }
    }

    @Test fun interstitialWaitsOutTheDelayAfterAClick() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("config", 0).edit().putBoolean("safeMode", false).putInt("adInterstitialRandomNum", 101)
            .putString("adInterstitialUnitId", "unit").commit()
        val config = ConfigRepository(app)
        // The extra JSON sets the after-click delay to 30, which the 31_000 ms step below shows is
        // in seconds.
        val viewModel = PageViewModel(SavedStateHandle(mapOf("extra" to """{"adInterstitialAfterClickDelay":30}""")), PageRepository(config), config)
        val loads = mutableListOf<ViewCommand.LoadAdInterstitial>()
        viewModel.viewModelScope.launch { viewModel.getViewCommand().collect { if (it is ViewCommand.LoadAdInterstitial) loads += it } }
        // A click recorded just now puts the following load inside the delay, so no command is
        // emitted.
        viewModel.onInterstitialAdClicked()
        viewModel.loadInterstitialAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loads.isEmpty())
        // Moving the stored click 31 s into the past puts it beyond the 30 s delay, so the next
        // load emits one command with the configured unit id.
        config.adInterstitialLastClick = System.currentTimeMillis() - 31_000
        viewModel.loadInterstitialAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("unit", loads.single().unitId)
    }
}

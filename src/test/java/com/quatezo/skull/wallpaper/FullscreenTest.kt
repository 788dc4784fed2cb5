/*
 * Covers the two fullscreen activities that home-page widgets open. Each widget click is turned
 * into the recorded launch intent, and that intent is started on its own so its WebView or player
 * can be checked. The browser view model is also driven without UI on Robolectric's paused main
 * looper, so virtual time decides when its interstitial commands arrive. The video test installs a
 * process-wide CookieHandler to see request headers and clears it in finally so later tests do not
 * inherit it.
 */
package com.quatezo.skull.wallpaper

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import com.quatezo.skull.wallpaper.ui.browser_fullscreen.BrowserFullscreenActivity
import com.quatezo.skull.wallpaper.ui.browser_fullscreen.BrowserFullscreenViewModel
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import com.quatezo.skull.wallpaper.ui.video_fullscreen.VideoFullscreenActivity
import java.net.CookieHandler
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullscreenTest {
    /** Scrolls the home page until [find] finds its widget, clicks it and returns the intent it sends. */
    private fun clickHomeWidget(main: MainActivity, target: Class<*>, find: (View) -> View?): Intent {
        // The fragment at R.id.fragment hosts the pages; the one shown is its child manager's
        // primary navigation fragment.
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment)!!
        lateinit var list: RecyclerView
        // The lateinit list is assigned inside the condition, so it is read later only after its
        // adapter reported at least one item.
        waitUntil { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.list)?.also { list = it }?.adapter?.itemCount ?: 0 > 0 }
        var position = 0
        // RecyclerView inflates only rows near the viewport, so each pass scrolls one position
        // further and idles the looper to lay it out before searching again. The loop stops at the
        // last item, and the !! below then fails the test if nothing matched.
        while (find(list) == null && position < list.adapter!!.itemCount) {
            list.scrollToPosition(position++)
            shadowOf(Looper.getMainLooper()).idle()
        }
        find(list)!!.performClick()
        lateinit var intent: Intent
        // Started activities are only recorded, and nextStartedActivity removes each intent it
        // returns, so polling skips unrelated launches until one targets the wanted class.
        waitUntil { shadowOf(main).nextStartedActivity?.also { intent = it }?.component?.className == target.name }
        return intent
    }

    @Test fun browserShowsThePageUrlFullScreen() {
        val main = startApp<MainActivity>()
        val intent = clickHomeWidget(main, BrowserFullscreenActivity::class.java) { list ->
            ArrayList<View>().also { list.findViewsWithText(it, "Fullscreen", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        }
        val browser = launch<BrowserFullscreenActivity>(intent)
        val web = browser.findViewById<WebView>(R.id.web)
        waitUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("http://localhost:8765/web/index.html", shadowOf(web).lastLoadedUrl)
        assertEquals("About", browser.title)
    }

    @Test fun browserInterstitialsComeAfterTheDelayThenEachPeriod() {
        val app = RuntimeEnvironment.getApplication()
        // Each call writes a fresh interstitial config and builds a new view model. It records
        // each view command's time relative to that moment and answers every command with
        // onInterstitialAdDismissed, as the UI would.
        fun commandTimes(randomNum: Int): List<Long> {
            app.getSharedPreferences("config", 0).edit().putBoolean("safeMode", false)
                .putInt("adInterstitialBrowserFullscreenRandomNum", randomNum)
                .putLong("adInterstitialBrowserFullscreenDelay", 5_000)
                .putLong("adInterstitialBrowserFullscreenPeriod", 30_000).commit()
            val start = SystemClock.uptimeMillis()
            val viewModel = BrowserFullscreenViewModel(SavedStateHandle(), ConfigRepository(app))
            val times = mutableListOf<Long>()
            viewModel.viewModelScope.launch {
                viewModel.viewCommand.collect { times += SystemClock.uptimeMillis() - start; viewModel.onInterstitialAdDismissed() }
            }
            // Advancing the paused looper 70 s with a 5 s delay and a 30 s period gives commands
            // at 5, 35 and 65 s; a fourth, at 95 s, falls outside the window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70_000))
            return times
        }
        assertEquals(listOf(5_000L, 35_000L, 65_000L), commandTimes(101))
        // With a roll number of 0, no command is emitted within the same 70 s.
        assertEquals(emptyList<Long>(), commandTimes(0))
    }

    @Test fun videoPlaysTheWidgetUrlWithItsUserAgentAndControls() {
        // HttpURLConnection shows each request's headers to the default CookieHandler: it records
        // the User-Agent that the player's requests for the video carry.
        val userAgents = mutableListOf<String>()
        CookieHandler.setDefault(object : CookieHandler() {
            override fun get(uri: URI, headers: Map<String, List<String>>): Map<String, List<String>> {
                // The callback may run on the player's loading thread, so the list is touched only
                // under its own lock, here and in the checks below.
                if (uri.path.endsWith("sample.mp4")) synchronized(userAgents) { userAgents += headers["User-Agent"].orEmpty() }
                return emptyMap()
            }
            override fun put(uri: URI, headers: Map<String, List<String>>) {}
        })
        try {
            val main = startApp<MainActivity>()
            val intent = clickHomeWidget(main, VideoFullscreenActivity::class.java) { it.findViewById(R.id.thumbnail) }
            val video = launch<VideoFullscreenActivity>(intent)
            val playerView = video.findViewById<PlayerView>(R.id.player_view)
            // Waiting for at least one recorded request for the video keeps userAgents.first()
            // below from reading an empty list.
            waitUntil { playerView.player != null && synchronized(userAgents) { userAgents.isNotEmpty() } }
            assertEquals("http://localhost:8765/video/sample.mp4", playerView.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
            assertEquals("SkullWallpaper/1.0", synchronized(userAgents) { userAgents.first() })

            val orientation = video.findViewById<View>(R.id.exo_orientation_button)
            orientation.performClick()
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.requestedOrientation)
            orientation.performClick()
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.requestedOrientation)
            video.findViewById<View>(R.id.exo_close_button).performClick()
            assertTrue(video.isFinishing)
        } finally {
            CookieHandler.setDefault(null)
        }
    }
}

/*
 * Tests ConfigRepository against StubServer, with a Fuel client swap that can rewrite or fail the
 * config fetch. Each test starts the stub server first and resets FuelManager afterwards, so a
 * swapped client never carries into the next test. State is set by writing the "config"
 * preferences directly, the same store whose values the repository then reports. The cases cover
 * choosing the config entry by country, keeping the last config when a fetch fails, the roll
 * thresholds and safe mode that gate the ad flags, and the three showExtraAds modes.
 */
package com.quatezo.skull.wallpaper

import android.content.SharedPreferences
import android.os.SystemClock
import com.github.kittinunf.fuel.core.Client
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Headers
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.requests.DefaultBody
import com.quatezo.skull.wallpaper.models.DrawerItem
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Test-only Fuel client: the stub server's config text goes through [answer] (null: the fetch
 * fails); every other request reaches the stub server as it is. FuelManager.instance.reset() undoes it.
 */
internal fun answerConfigWith(answer: (String) -> String?) {
    // The current client is captured first, so the wrapper forwards to it. A second call wraps the
    // first wrapper, and its answer then receives the first answer's text rather than the
    // server's.
    val server = FuelManager.instance.client
    FuelManager.instance.client = object : Client {
        override fun executeRequest(request: Request): Response {
            val response = server.executeRequest(request)
            // Only a path ending in release.config.json is rewritten.
            if (!request.url.path.endsWith("release.config.json")) return response
            // The server's text is still fetched first, so the stub server must be running. A null
            // answer throws IOException, which the repository meets as a failed fetch.
            val bytes = (answer(String(response.data)) ?: throw IOException("config not reachable")).toByteArray()
            // A fresh 200 response replaces the server's, with empty headers and a length taken
            // from the byte count of the new body.
            return Response(request.url, 200, "OK", Headers(), bytes.size.toLong(), DefaultBody.from({ bytes.inputStream() }, { bytes.size.toLong() }))
        }

        // The suspending path reuses the blocking one, so coroutine callers get the same rewrite.
        override suspend fun awaitRequest(request: Request) = executeRequest(request)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class ConfigRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance per test, so each test gets its own repository over the
     * same application.
     */
    private val config = ConfigRepository(app)

    /**
     * runBlocking waits for the fetch, so the assertions that follow see its result.
     */
    private fun fetch() = runBlocking { config.fetchConfig() }
    /**
     * commit() makes each edit visible to the repository before the next read.
     */
    private fun prefs(edit: SharedPreferences.Editor.() -> Unit) = app.getSharedPreferences("config", 0).edit().apply(edit).commit()

    @Before fun server() = StubServer.start()
    @After fun realClient() { FuelManager.instance.reset() }

    /**
     * Three fetches in turn: the "US" entry gives "Hi"; without "US" the "default" entry gives
     * "Default"; an empty object gives an empty title, safe mode on and "applovin" as the network.
     */
    @Test fun countryEntryElseDefaultElseSafeFallbacks() {
        answerConfigWith { """{"US":{"safeMode":false,"homePageTitle":"Hi"},"default":{"homePageTitle":"Default"}}""" }
        fetch()
        assertEquals("Hi", config.homePageTitle)
        assertFalse(config.isSafeMode)
        answerConfigWith { """{"FR":{"homePageTitle":"Salut"},"default":{"safeMode":false,"homePageTitle":"Default"}}""" }
        fetch()
        assertEquals("Default", config.homePageTitle)
        assertFalse(config.isSafeMode)
        answerConfigWith { "{}" }
        fetch()
        assertEquals("", config.homePageTitle)
        assertTrue(config.isSafeMode)
        assertEquals("applovin", config.adNetwork)
    }

    /**
     * The first fetch reads the stub server's own config, in which the third drawer item is
     * Wallpapers.
     */
    @Test fun drawerMenuParsedAndKeptWhenFetchFails() {
        fetch()
        val wallpapers = config.drawerMenu[2]
        assertEquals(listOf("Wallpapers", "wallpaper", "http://localhost:8765/wallpapers/list.json"),
            listOf(wallpapers.name, wallpapers.pageType, wallpapers.pageUrl))
        assertEquals(2, JSONObject(wallpapers.pageExtra).getInt("feedSpan"))
        answerConfigWith { null }
        fetch()
        // After the failed fetch, the values from the earlier fetch remain.
        assertEquals(5, config.drawerMenu.size)
        assertEquals("Home", config.homePageTitle)
        assertFalse(config.isSafeMode)
        prefs { putString("drawerMenu", """[{"name":"Bare"}]""") }
        // A stored item with only a name gets empty strings for its other fields and "{}" as its
        // page extra.
        assertEquals(DrawerItem("", "Bare", "", "", "", "{}"), config.drawerMenu.single())
    }

    /**
     * The same number is written to all four roll keys. With 101 all six flags are true; with -1
     * or 0 the four rolled flags are false while banner and page stay true. The repeats show that
     * repeated reads give the same answer, and safe mode turns all six off even at 101.
     */
    @Test fun rollThresholdsAndSafeModeGateAdFlags() {
        val rolls = listOf("adInterstitialSplashRandomNum", "adInterstitialRandomNum", "adInterstitialBrowserFullscreenRandomNum", "inAppReviewRandomNum")
        fun flags() = listOf(config.adInterstitialSplashEnable, config.adInterstitialEnable,
            config.adInterstitialBrowserFullscreenEnable, config.showInAppReview, config.adBannerEnable, config.adPageEnable)
        fun roll(n: Int) = prefs { rolls.forEach { putInt(it, n) } }
        prefs { putBoolean("safeMode", false); putBoolean("adBannerEnable", true); putBoolean("adPageEnable", true) }
        roll(101)
        repeat(100) { assertEquals(List(6) { true }, flags()) }
        for (n in listOf(-1, 0)) {
            roll(n)
            repeat(200) { assertEquals(listOf(false, false, false, false, true, true), flags()) }
        }
        roll(101)
        prefs { putBoolean("safeMode", true) }
        assertEquals(List(6) { false }, flags())
    }

    /**
     * Stored "never" gives false, and "oneTime" gives true until setExtraAdsTodayShow is called.
     * "always" stays true even after that call, and safe mode forces false whatever the mode.
     */
    @Test fun showExtraAdsNeverOneTimeOrAlways() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // the framework's "today" is the app's
        prefs { putBoolean("safeMode", false); putString("showExtraAds", "never") }
        assertFalse(config.showExtraAds)
        prefs { putString("showExtraAds", "oneTime") }
        assertTrue(config.showExtraAds)
        config.setExtraAdsTodayShow()
        assertFalse(config.showExtraAds)
        prefs { putString("showExtraAds", "always") }
        assertTrue(config.showExtraAds)
        prefs { putBoolean("safeMode", true) }
        assertFalse(config.showExtraAds)
    }
}

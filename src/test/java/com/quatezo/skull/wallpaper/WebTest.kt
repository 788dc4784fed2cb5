/*
 * Tests the web page reached from the drawer's About item. It must load the stub server's index
 * page, fill its ad container and set the action bar title, and its WebView client must route
 * links. A hand-built WebResourceRequest feeds URLs straight to shouldOverrideUrlLoading. Each
 * check then reads what the client did: a load in the WebView or an activity started from main.
 */
package com.quatezo.skull.wallpaper

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import com.quatezo.skull.wallpaper.ui.web.WebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebTest {
    /**
     * Each call varies only the URL; the request is otherwise a main-frame, non-redirect GET with
     * a gesture and no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test fun webPageLoadsWithTitleBannerAndLinkRules() {
        val main = startApp<MainActivity>()
        val view = (openDrawerPage(main, "About") as WebFragment).requireView()
        val web = view.findViewById<WebView>(R.id.web)
        waitUntil { shadowOf(web).lastLoadedUrl != null && view.findViewById<ViewGroup>(R.id.ad_container).childCount > 0 }
        assertEquals("http://localhost:8765/web/index.html", shadowOf(web).lastLoadedUrl)
        assertEquals("About", main.supportActionBar!!.title)

        val client = shadowOf(web).webViewClient
        // An intent:// link whose app is not installed loads its fallback URL here.
        val fallback = "http://localhost:8765/web/fallback.html"
        // In intent-URI syntax, S. marks a string extra, so browser_fallback_url carries the
        // encoded fallback, while package names the app meant to handle the link.
        val link = "intent://maps/#Intent;scheme=geo;package=com.example.maps;S.browser_fallback_url=${Uri.encode(fallback)};end"
        assertTrue(client.shouldOverrideUrlLoading(web, request(link)))
        assertEquals(fallback, shadowOf(web).lastLoadedUrl)
        // Once the app is installed, the same link opens it.
        val app = ComponentName("com.example.maps", "com.example.maps.MapActivity")
        // An activity with a browsable VIEW filter for the geo scheme makes the intent resolvable,
        // so the client starts it instead of loading the fallback.
        shadowOf(main.packageManager).addActivityIfNotPresent(app)
        shadowOf(main.packageManager).addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("geo")
        })
        assertTrue(client.shouldOverrideUrlLoading(web, request(link)))
        assertEquals("geo://maps/", shadowOf(main).nextStartedActivity.dataString)
        // http(s) links open outside the app.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://example.org/news")))
        // Intent does not override equals, so comparing toUri(0) strings checks action and data
        // together.
        assertEquals(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news")).toUri(0), shadowOf(main).nextStartedActivity.toUri(0))
    }
}

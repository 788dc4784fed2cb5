/*
 * Calls the repositories directly against StubServer, with runBlocking turning each suspend call
 * into a plain Result. The wallpaper test shows how position, limit and top place ad items among
 * the three images, and that safe mode removes them. The failure test checks that a missing URL,
 * or a body of the wrong JSON shape, returns a failed Result instead of throwing.
 */
package com.quatezo.skull.wallpaper

import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import com.quatezo.skull.wallpaper.repositories.MusicRepository
import com.quatezo.skull.wallpaper.repositories.PageRepository
import com.quatezo.skull.wallpaper.repositories.WallpaperRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = ConfigRepository(app)
    private val server = "http://localhost:8765"
    private val wallpapers = WallpaperRepository(config)

    /**
     * Runs before each test, because every repository call fetches from localhost:8765.
     */
    @Before fun start() = StubServer.start()

    private fun safeMode(on: Boolean) = app.getSharedPreferences("config", 0).edit().putBoolean("safeMode", on).commit()

    /** The ids of the feed the stub server's three wallpapers make. */
    private fun feed(enable: Boolean, position: Int, limit: Int, top: Boolean) = runBlocking {
        wallpapers.getWallpaperList("$server/wallpapers/list.json", enable, position, limit, top).getOrThrow().map { it.id }
    }

    @Test fun feedAdsFollowPositionLimitAndTopButNotInSafeMode() {
        safeMode(false)
        // Position 1 with limit 2 puts an ad after image0 and after image1 but not after image2,
        // and top adds adTop in front.
        assertEquals(listOf("adTop", "image0", "ad0", "image1", "ad1", "image2"), feed(true, 1, 2, true))
        // With position 2 the single ad follows image1, and a limit of 5 is never reached with
        // three images.
        assertEquals(listOf("image0", "image1", "ad1", "image2"), feed(true, 2, 5, false))
        assertEquals(listOf("image0", "image1", "image2"), feed(false, 1, 2, false))
        safeMode(true)
        assertEquals(listOf("image0", "image1", "image2"), feed(true, 1, 2, true))
        val paths = runBlocking { wallpapers.getWallpaperList("$server/wallpapers/list.json", false, 1, 0, false) }
            .getOrThrow().map { (it as WallpaperRepository.ImageItem).path }.toSet()
        assertEquals(setOf("red", "green", "blue").map { "$server/wallpapers/$it.png" }.toSet(), paths)
    }

    @Test fun unreachableOrMalformedListsComeBackAsFailures() {
        val missing = "$server/none.json"
        val notAnArray = "$server/web/index.html"
        val notObjects = "$server/wallpapers/list.json"
        runBlocking {
            assertTrue(wallpapers.getWallpaperList(missing, false, 1, 0, false).isFailure)
            assertTrue(wallpapers.getWallpaperList(notAnArray, false, 1, 0, false).isFailure)
            assertTrue(MusicRepository().getMusicList(missing).isFailure)
            assertTrue(MusicRepository().getMusicList(notObjects).isFailure)
            assertTrue(PageRepository(config).getPage(missing).isFailure)
            assertTrue(PageRepository(config).getPage(notObjects).isFailure)
        }
    }
}

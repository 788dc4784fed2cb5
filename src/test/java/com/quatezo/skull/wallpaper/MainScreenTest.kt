/*
 * Checks the main screen in two ways. Through the UI, the drawer, toolbar title and options menu
 * move the nav controller between destinations, and the menu follows the stored config. Through
 * MainViewModel alone, each page-type string sent to navigate maps to one view command. The
 * view-model test collects in viewModelScope and idles the main looper before asserting, since
 * emissions reach the collector only when the looper runs.
 */
package com.quatezo.skull.wallpaper

import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import com.quatezo.skull.wallpaper.ui.main.MainViewModel
import com.quatezo.skull.wallpaper.ui.main.MainViewModel.ViewCommand
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test fun homePageDrawerItemAndOptionsMenu() {
        val main = startApp<MainActivity>()
        val nav = main.findNavController(R.id.fragment)
        waitUntil { main.binding.toolbar.title == "Home" }
        assertEquals(R.id.pageFragment, nav.currentDestination?.id)

        val drawer = main.binding.drawerList
        // Position 3 is the Music entry clicked below, so its view holder must be laid out first.
        waitUntil { drawer.findViewHolderForAdapterPosition(3) != null }
        assertEquals(5, drawer.adapter!!.itemCount)
        val music = drawer.findViewHolderForAdapterPosition(3)!!.itemView
        assertNotNull(music.findViewById<View>(R.id.image))
        music.performClick()
        waitUntil { main.binding.toolbar.title == "Music" }
        assertEquals(R.id.musicFragment, nav.currentDestination?.id)

        val menu = main.binding.toolbar.menu
        assertNotNull(menu.findItem(R.id.search))
        menu.performIdentifierAction(R.id.home, 0)
        waitUntil { main.binding.toolbar.title == "Home" }
        assertEquals(R.id.pageFragment, nav.currentDestination?.id)
        // The changed searchEnable shows on the next menu rebuild, so the menu is invalidated and
        // the looper idled before checking that search is gone while setting remains.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putBoolean("searchEnable", false).commit()
        main.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(main.binding.toolbar.menu.findItem(R.id.search))
        assertNotNull(main.binding.toolbar.menu.findItem(R.id.setting))
    }

    @Test fun pageTypeRoutesToItsCommand() {
        val viewModel = MainViewModel(ConfigRepository(RuntimeEnvironment.getApplication()))
        val commands = mutableListOf<ViewCommand>()
        viewModel.viewModelScope.launch { viewModel.viewCommand.collect { commands += it } }
        listOf("page", "wallpaper", "music", "web", "fullscreen", "browser", "customTabChrome", "unknown").forEach {
            // Eight types go in but seven commands are expected, since unknown produces none.
            viewModel.navigate(false, "T", it, "http://localhost:8765/$it", "{}")
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ViewCommand.GoToContentPage::class, ViewCommand.GoToWallpaperPage::class, ViewCommand.GoToMusicPage::class,
            ViewCommand.GoToWebPage::class, ViewCommand.GoToFullscreenPage::class, ViewCommand.GoToBrowser::class,
            ViewCommand.GoToCustomTabChrome::class), commands.map { it::class })
        assertEquals("http://localhost:8765/customTabChrome", (commands.last() as ViewCommand.GoToCustomTabChrome).url)
    }
}

/*
 * Tests the wallpaper page end to end. The first test opens the page from the drawer, checks where
 * the feed ad sits, picks the first image, crops it with uCrop and sets it on the lock screen
 * through the bottom sheet. The second test feeds the sheet a file that does not exist and expects
 * the failure toast for every button. openDrawerPage, also used by WebTest, clicks the drawer row
 * with the given text and waits until the navigation host shows a page whose title argument
 * matches.
 */
package com.quatezo.skull.wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import com.quatezo.skull.wallpaper.ui.wallpaper.SetWallpaperBottomSheet
import com.quatezo.skull.wallpaper.ui.wallpaper.WallpaperFragment
import java.io.File
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Clicks the main screen's drawer item named [name] and returns the page it opens. */
internal fun openDrawerPage(main: MainActivity, name: String): Fragment {
    val drawer = main.findViewById<RecyclerView>(R.id.drawerList)
    // FIND_VIEWS_WITH_TEXT matches any view whose text contains name, ignoring case, so single()
    // throws if several rows match. The click goes to the matched view's parent.
    val item = ArrayList<View>().also { drawer.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
    (item.single().parent as View).performClick()
    val host = main.supportFragmentManager.findFragmentById(R.id.fragment)!!
    // The page has been committed once the primary navigation fragment carries a title argument
    // equal to name.
    waitUntil { host.childFragmentManager.primaryNavigationFragment?.arguments?.getString("title") == name }
    return host.childFragmentManager.primaryNavigationFragment!!
}

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    @Test fun pickedWallpaperIsCroppedAndSetAsLockScreen() {
        val main = startApp<MainActivity>()
        val fragment = openDrawerPage(main, "Wallpapers") as WallpaperFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        waitUntil { list.adapter != null }
        // The config's extra: feedAdPosition 2, feedAdLimit 1, so one ad after the second image.
        val ads = (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) == R.layout.home_ads_container_item }
        assertEquals(listOf(false, false, true, false), ads)

        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        lateinit var request: Intent
        // Each pending startActivityForResult is consumed in turn. The uCrop request is kept
        // because its intent is needed later to route the result back.
        waitUntil { shadowOf(main).nextStartedActivityForResult?.intent?.also { request = it }?.component?.className == UCropActivity::class.java.name }
        val crop = launch<UCropActivity>(request)
        val cropButton = ArrayList<View>().also { crop.window.decorView.findViewsWithText(it, "Crop", View.FIND_VIEWS_WITH_TEXT) }.single()
        waitUntil { cropButton.isEnabled }
        cropButton.performClick()
        // Activities built separately do not pass results to one another here, so the crop's
        // result code and intent are delivered to main by hand against the recorded request.
        shadowOf(main).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        waitUntil { main.supportFragmentManager.findFragmentByTag("SetWallpaperBottomSheet") != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("SetWallpaperBottomSheet") as DialogFragment
        sheet.requireView().findViewById<View>(R.id.btn_lock_screen).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast())
        // Only the lock flag holds a bitmap; FLAG_SYSTEM staying null shows the home screen was
        // left unchanged.
        val wallpapers = shadowOf(WallpaperManager.getInstance(main))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test fun missingCropShowsTheFailureToast() {
        val main = startApp<MainActivity>()
        // The URI points to a cache file that is never written, so each set attempt has nothing to
        // read. The callback passed is empty.
        SetWallpaperBottomSheet(File(main.cacheDir, "missing.jpg").toUri()) { }.show(main.supportFragmentManager, SetWallpaperBottomSheet.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = main.supportFragmentManager.findFragmentByTag(SetWallpaperBottomSheet.TAG) as DialogFragment
        for (button in listOf(R.id.btn_home_screen, R.id.btn_lock_screen, R.id.btn_home_screen_lock_screen)) {
            // Clearing the toast record before each click ties the checked toast to that button.
            ShadowToast.reset()
            sheet.requireView().findViewById<View>(button).performClick()
            assertEquals(main.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast())
        }
    }
}

/*
 * Checks that turning on the first row of the settings screen stores useDarkTheme as true, and
 * that a new launch of the app then sets the default night mode to yes. The after hook puts night
 * mode back to follow-system, because the setting is process-wide and would otherwise reach later
 * tests.
 */
package com.quatezo.skull.wallpaper

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import com.quatezo.skull.wallpaper.ui.setting.SettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After fun systemNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test fun darkThemeSwitchIsSavedAndAppliedAtNextStart() {
        val app = RuntimeEnvironment.getApplication()
        val main = startApp<MainActivity>()
        main.binding.toolbar.menu.performIdentifierAction(R.id.setting, 0)
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment)!!
        // A local function so the row can be looked up again after the wait. It stays null until
        // the navigation host's primary fragment is a SettingFragment whose list has bound
        // position 0.
        fun switch() = (host.childFragmentManager.primaryNavigationFragment as? SettingFragment)?.listView?.findViewHolderForAdapterPosition(0)
        waitUntil { switch() != null }
        switch()!!.itemView.performClick()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("useDarkTheme", false))

        main.finish()
        // The launcher intent starts the app again in the same process. The default night mode is
        // static, so the assertion sees whatever that start applied.
        launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}

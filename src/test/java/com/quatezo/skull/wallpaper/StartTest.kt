package com.quatezo.skull.wallpaper

import com.quatezo.skull.wallpaper.ui.main.MainActivity
import com.quatezo.skull.wallpaper.ui.splash.SplashActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun install() = installApp()

    @Test fun splashReachesMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }
}

package com.quatezo.skull.wallpaper

import android.app.Activity
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test fun splashReachesMainScreen() {
        assertTrue(startApp<Activity>() is MainActivity)
    }
}

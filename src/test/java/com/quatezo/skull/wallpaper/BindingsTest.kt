package com.quatezo.skull.wallpaper

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /** Every layout inflates, and its binding's bind() finds each view it names (activity_main hosts
     *  Hilt fragments, so MainScreenTest inflates it in MainActivity). */
    @Test fun everyLayoutInflatesWithItsBinding() {
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        val root = File(System.getProperty("user.dir")).let { if (File(it, "src").isDirectory) it else it.parentFile }
        val bindings = File(root, "src/main/java/com/quatezo/skull/wallpaper/databinding").list()!!
            .map { it.removeSuffix(".java") }.filter { it != "ActivityMainBinding" }
        val bound = bindings.filter { name ->
            Class.forName("com.quatezo.skull.wallpaper.databinding.$name")
                .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) != null
        }
        assertEquals(bindings, bound)
    }
}

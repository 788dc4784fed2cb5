package com.quatezo.skull.wallpaper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's host (README): Robolectric plays the device. It installs the app (stub
 * server up, a sideload install), launches the launcher activity that the manifest names, starts
 * each activity that the app asks for, and runs the main looper until the screen settles. It
 * prints every activity and fragment that comes up and the texts on screen, and saves
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    private val seen = mutableSetOf<String>()

    @Test fun start() {
        installApp()
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = launch<Activity>(intent)
        report(activity)
        var texts = emptyList<String>()
        var bitmap = frame(activity.window.decorView)
        var settledAt = System.currentTimeMillis()
        val end = settledAt + 60_000
        while ((texts.isEmpty() || System.currentTimeMillis() - settledAt < 3_000) && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) // the clock runs, as on a device
            shadowOf(activity).nextStartedActivity?.let { activity = launch<Activity>(it); settledAt = System.currentTimeMillis() }
            report(activity)
            val now = texts(activity.window.decorView)
            if (now != texts) { texts = now; settledAt = System.currentTimeMillis() }
            bitmap = frame(activity.window.decorView)
            Thread.sleep(50)
        }
        println("Texts on screen: $texts")
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${File("target/screen.png").absolutePath}")
    }

    /** Draws a frame of the screen, as the display would; animations advance with each one. */
    private fun frame(root: View) = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        .also { root.draw(Canvas(it)) }

    private fun report(activity: Activity) {
        if (seen.add("activity ${activity.javaClass.name}")) println("Activity: ${activity.javaClass.name}")
        fun walk(fragments: List<Fragment>) = fragments.forEach { fragment ->
            if (seen.add("fragment ${System.identityHashCode(fragment)}")) println("Fragment: ${fragment.javaClass.name} ${fragment.arguments ?: ""}")
        }
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.forEach { walk(listOf(it)); walk(it.childFragmentManager.fragments) }
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

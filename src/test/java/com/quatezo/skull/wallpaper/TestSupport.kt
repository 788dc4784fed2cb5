package com.quatezo.skull.wallpaper

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.io.File
import java.net.Socket
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the stub backend (stubs/start-server.sh) once for the test JVM, as a user would. */
object StubServer {
    private const val PORT = 8765

    fun start() {
        if (listening()) return
        val root = File(System.getProperty("user.dir")).let { if (File(it, "stubs").isDirectory) it else it.parentFile }
        val process = ProcessBuilder("sh", File(root, "stubs/start-server.sh").path, "$PORT").redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        waitUntil(10_000) { listening() }
    }

    private fun listening() = runCatching { Socket("127.0.0.1", PORT).close() }.isSuccess
}

/**
 * The host's part of an install: the stub server runs, and the package manager knows the app as
 * installed with no installer (a sideload), as a device does.
 */
fun installApp() {
    StubServer.start()
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
}

/** Runs the main looper, and so the app's callbacks, until [done] holds. */
fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        if (Looper.myLooper() == Looper.getMainLooper()) shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Starts the activity that [intent] names, as the system would. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> launch(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

/** Installs and starts the app from its launcher activity; returns the screen the splash opens. */
fun <T : Activity> startApp(): T {
    installApp()
    val app = RuntimeEnvironment.getApplication()
    val splash: Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
    return launch(shadowOf(splash).nextStartedActivity)
}

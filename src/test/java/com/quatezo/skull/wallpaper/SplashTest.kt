/*
 * Tests the splash screen's start path through install source, ad network config and consent to
 * the screen it opens. Most tests install the app, start the launcher activity and then build
 * whatever activity the splash asks for. One test drives SplashViewModel directly and records the
 * last command it emits for each set of stored preferences. The shadow class lets a test hand the
 * app a Play Core fake update manager. After each test, FuelManager's shared instance is reset so
 * changes to it do not carry into the next test.
 */
package com.quatezo.skull.wallpaper

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.github.kittinunf.fuel.core.FuelManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import com.quatezo.skull.wallpaper.repositories.LogRepository
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import com.quatezo.skull.wallpaper.ui.splash.SplashViewModel
import com.quatezo.skull.wallpaper.ui.splash.SplashViewModel.ViewCommand
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The app store for a test that says an update exists: Play Core's own fake manager. */
@Implements(AppUpdateManagerFactory::class)
class ShadowStoreWithUpdate {
    /**
     * Robolectric swaps the static AppUpdateManagerFactory.create for this method in tests that
     * list this shadow, so each create call returns the preset store. The store must be assigned
     * before the app calls create, or the lateinit access throws.
     */
    companion object {
        lateinit var store: FakeAppUpdateManager

        @JvmStatic @Implementation
        fun create(context: Context): AppUpdateManager = store
    }
}

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = ConfigRepository(app)

    /**
     * Builds the launcher activity and returns at once, without waiting for what it opens.
     */
    private fun launchSplash(): Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    /**
     * Runs the main looper until the splash has started an activity. It then builds that activity
     * from the recorded intent; nextStartedActivity consumes the record, so the same intent is not
     * seen again.
     */
    private fun opened(splash: Activity): Activity {
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return launch(shadowOf(splash).nextStartedActivity)
    }

    @After fun realClient() { FuelManager.instance.reset() }

    /**
     * startApp installs the app and follows the splash once, so this checks the default path: main
     * screen, safe mode off and AppLovin consent recorded.
     */
    @Test fun adsAndConsentFormThenMainScreen() {
        assertTrue(startApp<Activity>() is MainActivity)
        assertFalse(config.isSafeMode)
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app))
    }

    @Test fun applovinNetworkInitsItsSdkThenMainScreen() {
        installApp()
        // Replaces every quoted "admob" in the config body, so any field holding that value reads
        // as applovin.
        answerConfigWith { it.replace("\"admob\"", "\"applovin\"") }
        assertTrue(opened(launchSplash()) is MainActivity)
        assertEquals("applovin", config.adNetwork)
        assertTrue(AppLovinSdk.getInstance(app).isInitialized)
    }

    @Test fun invalidInstallSourceTurnsSafeModeOnAndSkipsConsent() {
        installApp()
        // Overrides installApp's sideload source with an installer that the splash does not
        // accept.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.unknown.store", "com.unknown.store")
        assertTrue(opened(launchSplash()) is MainActivity)
        assertTrue(config.isSafeMode)
        assertNotEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(app).consentStatus)
    }

    @Test fun unknownAdNetworkGoesToMainWithoutConsent() {
        installApp()
        // Only the adNetwork field changes here, unlike the broader replace above.
        answerConfigWith { it.replace("\"adNetwork\": \"admob\"", "\"adNetwork\": \"unknown\"") }
        assertTrue(opened(launchSplash()) is MainActivity)
        assertEquals("unknown", config.adNetwork)
        assertNotEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(app).consentStatus)
    }

    @Test @Config(shadows = [ShadowStoreWithUpdate::class])
    fun updateFoundStartsImmediateUpdateFlow() {
        // setUpdateAvailable(2) makes the fake store report an update with version code 2. It is
        // set before the launch so that the app's create call already gets this store.
        ShadowStoreWithUpdate.store = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        installApp()
        val splash = launchSplash()
        waitUntil { ShadowStoreWithUpdate.store.isImmediateFlowVisible }
        // While the immediate update flow is shown, the splash must not have started any other
        // activity.
        assertNull(shadowOf(splash).peekNextStartedActivity())
    }

    @Test fun viewModelBranchesOnInstallSourceAndConsent() {
        // Seeds the config preferences, builds a fresh view model, collects its commands on its
        // own scope, runs one step and idles the main looper so queued emissions land. The last
        // command collected is the answer.
        fun after(safeMode: Boolean, adConsent: String, step: SplashViewModel.() -> Unit): ViewCommand {
            // Mode 0 is private, and commit writes synchronously, so the repository reads these
            // values at once.
            app.getSharedPreferences("config", 0).edit().putBoolean("safeMode", safeMode)
                .putString("adConsent", adConsent).putString("adNetwork", "applovin").commit()
            val viewModel = SplashViewModel(config, LogRepository())
            val commands = mutableListOf<ViewCommand>()
            viewModel.viewModelScope.launch { viewModel.viewCommand.collect { commands += it } }
            viewModel.step()
            shadowOf(Looper.getMainLooper()).idle()
            return commands.last()
        }
        assertEquals("applovin", (after(false, "") { onValidInstallSource() } as ViewCommand.InitAd).adNetwork)
        // Safe mode leads straight to the main page, even from a valid source.
        assertSame(ViewCommand.GoToMainPage, after(true, "") { onValidInstallSource() })
        assertSame(ViewCommand.GoToMainPage, after(false, "") { onInvalidInstallSource() })
        // onInvalidInstallSource stores safe mode, and the shared repository then reports it.
        assertTrue(config.isSafeMode)
        // After ad init, adConsent picks the step: admob and applovin each map to their own
        // consent command, any other value goes to main, and safe mode goes to main whatever
        // adConsent holds.
        assertSame(ViewCommand.CheckAdmobConsent, after(false, "admob") { onAdInitSuccessfully() })
        assertSame(ViewCommand.CheckApplovinConsent, after(false, "applovin") { onAdInitSuccessfully() })
        assertSame(ViewCommand.GoToMainPage, after(false, "other") { onAdInitSuccessfully() })
        assertSame(ViewCommand.GoToMainPage, after(true, "admob") { onAdInitSuccessfully() })
    }
}

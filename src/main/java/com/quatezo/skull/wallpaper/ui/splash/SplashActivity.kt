/*
 * Runs the splash screen as a command executor for SplashViewModel: each ViewCommand from the view
 * model triggers one step, such as an update check, an install-source check, an AdMob or AppLovin
 * consent step, ad SDK setup, an interstitial, or opening MainActivity. Each step makes one SDK
 * call and reports the result back through a view model callback, so the order of steps is decided
 * in the view model. The steps share state through nullable fields filled by earlier callbacks.
 * CheckAdmobConsent must precede LoadAdmobConsentForm and ShowAdmobConsentForm, CheckAppUpdate
 * must precede DoAppUpdate, and AppLovin InitAd must precede CheckApplovinConsent.
 */
package com.quatezo.skull.wallpaper.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import android.preference.PreferenceManager
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.quatezo.skull.wallpaper.databinding.ActivitySplashBinding
import com.quatezo.skull.wallpaper.helpers.AdInterstitialHelper
import com.quatezo.skull.wallpaper.helpers.observeInLifecycle
import com.quatezo.skull.wallpaper.ui.main.MainActivity
import com.quatezo.skull.wallpaper.ui.splash.SplashViewModel.ViewCommand
import com.quatezo.skull.wallpaper.ui.splash.SplashViewModel.ViewCommand.CheckInstallSource
import com.quatezo.skull.wallpaper.ui.splash.SplashViewModel.ViewCommand.InitAd
import com.quatezo.skull.wallpaper.ui.splash.SplashViewModel.ViewCommand.LoadInterstitialAd
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Inflated lazily on first access, which happens in onCreate's setContentView.
     */
    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    private val viewModel: SplashViewModel by viewModels()
    /**
     * Each of these stays null until the matching SDK callback or check fills it; later steps
     * treat null as "not available".
     */
    private var consentForm: ConsentForm? = null
    private var consentInformation: ConsentInformation? = null
    private var appLovinSdkConfiguration: AppLovinSdkConfiguration? = null
    private var appUpdateInfo: AppUpdateInfo? = null
    private var appUpdateManager: AppUpdateManager? = null

    /**
     * Requests fresh UMP consent info without the under-age tag; success and failure are reported
     * only through the two callbacks.
     */
    private fun checkAdmobConsent() {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // Kept in a field because onAdmobConsentInfoReady and onAdmobConsentFormLoaded read
        // consent state from it later.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation?.requestConsentInfoUpdate(
            this,
            params,
            { onAdmobConsentInfoReady(this) },
            { onAdmobConsentInfoError(this, it) }
        )
    }

    /**
     * Keeps the manager in a field so doAppUpdate can start the flow with the same instance that
     * produced appUpdateInfo.
     */
    private fun checkAppUpdate() {
        AppUpdateManagerFactory.create(applicationContext ?: this)
            .also { appUpdateManager = it }
            .appUpdateInfo
            .run {
                // The callbacks get this activity explicitly; every call site in this class passes
                // the same activity.
                addOnSuccessListener { onAppUpdateInfo(this@SplashActivity, it) }
                addOnFailureListener { onAppUpdateCheckError(this@SplashActivity, it) }
            }
            ?: kotlin.run {
                viewModel.onAppNoUpdate()
            }
    }

    /**
     * Only APPLIES reports the form as available. Every other dialog state, and a null
     * configuration when AppLovin was never initialised, reports false.
     */
    private fun checkApplovinConsent() {
        appLovinSdkConfiguration?.consentDialogState?.let {
            when (it) {
                AppLovinSdkConfiguration.ConsentDialogState.APPLIES -> viewModel.onApplovinConsentFormAvailable(true)
                AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY -> viewModel.onApplovinConsentFormAvailable(false)
                else -> viewModel.onApplovinConsentFormAvailable(false)
            }
        } ?: viewModel.onApplovinConsentFormAvailable(false)
    }

    /**
     * Compares the installer package name against the allowed list by exact string match.
     */
    private fun checkInstallSource(validInstallSource: List<String>) {
        val installSource =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 the installer is read from InstallSourceInfo; older versions use the
                // legacy getInstallerPackageName call.
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                packageManager.getInstallerPackageName(packageName)
            }

        // A null installer is mapped to "sideload", so the list must contain that word to accept
        // sideloaded installs. For example, with installer null and list ["sideload"], the install
        // counts as valid.
        if (validInstallSource.any { it == (installSource ?: "sideload") }) {
            viewModel.onValidInstallSource()
        } else {
            viewModel.onInvalidInstallSource()
        }
    }

    /**
     * Starts an IMMEDIATE Play update using the info stored by onAppUpdateInfo.
     */
    private fun doAppUpdate() {
        appUpdateInfo?.let {
            appUpdateManager?.startUpdateFlowForResult(
                it,
                AppUpdateType.IMMEDIATE,
                this,
                RC_UPDATE
            )
        }?: kotlin.run {
            viewModel.onAppFailedGetUpdateInfo()
        }
    }

    private fun goToMain() {
        // finish() drops the splash from the back stack, so Back from MainActivity does not return
        // here.
        Intent(this, MainActivity::class.java).also {
            startActivity(it)
            finish()
        }
    }

    /**
     * Only the exact strings "admob" and "applovin" are recognised; any other value reports
     * initialisation failure.
     */
    private fun initAd(adNetwork: String, keywords: List<String>) {
        when (adNetwork) {
            "admob" -> {
                // The AdMob initialisation status is not inspected; completion alone counts as
                // success.
                MobileAds.initialize(this) { onAdInitStatus(this, it) }
            }

            "applovin" -> {
                AppLovinSdk.getInstance(this).apply {
                    setMediationProvider("max")
                    // Keywords are set only when there is at least one, so an empty list leaves
                    // the SDK's targeting untouched.
                    if (keywords.isNotEmpty()) {
                        targetingData.keywords = keywords
                    }
                }
                // The configuration returned here is stored for checkApplovinConsent.
                AppLovinSdk.initializeSdk(this) { onApplovinInitialized(this, it) }
            }

            else -> {
                viewModel.onAdInitFailed()
            }
        }
    }

    private fun loadAdmobConsentForm() {
        UserMessagingPlatform.loadConsentForm(
            this,
            { onAdmobConsentFormLoaded(this, it) },
            { onAdmobConsentLoadError(this, it) }
        )
    }

    /**
     * The dialog result is not read; dismissal is the only signal passed on.
     */
    private fun loadApplovinConsentForm() {
        AppLovinSdk.getInstance(this)
            .userService
            .showConsentDialog(this) { onApplovinConsentDismissed(this) }
    }

    private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // Both callbacks are assigned inside apply before loadThenShow runs, so the view model is
        // notified of either outcome.
        AdInterstitialHelper(this, adNetwork, unitId, keywords).apply {
            onFailedToShow = {
                viewModel.onIntertitialFailedToLoad()
            }
            onDismiss = {
                viewModel.onInterstitialDismiss()
            }
        }.loadThenShow()
    }

    /**
     * The status argument is ignored.
     */
    private fun onAdInitStatus(activity: SplashActivity, status: InitializationStatus) {
        activity.viewModel.onAdInitSuccessfully()
    }

    fun onApplovinInitialized(activity: SplashActivity, configuration: AppLovinSdkConfiguration) {
        activity.appLovinSdkConfiguration = configuration
        activity.viewModel.onAdInitSuccessfully()
    }

    fun onAdmobConsentInfoReady(activity: SplashActivity) {
        // A null consentInformation, meaning checkAdmobConsent never ran, is treated the same as
        // no form being available.
        activity.consentInformation?.let {
            if (it.isConsentFormAvailable) {
                activity.viewModel.onAdmobConsentFormAvailable(true)
            } else {
                activity.viewModel.onAdmobConsentFormAvailable(false)
            }
        } ?: kotlin.run {
            activity.viewModel.onAdmobConsentFormAvailable(false)
        }
    }

    fun onAdmobConsentInfoError(activity: SplashActivity, error: FormError) {
        activity.viewModel.onAdmobCheckConsentFormError(error.message)
    }

    fun onAppUpdateInfo(activity: SplashActivity, appUpdateInfo: AppUpdateInfo) {
        // Stored so that a later DoAppUpdate can pass it to the update flow.
        activity.appUpdateInfo = appUpdateInfo
        // Only UPDATE_AVAILABLE asks for an update; any other availability value counts as no
        // update.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            activity.viewModel.onAppNeedUpdate()
        } else {
            activity.viewModel.onAppNoUpdate()
        }
    }

    fun onAppUpdateCheckError(activity: SplashActivity, error: Exception) {
        // A null localised message is passed on as an empty string.
        activity.viewModel.onCheckAppUpdateFailed(error.localizedMessage ?: "")
    }

    fun onAdmobConsentFormLoaded(activity: SplashActivity, consentForm: ConsentForm) {
        // Kept so that showAdmobConsentForm can display it later.
        activity.consentForm = consentForm

        when (activity.consentInformation?.consentStatus) {
            ConsentInformation.ConsentStatus.REQUIRED -> { activity.viewModel.onAdmobConsentFormRequired(true) }
            // Obtained AdMob consent is also passed to AppLovin's privacy settings before the step
            // is reported as not required.
            ConsentInformation.ConsentStatus.OBTAINED -> {
                AppLovinPrivacySettings.setHasUserConsent(true, activity)
                activity.viewModel.onAdmobConsentFormRequired(false)
            }
            else -> { activity.viewModel.onAdmobConsentFormRequired(false) }
        }
    }

    fun onAdmobConsentLoadError(activity: SplashActivity, error: FormError) {
        activity.viewModel.onAdmobLoadConsentFormError()
    }

    fun onApplovinConsentDismissed(activity: SplashActivity) {
        activity.viewModel.onApplovinConsentFormDismissed()
    }

    /**
     * Any dismissal error is ignored and reported as a normal dismissal.
     */
    private fun onAdmobConsentFormDismissed(activity: SplashActivity, error: FormError?) {
        activity.viewModel.onAdmobConsentFormDismissed()
    }

    private fun setAsFullscreen() {
        // From API 28 the layout extends into short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // API 30+ hides both bars through the insets controller and lets a swipe show them
        // briefly. API 22–29 uses the legacy immersive flags, and older versions stay unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.run {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }
    }

    private fun showAdmobConsentForm() {
        // Does nothing if no form has been loaded yet.
        consentForm?.let { it.show(this) { error -> onAdmobConsentFormDismissed(this, error) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Fullscreen setup runs after setContentView so that the window's decor view already
        // exists.
        setAsFullscreen()

        // Reads the default preferences file; the theme is forced only when "useDarkTheme" is
        // present, and otherwise the current night mode stays as it is.
        val sharedPreference = getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(this),
            MODE_PRIVATE
        )
        with(sharedPreference) {
            if (contains("useDarkTheme")) {
                if (getBoolean("useDarkTheme", false)) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
        }

        // Every command is handled on the activity, and collection is tied to this activity's
        // lifecycle through observeInLifecycle.
        viewModel.viewCommand
            .onEach {
                when (it) {
                    ViewCommand.CheckAppUpdate -> { checkAppUpdate() }
                    ViewCommand.DoAppUpdate -> { doAppUpdate() }
                    ViewCommand.GoToMainPage -> { goToMain() }
                    ViewCommand.CheckApplovinConsent -> { checkApplovinConsent() }
                    ViewCommand.LoadApplovinConsentForm -> { loadApplovinConsentForm() }
                    ViewCommand.CheckAdmobConsent -> { checkAdmobConsent() }
                    ViewCommand.LoadAdmobConsentForm -> { loadAdmobConsentForm() }
                    ViewCommand.ShowAdmobConsentForm -> { showAdmobConsentForm() }
                    is InitAd -> { initAd(it.adNetwork, it.keywords) }
                    is LoadInterstitialAd -> { loadInterstitialAd(it.adNetwork, it.unitId, it.keywords) }
                    is CheckInstallSource -> { checkInstallSource(it.validInstallSource) }
                }
            }
            .observeInLifecycle(this)
    }

    companion object {
        /**
         * Request code passed with the immediate update flow in doAppUpdate.
         */
        private const val RC_UPDATE = 1
    }
}

/*
 * Runs the splash screen as a chain of steps. The view model emits one ViewCommand at a time, the
 * view carries it out, and the view reports back through an on... callback that decides the next
 * command. The chain goes from the app update check, through fetching config and checking the
 * install source, to ad init, an optional consent step and an optional splash interstitial, and
 * ends at GoToMainPage. ConfigRepository is the shared state read at each branch, and its
 * isSafeMode flag sends the flow straight to the main page. Most failures route to GoToMainPage
 * instead of halting startup.
 */
package com.quatezo.skull.wallpaper.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import com.quatezo.skull.wallpaper.repositories.LogRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SplashViewModel(
    private val configRepository: ConfigRepository,
    private val logRepository: LogRepository
) : ViewModel() {
    /**
     * Commands for the view to execute; the ones with fields carry the config values the view
     * needs for that step.
     */
    sealed class ViewCommand {
        object CheckAppUpdate : ViewCommand()
        object DoAppUpdate : ViewCommand()

        object CheckApplovinConsent : ViewCommand()
        object LoadApplovinConsentForm : ViewCommand()

        object CheckAdmobConsent : ViewCommand()
        object LoadAdmobConsentForm : ViewCommand()
        object ShowAdmobConsentForm : ViewCommand()

        class CheckInstallSource(val validInstallSource: List<String>) : ViewCommand()
        class InitAd(val adNetwork: String, val keywords: List<String>) : ViewCommand()
        class LoadInterstitialAd(val adNetwork: String, val unitId: String, val keywords: List<String>) : ViewCommand()
        object GoToMainPage : ViewCommand()
    }

    /**
     * BUFFERED holds commands sent before the view starts collecting, such as CheckAppUpdate from
     * init. receiveAsFlow hands each command to a single collector, so a command is consumed once
     * and not replayed.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand = _viewCommand.receiveAsFlow()

    /**
     * Requesting the update check here runs it once per view model instance, not again when the
     * view is recreated.
     */
    init {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.CheckAppUpdate)
        }
    }

    /**
     * Both update-check failures are logged and then treated like having no update, so a failing
     * update check does not block startup.
     */
    fun onAppFailedGetUpdateInfo() {
        logRepository.logEvent("in_app_immediate_update_failed_get_update_info")
        onAppIsLatest()
    }

    fun onCheckAppUpdateFailed(msg: String) {
        logRepository.logEvent("in_app_immediate_update_failed", mapOf("msg" to msg))
        onAppIsLatest()
    }

    /**
     * Config is fetched only after the update step. validInstallSource is then split on commas
     * into the list the view checks against, so "a,b" becomes ["a", "b"].
     */
    private fun onAppIsLatest() {
        viewModelScope.launch {
            configRepository.fetchConfig()
            _viewCommand.send(ViewCommand.CheckInstallSource(configRepository.validInstallSource.split(",")))
        }
    }

    fun onAdInitFailed() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.GoToMainPage)
        }
    }

    /**
     * The adConsent config string picks the consent provider. Safe mode, or any value other than
     * "admob" or "applovin", skips consent.
     */
    fun onAdInitSuccessfully() {
        viewModelScope.launch {
            if(!configRepository.isSafeMode) {
                val adConsent = configRepository.adConsent
                if (adConsent == "admob") {
                    _viewCommand.send(ViewCommand.CheckAdmobConsent)
                } else if (adConsent == "applovin") {
                    _viewCommand.send(ViewCommand.CheckApplovinConsent)
                } else {
                    _viewCommand.send(ViewCommand.GoToMainPage)
                }
            }
            else {
                _viewCommand.send(ViewCommand.GoToMainPage)
            }
        }
    }

    fun onAdmobCheckConsentFormError(msg: String) {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.GoToMainPage)
        }
    }

    fun onAdmobConsentFormAvailable(available: Boolean) {
        viewModelScope.launch {
            if(available) {
                _viewCommand.send(ViewCommand.LoadAdmobConsentForm)
            }
            else {
                _viewCommand.send(ViewCommand.GoToMainPage)
            }
        }
    }

    /**
     * Dismissing the AdMob form loads it again instead of moving on, so the next step depends on
     * what the view reports after that load.
     */
    fun onAdmobConsentFormDismissed() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.LoadAdmobConsentForm)
        }
    }

    fun onAdmobConsentFormRequired(required: Boolean) {
        viewModelScope.launch {
            if(required) {
                _viewCommand.send(ViewCommand.ShowAdmobConsentForm)
            }
            else {
                _viewCommand.send(ViewCommand.GoToMainPage)
            }
        }
    }

    fun onAdmobLoadConsentFormError() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.GoToMainPage)
        }
    }

    fun onAppNeedUpdate() {
        viewModelScope.launch {
            logRepository.logEvent("in_app_immediate_update_available")
            _viewCommand.send(ViewCommand.DoAppUpdate)
        }
    }

    fun onAppNoUpdate() {
        onAppIsLatest()
    }

    /**
     * On the AppLovin path, when no form is available, the splash interstitial loads only if
     * enabled, using the network, unit id and keywords from config.
     */
    fun onApplovinConsentFormAvailable(available: Boolean) {
        viewModelScope.launch {
            if(available) {
                _viewCommand.send(ViewCommand.LoadApplovinConsentForm)
            }
            else {
                if(configRepository.adInterstitialSplashEnable) {
                    _viewCommand.send(ViewCommand.LoadInterstitialAd(configRepository.adNetwork, configRepository.adInterstitialUnitId, configRepository.adKeywords))
                }
                else {
                    _viewCommand.send(ViewCommand.GoToMainPage)
                }
            }
        }
    }

    /**
     * After dismissal, consent is checked again rather than assumed.
     */
    fun onApplovinConsentFormDismissed() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.CheckApplovinConsent)
        }
    }

    fun onInterstitialDismiss() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.GoToMainPage)
        }
    }

    fun onIntertitialFailedToLoad() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.GoToMainPage)
        }
    }

    /**
     * Setting safe mode on the shared repository also makes later isSafeMode checks, such as in
     * onAdInitSuccessfully, skip ads.
     */
    fun onInvalidInstallSource() {
        viewModelScope.launch {
            configRepository.isSafeMode = true
            _viewCommand.send(ViewCommand.GoToMainPage)
        }
    }

    /**
     * A valid install source still skips ad init if safe mode is already set on the repository.
     */
    fun onValidInstallSource() {
        viewModelScope.launch {
            if(!configRepository.isSafeMode) {
                _viewCommand.send(ViewCommand.InitAd(configRepository.adNetwork, configRepository.adKeywords))
            }
            else {
                _viewCommand.send(ViewCommand.GoToMainPage)
            }
        }
    }
}

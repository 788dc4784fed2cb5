package com.quatezo.skull.wallpaper.ui.browser_fullscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BrowserFullscreenViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val configRepository: ConfigRepository,
) : ViewModel() {

    /**
     * The intent extras "title" and "url" arrive through the handle. A missing one becomes an
     * empty string.
     */
    val title: LiveData<String> = liveData { emit(savedStateHandle.get("title") ?: "") }
    val url: LiveData<String> = liveData { emit(savedStateHandle.get("url") ?: "") }

    /**
     * Buffered, so a command sent while the screen is stopped waits for the next collection.
     * receiveAsFlow hands each command to one collector only.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand: Flow<ViewCommand> = _viewCommand.receiveAsFlow()

    /**
     * The chance is rolled once per screen. When it passes, the first interstitial comes after the
     * delay, and each next one a period after the last one was dismissed or failed (both in ms).
     */
    init {
        if (configRepository.adInterstitialBrowserFullscreenEnable) {
            loadInterstitialAfter(configRepository.adInterstitialBrowserFullscreenDelay)
        }
    }

    private fun loadInterstitialAfter(delayMs: Long) {
        viewModelScope.launch {
            delay(delayMs)
            _viewCommand.send(
                ViewCommand.LoadInterstitial(
                    configRepository.adNetwork,
                    configRepository.adInterstitialUnitId,
                    configRepository.adKeywords
                )
            )
        }
    }

    fun onInterstitialAdDismissed() {
        loadInterstitialAfter(configRepository.adInterstitialBrowserFullscreenPeriod)
    }

    fun onInterstitialAdFailedToShow() {
        loadInterstitialAfter(configRepository.adInterstitialBrowserFullscreenPeriod)
    }

    sealed class ViewCommand {
        class LoadInterstitial(val adNetwork: String, val unitId: String, val keywords: List<String>) : ViewCommand()
    }
}

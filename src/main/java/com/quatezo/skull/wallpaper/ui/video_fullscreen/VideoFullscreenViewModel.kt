/*
 * Turns the fullscreen video screen's requests into one-off commands for the view. When asked to
 * load an interstitial, it checks the config repository: with ads on, it sends the ad network,
 * unit id and keywords to load; with ads off, it starts the video at once. After the ad is
 * dismissed or fails to show, the video starts.
 */
package com.quatezo.skull.wallpaper.ui.video_fullscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class VideoFullscreenViewModel(
    private val configRepository: ConfigRepository,
) : ViewModel() {
    /**
     * Buffered so send suspends only when the buffer is full; receiveAsFlow hands each command to
     * one collector, once.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand: Flow<ViewCommand> = _viewCommand.receiveAsFlow()

    fun loadInterstitialAd() {
        viewModelScope.launch {
            if(configRepository.adInterstitialEnable) {
                _viewCommand.send(
                    ViewCommand.LoadInterstitial(
                        configRepository.adNetwork,
                        configRepository.adInterstitialUnitId,
                        configRepository.adKeywords
                    )
                )
            } else {
                _viewCommand.send(ViewCommand.StartVideo)
            }
        }
    }

    fun onInterstitialAdDismissed() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.StartVideo)
        }
    }

    fun onInterstitialAdFailedToShow() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.StartVideo)
        }
    }

    sealed class ViewCommand {
        class LoadInterstitial(val adNetwork: String, val unitId: String, val keywords: List<String>) : ViewCommand()
        object StartVideo : ViewCommand()
    }
}

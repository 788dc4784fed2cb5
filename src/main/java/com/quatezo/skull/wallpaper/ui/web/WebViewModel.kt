/*
 * Serves a web screen's title and url from saved state, an optional bottom banner ad state built
 * from config, and one-shot view commands. The three LiveData values each compute once, when first
 * observed. Commands go through a buffered channel exposed as a Flow. The only command, a review
 * prompt, is queued from init when config asks for it.
 */
package com.quatezo.skull.wallpaper.ui.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WebViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val configRepository: ConfigRepository,
) : ViewModel() {

    /**
     * A missing key gives an empty string, so observers never see null for title or url.
     */
    val title: LiveData<String> = liveData { emit(savedStateHandle.get("title") ?: "") }
    val url: LiveData<String> = liveData { emit(savedStateHandle.get("url") ?: "") }
    val bottomAd: LiveData<BottomAdState> = liveData {
        // In safe mode or with banners disabled nothing is emitted, and observers simply receive
        // no value.
        if (!configRepository.isSafeMode && configRepository.adBannerEnable) {
            emit(BottomAdState(configRepository.adNetwork, configRepository.adBannerUnitId, configRepository.adKeywords))
        }
    }

    /**
     * Buffered, so the send in init can queue the command before any collector exists.
     * receiveAsFlow hands each command to only one collector.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand: Flow<ViewCommand> = _viewCommand.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Checked once per ViewModel instance, at creation.
            if (configRepository.showInAppReview) {
                _viewCommand.send(ViewCommand.ShowReview)
            }
        }
    }

    data class BottomAdState(val adNetwork: String, val unitId: String, val keywords: List<String>)

    sealed class ViewCommand {
        object ShowReview : ViewCommand()
    }
}

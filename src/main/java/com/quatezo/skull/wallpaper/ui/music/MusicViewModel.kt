/*
 * Backs a music list screen. It reads a title and a url from saved state, loads the list of tracks
 * for that url, and offers bottom-banner settings only while ads are allowed. One-time actions go
 * out as ViewCommands on one channel. Picking a track stops the previous one, stores the new one
 * and asks for an interstitial. Playback starts only after the screen reports that the ad closed
 * or failed to show.
 */
package com.quatezo.skull.wallpaper.ui.music

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import com.quatezo.skull.wallpaper.repositories.MusicRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MusicViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val musicRepository: MusicRepository,
    private val configRepository: ConfigRepository
) : ViewModel() {
    /**
     * The buffer holds commands sent before a collector attaches, such as ShowExtraAds from init.
     * receiveAsFlow gives each command to only one collector.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand: Flow<ViewCommand> = _viewCommand.receiveAsFlow()

    sealed class ViewCommand {
        class PlayMusic(val music: MusicRepository.MusicItem) : ViewCommand()
        class StopMusic(val music: MusicRepository.MusicItem) : ViewCommand()
        class LoadAdInterstitial(
            val adNetwork: String,
            val unitId: String,
            val keywords: List<String>
        ) : ViewCommand()

        object ShowAdInterstitial : ViewCommand()
        object ShowReview : ViewCommand()
        class ShowExtraAds(
            val adNetwork: String,
            val unitId: String,
            val keywords: List<String>
        ) : ViewCommand()
    }

    /**
     * Set only by onMusicSelected and read by playMusic. It stays null until the first selection,
     * so playMusic sends nothing before then.
     */
    private var selectedMusic: MusicRepository.MusicItem? = null

    val title = liveData {
        emit(savedStateHandle.get<String>("title") ?: "",)
    }

    val musics = liveData {
        // A failed result turns into an empty list. A missing url is passed on as an empty string.
        emit(musicRepository.getMusicList(savedStateHandle.get<String>("url") ?: "").getOrNull() ?: listOf())
    }

    data class BottomAdState(
        val adNetwork: String,
        val unitId: String,
        val keywords: List<String>
    )

    /**
     * In safe mode, or with the banner disabled, nothing is emitted, so observers never get a
     * value.
     */
    val bottomAd = liveData {
        if (!configRepository.isSafeMode && configRepository.adBannerEnable) {
            emit(
                BottomAdState(
                    adNetwork = configRepository.adNetwork,
                    unitId = configRepository.adBannerUnitId,
                    keywords = configRepository.adKeywords
                )
            )
        }
    }

    init {
        viewModelScope.launch {
            if (configRepository.showExtraAds){
                _viewCommand.send(ViewCommand.ShowExtraAds(
                    adNetwork = configRepository.adNetwork,
                    unitId = configRepository.adRectangleBannerUnitId,
                    keywords = configRepository.adKeywords
                ))
                // Recorded only after the command has been queued.
                configRepository.setExtraAdsTodayShow()
            }
        }
    }

    private fun playMusic() {
        viewModelScope.launch {
            selectedMusic?.let {
                _viewCommand.send(ViewCommand.PlayMusic(it))
            }
        }
    }

    fun loadInterstitialAd() {
        viewModelScope.launch {
            if (configRepository.adInterstitialEnable) {
                _viewCommand.send(ViewCommand.LoadAdInterstitial(
                    adNetwork = configRepository.adNetwork,
                    unitId = configRepository.adInterstitialUnitId,
                    keywords = configRepository.adKeywords
                ))
            }
        }
    }

    fun onInterstitialAdDismissed() {
        viewModelScope.launch {
            if (configRepository.showInAppReview) {
                _viewCommand.send(ViewCommand.ShowReview)
            }
            // These calls launch their own coroutines, so their commands queue after ShowReview.
            loadInterstitialAd()
            playMusic()
        }
    }

    /**
     * Runs the same steps as a dismissal, so a failed ad still leads to playback.
     */
    fun onInterstitialAdFailedToShow() {
        viewModelScope.launch {
            if (configRepository.showInAppReview) {
                _viewCommand.send(ViewCommand.ShowReview)
            }
            loadInterstitialAd()
            playMusic()
        }
    }

    /**
     * Selecting A and then B sends StopMusic(A) and ShowAdInterstitial. PlayMusic(B) follows only
     * after an ad callback.
     */
    fun onMusicSelected(music: MusicRepository.MusicItem) {
        viewModelScope.launch {
            selectedMusic?.let {
                _viewCommand.send(ViewCommand.StopMusic(it))
            }
            selectedMusic = music
            _viewCommand.send(ViewCommand.ShowAdInterstitial)
        }
    }
}

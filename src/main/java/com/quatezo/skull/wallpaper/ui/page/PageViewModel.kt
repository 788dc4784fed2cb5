/*
 * Drives a content page screen: it loads the page at the saved-state "url" and turns ad settings
 * and user taps into one-shot commands that the view collects from a buffered channel. Navigation
 * goes through an interstitial first. onNavigate stores the target and asks for the ad, and the
 * destination is sent only when the view reports that the ad was dismissed or failed to show.
 * Interstitial loading is held back for a configurable number of seconds after the last ad click.
 */
package com.quatezo.skull.wallpaper.ui.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.quatezo.skull.wallpaper.helpers.getSafetyJSONObject
import com.quatezo.skull.wallpaper.helpers.getSafetyLong
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import com.quatezo.skull.wallpaper.repositories.PageRepository
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class PageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val pageRepository: PageRepository,
    private val configRepository: ConfigRepository
) : ViewModel() {

    sealed class ViewCommand {
        object ShowLoading : ViewCommand()
        object HideLoading : ViewCommand()
        class  ShowError(val msg: String) : ViewCommand()
        object HideError : ViewCommand()
        // ad
        class LoadAdInterstitial(val adNetwork: String, val unitId: String, val keywords: List<String>) : ViewCommand()
        object ShowAdInterstitial : ViewCommand()
        class ShowExtraAds(val adNetwork: String, val unitId: String, val keywords: List<String>) : ViewCommand()
        object ShowReview : ViewCommand()
        // navigate
        class GoToContentPage(val title: String, val url: String) : ViewCommand()
        class  GoToWallpaperPage(val title: String, val url: String, val extra: String) : ViewCommand()
        class  GoToMusicPage(val title: String, val url: String) : ViewCommand()
        class  GoToFullscreenPage(val title: String, val url: String) : ViewCommand()
        class  GoToWebPage(val title: String, val url: String) : ViewCommand()
        class  GoToLink(val url: String) : ViewCommand()
        class  GoToCustomTabChrome(val url: String) : ViewCommand()
    }

    /**
     * With receiveAsFlow, each command goes to a single collector once, and the buffer holds sends
     * made while no collector is active.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    private val viewCommand: Flow<ViewCommand> = _viewCommand.receiveAsFlow()
    /**
     * Set by onNavigate and read later by navigate, so the target survives the interstitial round
     * trip; a later onNavigate replaces it.
     */
    private var selectedNavigateParams: JSONObject? = null
    private val _page = MutableLiveData<PageRepository.PageItem>()
    private val page: LiveData<PageRepository.PageItem> = _page
    /**
     * Emits once, with an empty string when no title was saved.
     */
    private val title: LiveData<String> = liveData {
        emit(savedStateHandle.get<String>("title") ?: "")
    }
    data class BottomAdState (
        val adNetwork: String,
        val unitId: String,
        val keywords: List<String>
    )
    /**
     * Emits nothing when banners are disabled, so observers then never receive a value.
     */
    private val bottomAd: LiveData<BottomAdState> = liveData {
        if (configRepository.adBannerEnable) {
            emit(BottomAdState(
                adNetwork = configRepository.adNetwork,
                unitId = configRepository.adBannerUnitId,
                keywords = configRepository.adKeywords
            ))
        }

    }
    /**
     * Held in seconds and converted to milliseconds in loadInterstitialAd; it stays 0 when extra
     * has no such key.
     */
    private var adInterstitialAfterClickDelay: Long = 0;

    fun getViewCommand(): Flow<ViewCommand> { return viewCommand }
    fun getPage(): LiveData<PageRepository.PageItem> { return page }
    fun getTitle(): LiveData<String> = title
    fun getBottomAd(): LiveData<BottomAdState> = bottomAd

    init {
        viewModelScope.launch {
            // A missing extra argument becomes an empty object, so every key lookup below falls
            // back to its default.
            val extraJson = savedStateHandle.get<String>("extra") ?: "{}"
            val extra = JSONObject(extraJson)
            adInterstitialAfterClickDelay = extra.getSafetyLong("adInterstitialAfterClickDelay") ?: 0
            if (configRepository.showInAppReview) {
                _viewCommand.send(ViewCommand.ShowReview)
            }
            if (configRepository.showExtraAds) {
                _viewCommand.send(ViewCommand.ShowExtraAds(
                    adNetwork = configRepository.adNetwork,
                    unitId = configRepository.adRectangleBannerUnitId,
                    keywords = configRepository.adKeywords
                ))
                configRepository.setExtraAdsTodayShow()
            }
        }
        fetchPage()
    }

    private fun navigate() {
        viewModelScope.launch {
            selectedNavigateParams?.let { params ->
                val type = params.getSafetyString("type")
                val title = params.getSafetyString("title") ?: ""
                val url = params.getSafetyString("url") ?: ""
                // A missing or unknown type sends no command, so the user stays on this page.
                when(type) {
                    "page" -> _viewCommand.send(ViewCommand.GoToContentPage(title, url))
                    "wallpaper" -> {
                        // A wallpaper target without an extra object is passed on as "{}".
                        val extra = (params.getSafetyJSONObject("extra") ?: JSONObject()).toString()
                        _viewCommand.send(ViewCommand.GoToWallpaperPage(title, url, extra))
                    }
                    "music" -> _viewCommand.send(ViewCommand.GoToMusicPage(title, url))
                    "fullscreen" -> _viewCommand.send(ViewCommand.GoToFullscreenPage(title, url))
                    "web" -> _viewCommand.send(ViewCommand.GoToWebPage(title, url))
                    "customTabChrome" -> _viewCommand.send(ViewCommand.GoToCustomTabChrome(url))
                }
            }
        }
    }

    fun fetchPage() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.ShowLoading)

            val url = savedStateHandle.get<String>("url")?: ""
            // The result carries either the page item or the error, and the two handlers below act
            // on each case.
            val response = pageRepository.getPage(url)

            response.onFailure { throwable ->
                _viewCommand.send(ViewCommand.ShowError(throwable.localizedMessage ?: "Unknown Error"))
                // Ends the coroutine here so nothing after the failure handler runs.
                return@launch
            }

            response.onSuccess { item ->
                _viewCommand.send(ViewCommand.HideLoading)
                _viewCommand.send(ViewCommand.HideError)
                // Setting value directly relies on this coroutine resuming on the main thread.
                _page.value = item
            }
        }
    }

    fun loadInterstitialAd() {
        viewModelScope.launch {
            val now = Date().time
            val lastClick = configRepository.adInterstitialLastClick
            // Example: a delay of 30 gives 30000 ms, so with a click 10000 ms ago the check fails
            // and no ad is loaded; with the default 0 any past click passes.
            val afterClickDelay = adInterstitialAfterClickDelay * 1000
            if (configRepository.adInterstitialEnable && (now - lastClick) >= afterClickDelay) {
                _viewCommand.send(ViewCommand.LoadAdInterstitial(
                    adNetwork = configRepository.adNetwork,
                    unitId = configRepository.adInterstitialUnitId,
                    keywords = configRepository.adKeywords
                ))
            }
        }
    }

    fun onInterstitialAdClicked() {
        // Stamps the click time in milliseconds that loadInterstitialAd compares against.
        configRepository.adInterstitialLastClick = Date().time
    }

    /**
     * Dismissal and show failure both continue to the stored destination, so the ad never blocks
     * navigation.
     */
    fun onInterstitialAdDismissed() {
        viewModelScope.launch {
            navigate()
        }
    }

    fun onInterstitialAdFailedToShow() {
        viewModelScope.launch {
            navigate()
        }
    }


    fun onNavigate(params: JSONObject) {
        viewModelScope.launch {
            selectedNavigateParams = params
            // Navigation waits for the view's ad callbacks rather than happening here.
            _viewCommand.send(ViewCommand.ShowAdInterstitial)
        }
    }

    fun onOpenUrl(params: JSONObject) {
        viewModelScope.launch {
            // A missing url is still sent, as an empty string.
            val url = params.getSafetyString("url") ?: ""
            _viewCommand.send(ViewCommand.GoToLink(url))
        }
    }

}

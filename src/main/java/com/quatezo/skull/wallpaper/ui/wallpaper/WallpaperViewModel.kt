/*
 * Drives a wallpaper list screen: it reads "title", "url" and an "extra" JSON string from the
 * SavedStateHandle, loads the list through WallpaperRepository and publishes it with feed-ad
 * settings as LiveData. One-time UI actions go out as ViewCommand values through a buffered
 * channel that the screen collects as a flow. Selecting a wallpaper stores its path and asks for
 * an interstitial; when that ad is dismissed or fails to show, a GoToPreviewPage command carries
 * the stored path. So onSelectWallpaper must run before those ad callbacks.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.quatezo.skull.wallpaper.helpers.getSafetyBoolean
import com.quatezo.skull.wallpaper.helpers.getSafetyInt
import com.quatezo.skull.wallpaper.helpers.getSafetyLong
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import com.quatezo.skull.wallpaper.repositories.WallpaperRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Date

class WallpaperViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val configRepository: ConfigRepository,
    private val wallpaperRepository: WallpaperRepository,
) :
    ViewModel() {

    /**
     * Stays empty until a wallpaper is selected, so an ad callback that fires before any selection
     * navigates with an empty path.
     */
    private var lastSelectedPath = ""
    /**
     * With receiveAsFlow, each command goes to only one collector and is not replayed, unlike the
     * LiveData fields.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand = _viewCommand.receiveAsFlow()
    /**
     * Holds seconds. The init coroutine sets it, so loadInterstitialAd applies no delay if it runs
     * before that assignment.
     */
    private var adInterstitialAfterClickDelay: Long = 0
    /**
     * Emits nothing in safe mode or when banners are disabled, so observers then get no value at
     * all.
     */
    val bottomAd = liveData {
        if (configRepository.isSafeMode) return@liveData
        if (configRepository.adBannerEnable) {
            emit(
                BottomAdState(
                    configRepository.adNetwork,
                    configRepository.adBannerUnitId,
                    configRepository.adKeywords,
                )
            )
        }
    }

    private val _wallpaperLiveData = MutableLiveData<WallpaperData>()
    val wallpaperLiveData: LiveData<WallpaperData> = _wallpaperLiveData

    val title = liveData {
        emit(savedStateHandle.get<String>("title") ?: "")
    }

    private val url by lazy {
        savedStateHandle.get<String>("url") ?: ""
    }

    init {
        viewModelScope.launch {
            // A missing "extra" parses as an empty object, so every lookup below falls back to its
            // default.
            val extra = savedStateHandle.get<String>("extra") ?: "{}"
            val jsonObject = JSONObject(extra)
            val feedAdNetwork = jsonObject.getSafetyString("feedAdNetwork")
                ?: configRepository.adNetwork
            val feedAdType = jsonObject.getSafetyString("feedAdType") ?: "MREC"
            // The unit id depends on the ad type only when none is given: with no "feedAdType",
            // "MREC" applies and the rectangle banner id is used; "NATIVE" would give the native
            // id.
            val feedAdUnitId = jsonObject.getSafetyString("feedAdUnitId")
                ?: when (feedAdType) {
                    "MREC_ADAPTIVE", "MREC" -> configRepository.adRectangleBannerUnitId
                    else -> configRepository.adNativeUnitId
                }
            val feedAdPosition = jsonObject.getSafetyInt("feedAdPosition") ?: 6
            val feedAdContainerSize = jsonObject.getSafetyInt("feedAdContainerSize") ?: 320
            val feedAdLimit = jsonObject.getSafetyInt("feedAdLimit") ?: 0
            val feedAdEnable = jsonObject.getSafetyBoolean("feedAdEnable") ?: false
            val feedAdTop = jsonObject.getSafetyBoolean("feedAdTop") ?: false
            val useThumb = jsonObject.getSafetyBoolean("useThumb") ?: false
            val adKeywords = configRepository.adKeywords
            val feedSpan = jsonObject.getSafetyInt("feedSpan") ?: 2
            val feedHeight = jsonObject.getSafetyInt("feedHeight") ?: 300
            adInterstitialAfterClickDelay =
                jsonObject.getSafetyLong("adInterstitialAfterClickDelay") ?: 0

            // On a failed result the coroutine returns early, so neither wallpaperLiveData nor the
            // extra-ads command is ever produced.
            val wallpaperList =
                wallpaperRepository.getWallpaperList(
                    url,
                    feedAdEnable,
                    feedAdPosition,
                    feedAdLimit,
                    feedAdTop
                ).getOrNull() ?: return@launch

            _wallpaperLiveData.value = WallpaperData(
                useThumb,
                wallpaperList,
                feedAdNetwork,
                feedAdUnitId,
                feedAdType,
                feedAdContainerSize,
                adKeywords,
                feedSpan,
                feedHeight,
            )
            // Extra ads are considered only after a successful load, and setExtraAdsTodayShow runs
            // after the command has been queued.
            if (configRepository.showExtraAds) {
                _viewCommand.send(
                    ViewCommand.ShowExtraAds(
                        configRepository.adNetwork,
                        configRepository.adRectangleBannerUnitId,
                        configRepository.adKeywords
                    )
                )
                configRepository.setExtraAdsTodayShow()
            }
        }
    }

    fun loadInterstitialAd() {
        viewModelScope.launch {
            val now = Date()
            val nowMillis = now.time
            // Milliseconds since the last recorded interstitial click. For example, a delay of 30
            // seconds becomes 30000 ms, and a click 10000 ms ago fails the check, so no ad is
            // loaded.
            val diff = nowMillis - configRepository.adInterstitialLastClick
            val delayMillis = adInterstitialAfterClickDelay * 1000
            if (configRepository.adInterstitialEnable && diff >= delayMillis) {
                _viewCommand.send(
                    ViewCommand.LoadInterstitial(
                        configRepository.adNetwork,
                        configRepository.adInterstitialUnitId,
                        configRepository.adKeywords
                    )
                )
            }
        }
    }

    fun onInterstitialAdClicked() {
        // Sets the timestamp that loadInterstitialAd compares against, which blocks further loads
        // until the delay has passed.
        configRepository.adInterstitialLastClick = Date().time
    }

    /**
     * Dismissal and show failure both navigate to the preview, so the user reaches it whether or
     * not the ad appeared.
     */
    fun onInterstitialAdDismissed() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.GoToPreviewPage(lastSelectedPath))
        }
    }

    fun onInterstitialAdFailedToShow() {
        viewModelScope.launch {
            _viewCommand.send(ViewCommand.GoToPreviewPage(lastSelectedPath))
        }
    }

    fun onSelectWallpaper(path: String) {
        viewModelScope.launch {
            // The path is stored before ShowInterstitial is queued so that the ad callbacks later
            // read this selection.
            lastSelectedPath = path
            _viewCommand.send(ViewCommand.ShowInterstitial)
        }
    }

    fun onWallpaperSetSuccess() {
        viewModelScope.launch {
            // A successful set leads to a review request only when the repository flag allows it.
            if (configRepository.showInAppReview) {
                _viewCommand.send(ViewCommand.ShowReview)
            }
        }
    }

    sealed class ViewCommand {
        class GoToPreviewPage(val path: String) : ViewCommand()
        object ShowReview : ViewCommand()
        class LoadInterstitial(
            val adNetwork: String,
            val unitId: String,
            val keywords: List<String>,
        ) : ViewCommand()

        object ShowInterstitial : ViewCommand()
        class ShowExtraAds(
            val adNetwork: String,
            val unitId: String,
            val keywords: List<String>,
        ) : ViewCommand()
    }

    data class BottomAdState(
        val adNetwork: String,
        val unitId: String,
        val keywords: List<String>
    )

    /**
     * Carries the list together with the feed ad and grid settings, so the screen renders from a
     * single emitted value.
     */
    data class WallpaperData(
        val useThumb: Boolean,
        val images: List<WallpaperRepository.Item>,
        val adNetwork: String,
        val adUnitId: String,
        val adType: String,
        val adContainerSize: Int,
        val adKeywords: List<String>,
        val feedSpan: Int,
        val feedHeight: Int,
    )
}

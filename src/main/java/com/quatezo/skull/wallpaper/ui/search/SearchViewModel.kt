/*
 * Loads the whole search data set once at creation and filters it in memory for each query. It
 * also places an interstitial-ad step between choosing a result and navigating to it. List state
 * is exposed through LiveData, while one-off commands (load ad, show ad, navigate) go through a
 * buffered channel exposed as a flow. onClickSearch stores the chosen item and asks the view to
 * show the ad, and then the dismissed or failed-to-show callback sends navigation for that stored
 * item.
 */
package com.quatezo.skull.wallpaper.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatezo.skull.wallpaper.repositories.ConfigRepository
import com.quatezo.skull.wallpaper.repositories.LogRepository
import com.quatezo.skull.wallpaper.repositories.SearchRepository
import com.quatezo.skull.wallpaper.repositories.SearchRepository.SearchItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SearchViewModel(
    private val configRepository: ConfigRepository,
    private val searchRepository: SearchRepository,
    private val logRepository: LogRepository
) : ViewModel() {

    /**
     * The buffered channel holds commands sent while no collector is active, and receiveAsFlow
     * hands each command to only one collector.
     */
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    val viewCommand = _viewCommand.receiveAsFlow()

    /**
     * Stays null until the initial load succeeds, or for good if it fails, and onSearch then
     * always yields an empty list.
     */
    private var allSearchData: List<SearchItem>? = null

    private val _searchList = MutableLiveData<SearchListState>()
    val searchList: LiveData<SearchListState> = _searchList

    private var lastQuery: String = ""
    private var selectedSearchItem: SearchItem? = null

    init {
        viewModelScope.launch {
            _searchList.value = SearchListState.Loading

            val result = searchRepository.getAllResult()
            allSearchData = result.getOrNull()

            if (allSearchData == null) {
                _searchList.value = SearchListState.Error
            } else {
                // Nothing is shown until the user types a query
                _searchList.value = SearchListState.ShowResult(emptyList())
            }
        }
    }

    fun loadInterstitial() {
        viewModelScope.launch {
            // Only the load depends on this flag, because onClickSearch sends ShowAdInterstitial
            // unconditionally.
            if (configRepository.adInterstitialEnable) {
                _viewCommand.send(
                    ViewCommand.LoadAdInterstitial(
                        adNetwork = configRepository.adNetwork,
                        unitId = configRepository.adInterstitialUnitId,
                        keywords = configRepository.adKeywords
                    )
                )
            }
        }
    }

    fun onClickSearch(searchItem: SearchItem) {
        viewModelScope.launch {
            selectedSearchItem = searchItem
            // The event records the query text typed before the click, not the title of the chosen
            // item.
            val args = mapOf("search_term" to lastQuery)
            logRepository.logEvent("search", args)

            _viewCommand.send(ViewCommand.ShowAdInterstitial)
        }
    }

    /**
     * Both ad outcomes lead to the same navigation, so the chosen item opens whether or not the ad
     * appeared, and nothing is sent if no item was selected.
     */
    fun onInterstitialAdDismissed() {
        viewModelScope.launch {
            val searchItem = selectedSearchItem

            if (searchItem != null) {
                _viewCommand.send(ViewCommand.GoToMainPage(searchItem))
            }
        }
    }

    fun onInterstitialAdFailedToShow() {
        viewModelScope.launch {
            val searchItem = selectedSearchItem

            if (searchItem != null) {
                _viewCommand.send(ViewCommand.GoToMainPage(searchItem))
            }
        }
    }

    fun onSearch(query: String) {
        viewModelScope.launch {
            lastQuery = query

            // Matching is a case-insensitive substring test on the title, so the query "Sk"
            // matches the title "Dark Skull". An empty query clears the list rather than showing
            // every item.
            val filteredList =
                if (allSearchData == null || query.isEmpty()) {
                    emptyList()
                } else {
                    allSearchData?.filter { it.title.lowercase().contains(query.lowercase()) } ?: emptyList()
                }

            _searchList.postValue(SearchListState.ShowResult(filteredList))
        }
    }

    sealed class ViewCommand {
        class LoadAdInterstitial(
            val adNetwork: String,
            val unitId: String,
            val keywords: List<String>
        ) : ViewCommand()

        object ShowAdInterstitial : ViewCommand()

        class GoToMainPage(val searchItem: SearchItem) : ViewCommand()
    }

    sealed class SearchListState {
        object Loading : SearchListState()

        class ShowResult(val searchList: List<SearchItem>) : SearchListState()

        object Error : SearchListState()
    }
}

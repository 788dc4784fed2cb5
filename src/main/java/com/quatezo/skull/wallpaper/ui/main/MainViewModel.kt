/*
 * Turns configuration values from ConfigRepository into one-shot navigation commands and drawer
 * settings for the main screen. navigate maps a string page type to a ViewCommand and sends it
 * through a buffered channel, which the UI collects as viewCommand. The home page is requested
 * once, from init, as soon as the view model is created. drawerLiveData supplies the drawer flags
 * and menu items.
 */
package com.quatezo.skull.wallpaper.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.quatezo.skull.wallpaper.models.DrawerItem
import com.quatezo.skull.wallpaper.repositories.ConfigRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
internal class MainViewModel
@Inject constructor(private val configRepository: ConfigRepository) : ViewModel() {

    // Commands with isHomePage and extra carry them through for the receiver; the fullscreen,
    // browser and custom tab commands use only what they need.
    sealed class ViewCommand {
        class GoToWallpaperPage(
            val isHomePage: Boolean, val title: String, val url: String, val extra: String
        ) : ViewCommand()

        class GoToMusicPage(
            val isHomePage: Boolean, val title: String, val url: String, val extra: String
        ) : ViewCommand()

        class GoToContentPage(
            val isHomePage: Boolean, val title: String, val url: String, val extra: String
        ) : ViewCommand()

        class GoToWebPage(
            val isHomePage: Boolean, val title: String, val url: String, val extra: String
        ) : ViewCommand()

        class GoToFullscreenPage(val title: String, val url: String) : ViewCommand()
        class GoToCustomTabChrome(val url: String) : ViewCommand()
        class GoToBrowser(val url: String) : ViewCommand()
    }

    // The buffer holds commands sent before any collector exists, such as the home command sent
    // from init; when the buffer is full, send suspends.
    private val _viewCommand = Channel<ViewCommand>(Channel.BUFFERED)
    // receiveAsFlow consumes each element, so every command reaches exactly one collector and is
    // not replayed to a later one.
    val viewCommand: Flow<ViewCommand> = _viewCommand.receiveAsFlow()

    init {
        navigateToHome()
    }

    fun navigateToHome() {
        // extra is passed by position after named arguments, so it has to stay in fifth place.
        navigate(
            isHomePage = true,
            title = configRepository.homePageTitle,
            type = configRepository.homePageType,
            url = configRepository.homePageUrl,
            configRepository.homePageExtra
        )
    }

    data class DrawerData(
        val enableDrawer: Boolean,
        val drawerWithIcon: Boolean,
        val drawerMenuList: List<DrawerItem>
    )

    // The block runs when the LiveData first gets an active observer and emits a single snapshot
    // built from values read at that moment.
    val drawerLiveData: LiveData<DrawerData> = liveData {
        emit(
            DrawerData(
                configRepository.enableDrawer,
                configRepository.drawerWithIcon,
                configRepository.drawerMenu
            )
        )
    }

    // Each call launches its own coroutine, so commands sent by separate calls are not guaranteed
    // to be queued in call order.
    fun navigate(isHomePage: Boolean, title: String, type: String, url: String, extra: String) {
        viewModelScope.launch {
            // Matching is exact and case-sensitive, with no else branch. An unknown type such as
            // "Web" sends nothing, and the UI stays where it is.
            when (type) {
                "web" -> {
                    _viewCommand.send(ViewCommand.GoToWebPage(isHomePage, title, url, extra))
                }
                "page" -> {
                    _viewCommand.send(ViewCommand.GoToContentPage(isHomePage, title, url, extra))
                }
                "music" -> {
                    _viewCommand.send(ViewCommand.GoToMusicPage(isHomePage, title, url, extra))
                }
                "fullscreen" -> {
                    _viewCommand.send(ViewCommand.GoToFullscreenPage(title, url))
                }
                "browser" -> {
                    _viewCommand.send(ViewCommand.GoToBrowser(url))
                }
                "customTabChrome" -> {
                    _viewCommand.send(ViewCommand.GoToCustomTabChrome(url))
                }
                "wallpaper" -> {
                    _viewCommand.send(ViewCommand.GoToWallpaperPage(isHomePage, title, url, extra))
                }
            }
        }
    }
}

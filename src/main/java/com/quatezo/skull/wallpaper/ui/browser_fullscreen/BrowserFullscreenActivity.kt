/*
 * Hosts a full-screen WebView whose title and address come from BrowserFullscreenViewModel's
 * LiveData, with the system bars hidden. onCreate inflates the binding, enters full screen,
 * configures the WebView, then observes title, url and the viewCommand flow. Each LoadInterstitial
 * command loads and shows an ad through AdInterstitialHelper. The helper's dismiss or failure
 * callback reports back to the view model, which then schedules the next command.
 */
package com.quatezo.skull.wallpaper.ui.browser_fullscreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.quatezo.skull.wallpaper.databinding.ActivityBrowserFullscreenBinding
import com.quatezo.skull.wallpaper.helpers.AdInterstitialHelper
import com.quatezo.skull.wallpaper.helpers.FlowObserver
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

/**
 * Shows the "url" extra full screen in a WebView, with interstitials on the view model's schedule.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class BrowserFullscreenActivity : Hilt_BrowserFullscreenActivity() {
    private val viewModel: BrowserFullscreenViewModel by viewModels()

    private lateinit var binding: ActivityBrowserFullscreenBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setAsFullscreen reads binding.root, so it must run after binding is assigned and the
        // content view is set.
        setAsFullscreen()

        // DOM storage is turned on next to JavaScript so pages that rely on web storage can run.
        binding.web.settings.javaScriptEnabled = true
        binding.web.settings.domStorageEnabled = true
        // A plain WebViewClient keeps every link inside this WebView instead of opening a browser.
        binding.web.webViewClient = WebViewClient()

        viewModel.title.observe(this) { title = it }
        // The LiveData keeps its single value, so a recreated activity gets it again on observe
        // and reloads the page.
        viewModel.url.observe(this) { binding.web.loadUrl(it) }
        // The when has one branch per ViewCommand subclass, and LoadInterstitial is the only one,
        // so any new command needs a branch here.
        FlowObserver(this, viewModel.viewCommand.onEach { command ->
            when (command) {
                is BrowserFullscreenViewModel.ViewCommand.LoadInterstitial -> {
                    loadInterstitialAd(command.adNetwork, command.unitId, command.keywords)
                }
            }
        }) {}
    }

    private fun setAsFullscreen() {
        supportActionBar?.hide()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).run {
            hide(WindowInsetsCompat.Type.systemBars())
            // With this behavior, a swipe from the screen edge shows the bars briefly over the
            // content, and they hide again on their own.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // Both a failed show and a dismissal report back, so the view model schedules the next one.
        AdInterstitialHelper(this, adNetwork, unitId, keywords).apply {
            onFailedToShow = {
                viewModel.onInterstitialAdFailedToShow()
            }
            onDismiss = {
                viewModel.onInterstitialAdDismissed()
            }
        }.loadThenShow()
    }
}

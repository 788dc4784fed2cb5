/*
 * Shows one video full screen behind an interstitial ad. onCreate hides the system bars, wires the
 * close and orientation buttons, subscribes to the view model's command flow, and then asks the
 * view model for an interstitial. A LoadInterstitial command builds an AdInterstitialHelper whose
 * callbacks report back to the view model, which answers with StartVideo, and that command builds
 * the player. The player field is shared by startVideo and onDestroy, and each of them releases
 * whatever player it holds.
 */
package com.quatezo.skull.wallpaper.ui.video_fullscreen

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.databinding.ActivityVideoFullscreenBinding
import com.quatezo.skull.wallpaper.helpers.AdInterstitialHelper
import com.quatezo.skull.wallpaper.helpers.FlowObserver
import com.quatezo.skull.wallpaper.ui.main.ActivityClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

/**
 * Plays the "Url" extra full screen, sending the "UserAgent" extra, once the interstitial is over.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class VideoFullscreenActivity : Hilt_VideoFullscreenActivity() {
    private val viewModel: VideoFullscreenViewModel by viewModels()

    private lateinit var binding: ActivityVideoFullscreenBinding
    /**
     * Null until StartVideo arrives, and again after onDestroy.
     */
    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come after the binding is set: setAsFullscreen reads binding.root, and the lateinit
        // binding throws if it is read earlier.
        setAsFullscreen()

        // The controls come from exo_player_control_view, inflated inside the PlayerView. They are
        // looked up by id: the PlayerView swaps exo_progress_placeholder for its time bar, so
        // ExoPlayerControlViewBinding.bind would no longer find every child.
        ViewCompat.requireViewById<View>(binding.playerView, R.id.exo_close_button)
            .setOnClickListener { finish() }
        // requireViewById throws if the id is absent, so a layout without these controls fails at
        // once in onCreate.
        ViewCompat.requireViewById<View>(binding.playerView, R.id.exo_orientation_button)
            .setOnClickListener(ActivityClickListener(this, 1))

        FlowObserver(this, viewModel.viewCommand.onEach { command ->
            when (command) {
                is VideoFullscreenViewModel.ViewCommand.LoadInterstitial -> {
                    loadInterstitialAd(command.adNetwork, command.unitId, command.keywords)
                }
                // StartVideo is a single object and is matched by equality; LoadInterstitial
                // carries data and is matched by type.
                VideoFullscreenViewModel.ViewCommand.StartVideo -> startVideo()
            }
        }) {}
        viewModel.loadInterstitialAd()
    }

    override fun onDestroy() {
        // Frees the player's decoders and network loads; player is still null here if the activity
        // closes before StartVideo, for example during the ad.
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * Reached through ActivityClickListener from the orientation button; switches between
     * landscape and portrait.
     */
    fun onOrientationIconClick(view: View) {
        // From any value but landscape, such as the unspecified default, a tap gives landscape;
        // the next tap gives portrait, then landscape again.
        requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun setAsFullscreen() {
        supportActionBar?.hide()
        // Lets the content draw under the bars, so hiding them leaves no empty strip.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).run {
            hide(WindowInsetsCompat.Type.systemBars())
            // A swipe from the edge shows the bars for a moment, and they hide again by
            // themselves.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // Both a dismissal and a failed show make the view model send StartVideo.
        AdInterstitialHelper(this, adNetwork, unitId, keywords).apply {
            onDismiss = {
                viewModel.onInterstitialAdDismissed()
            }
            onFailedToShow = {
                viewModel.onInterstitialAdFailedToShow()
            }
        }.loadThenShow()
    }

    private fun startVideo() {
        // A missing extra becomes an empty string, so fromUri always gets a non-null value.
        val url = intent.getStringExtra("Url") ?: ""
        // Every request of the video carries the user agent the widget gave.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(intent.getStringExtra("UserAgent"))

        // Without this, a second StartVideo would leave the first player running unreleased.
        player?.release()
        player = SimpleExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
            .also {
                binding.playerView.player = it
                it.setMediaItem(MediaItem.fromUri(url))
                it.prepare()
                // Playback begins once enough is buffered, with no tap on play.
                it.playWhenReady = true
            }
    }
}

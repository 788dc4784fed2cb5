/*
 * Shows a music list with an embedded JcPlayer and carries out the player, ad, review and
 * navigation commands that MusicViewModel emits. onCreateView inflates the binding, wires list
 * taps to the view model, and observes the title, bottom ad and music list LiveData plus the
 * command flow. Each music list update feeds both the adapter and the player playlist, and play or
 * stop commands build JcAudio items from title and url. adInterstitialHelper is cleared on dismiss
 * or failure, so onResume asks for a new interstitial. Review info is requested on the first
 * ShowReview and launched on a later one.
 */
package com.quatezo.skull.wallpaper.ui.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.jean.jcplayer.model.JcAudio
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.databinding.MusicFragmentBinding
import com.quatezo.skull.wallpaper.helpers.AdBannerHelper
import com.quatezo.skull.wallpaper.helpers.AdInterstitialHelper
import com.quatezo.skull.wallpaper.helpers.FlowObserver
import com.quatezo.skull.wallpaper.repositories.MusicRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class MusicFragment : Hilt_MusicFragment() {
    private var _binding: MusicFragmentBinding? = null
    /**
     * Throws if read while _binding is null; _binding is only ever assigned, in onCreateView, so
     * the lifecycle callbacks below read the last inflated view.
     */
    private val binding get() = _binding!!

    private val viewModel: MusicViewModel by viewModels()
    /**
     * Lazy, so findNavController runs at the first navigation, when the fragment is already
     * attached.
     */
    private val nav by lazy { findNavController() }

    /**
     * Assigned in onCreateView before the musics observer is registered, so onMusicsChanged always
     * finds it set.
     */
    private lateinit var listAdapter: MusicListAdapter
    private var bottomBanner: AdBannerHelper? = null

    private var reviewManager: ReviewManager? = null
    /**
     * Filled asynchronously by requestReview and only when the review flow request succeeds.
     */
    private var reviewInfo: ReviewInfo? = null
    /**
     * Null means no interstitial is loaded or pending; onResume relies on this to request another.
     */
    private var adInterstitialHelper: AdInterstitialHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A view recreated from the back stack replaces the earlier one, whose player is killed.
        _binding?.jcplayer?.kill()
        _binding = MusicFragmentBinding.inflate(inflater, container, false)

        listAdapter = MusicListAdapter { music ->
            viewModel.onMusicSelected(music)
        }

        binding.jcplayer.createNotification()

        binding.list.run {
            layoutManager = LinearLayoutManager(this@MusicFragment.context)
            adapter = listAdapter
        }

        viewModel.run {
            // Observers bound to viewLifecycleOwner stop receiving values once the view is
            // destroyed.
            title.observe(viewLifecycleOwner, ::onTitleChanged)
            bottomAd.observe(viewLifecycleOwner, ::onBottomAdChanged)
            musics.observe(viewLifecycleOwner, ::onMusicsChanged)

            // Commands are handled in onEach; the collector itself does nothing
            FlowObserver(this@MusicFragment, viewCommand.onEach { viewCommand ->
                when (viewCommand) {
                    is MusicViewModel.ViewCommand.PlayMusic -> {
                        playMusic(viewCommand.music)
                    }
                    is MusicViewModel.ViewCommand.LoadAdInterstitial -> {
                        loadInterstitialAd(
                            viewCommand.adNetwork,
                            viewCommand.unitId,
                            viewCommand.keywords
                        )
                    }
                    MusicViewModel.ViewCommand.ShowAdInterstitial -> {
                        showInterstitialAd()
                    }
                    MusicViewModel.ViewCommand.ShowReview -> {
                        showReview()
                    }
                    is MusicViewModel.ViewCommand.ShowExtraAds -> {
                        showExtraAds(
                            viewCommand.adNetwork,
                            viewCommand.unitId,
                            viewCommand.keywords
                        )
                    }
                    is MusicViewModel.ViewCommand.StopMusic -> {
                        stopMusic(viewCommand.music)
                    }
                }
            }) {}
        }

        return binding.root
    }



    /**
     * Uses the binding after the view is gone; kill runs again in onDetach.
     */
    override fun onDestroy() {
        bottomBanner?.onDestroy()
        binding.jcplayer.kill()
        super.onDestroy()
    }

    override fun onDetach() {
        binding.jcplayer.kill()
        super.onDetach()
    }

    override fun onPause() {
        bottomBanner?.onPause()
        super.onPause()
    }

    override fun onResume() {
        bottomBanner?.onResume()
        super.onResume()

        // For example, after an interstitial is dismissed the helper is null, so coming back to
        // this fragment asks the view model to load a new one.
        if (adInterstitialHelper == null) {
            viewModel.loadInterstitialAd()
        }
    }

    private fun onBottomAdChanged(state: MusicViewModel.BottomAdState?) {
        state?.let { showBottomAd(it.adNetwork, it.unitId, it.keywords) }
    }

    private fun onMusicsChanged(musics: List<MusicRepository.MusicItem>?) {
        // The same list, in the same order, feeds the adapter and the player playlist; the !!
        // throws if a null list is emitted.
        listAdapter.submitList(musics)
        initPlayer(musics!!)
    }

    /**
     * The cast assumes the host activity is an AppCompatActivity.
     */
    private fun onTitleChanged(title: String?) {
        (activity as AppCompatActivity).supportActionBar?.title = title
    }

    /**
     * Builds a fresh JcAudio from title and url each time rather than reusing a playlist entry.
     */
    private fun playMusic(music: MusicRepository.MusicItem) {

        binding.jcplayer.playAudio(
            JcAudio.createFromURL(
                music.title,
                music.url
            )
        )
    }

    private fun stopMusic(music: MusicRepository.MusicItem) {

        binding.jcplayer.stop(
            JcAudio.createFromURL(
                music.title,
                music.url
            )
        )
    }

    private fun initPlayer(musics: List<MusicRepository.MusicItem>) {
        binding.jcplayer.initPlaylist(
            musics.map {
                JcAudio.createFromURL(
                    it.title,
                    it.url
                )
            }
        )
    }


    private fun requestReview() {
        // The request is asynchronous, so a first ShowReview only stores reviewInfo and a later
        // ShowReview launches the flow.
        reviewManager = ReviewManagerFactory.create(requireContext()).apply {
            requestReviewFlow().addOnCompleteListener { if (it.isSuccessful) reviewInfo = it.result }
        }
        
    }

    private fun showReview() {
        // Both must be set; with either still null, another request is started instead, replacing
        // reviewManager.
        if (reviewManager != null && reviewInfo != null) {
            reviewManager!!.launchReviewFlow(
                requireActivity(),
                reviewInfo!!
            )
        } else {
            requestReview()
        }
    }

    private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // Any earlier helper is dropped, and only the new one is kept for showInterstitialAd.
        adInterstitialHelper = null

        adInterstitialHelper = AdInterstitialHelper(
            requireActivity(),
            adNetwork,
            unitId,
            keywords
        ).apply {
            // Both the failure and dismiss callbacks clear the field, so the next onResume
            // requests a new ad.
            onFailedToShow = {
                adInterstitialHelper = null
                viewModel.onInterstitialAdFailedToShow()
            }
        }
        adInterstitialHelper?.onDismiss = {
            adInterstitialHelper = null
            viewModel.onInterstitialAdDismissed()
        }
        adInterstitialHelper?.load()
    }

    private fun showInterstitialAd() {
        // With no stored helper the safe call yields null, and the elvis branch reports a failed
        // show to the view model.
        adInterstitialHelper?.show() ?: viewModel.onInterstitialAdFailedToShow()
    }

    private fun showBottomAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // Each bottom-ad emission destroys the stored banner and replaces it with a newly loaded one
        // in adContainer.
        bottomBanner?.onDestroy()
        // The banner is placed in adContainer and loaded at once; pause, resume and destroy calls
        // are forwarded from this fragment's lifecycle.
        bottomBanner = AdBannerHelper(
            binding.adContainer,
            requireActivity(),
            adNetwork,
            unitId,
            keywords
        ).apply {
            load()
        }
    }

    private fun showExtraAds(adNetwork: String, unitId: String, keywords: List<String>) {
        // The keywords list is turned into an array so bundleOf stores it as a string array under
        // the key "keywords".
        nav.navigate(
            R.id.extraAdsFragment,
            bundleOf(
                "adNetwork" to adNetwork,
                "unitId" to unitId,
                "keywords" to keywords.toTypedArray()
            )
        )
    }
}

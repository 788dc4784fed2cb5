/*
 * Shows a grid of wallpapers with ads placed inside the list, and lets the user crop a chosen
 * image and set it as the wallpaper. The view model sends data through LiveData and one-off
 * commands through a flow; the fragment turns these into UI and ad actions and reports the
 * outcomes back through view-model callbacks. A tap on a wallpaper goes to the view model, which
 * answers with a preview command; that opens the UCrop screen, and its result is applied to the
 * wallpaper. Every ad helper the fragment creates is kept in a field, so that pause, resume and
 * destroy can be passed on to it.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.databinding.WallpaperFragmentBinding
import com.quatezo.skull.wallpaper.helpers.AdBannerHelper
import com.quatezo.skull.wallpaper.helpers.AdInterstitialHelper
import com.quatezo.skull.wallpaper.helpers.AdMrecHelper
import com.quatezo.skull.wallpaper.helpers.AdNativeHelper
import com.quatezo.skull.wallpaper.helpers.FlowObserver
import com.quatezo.skull.wallpaper.helpers.toDP
import com.quatezo.skull.wallpaper.repositories.WallpaperRepository.AdItem
import com.quatezo.skull.wallpaper.repositories.WallpaperRepository.Item
import com.quatezo.skull.wallpaper.ui.wallpaper.WallpaperViewModel.ViewCommand
import com.quatezo.skull.wallpaper.ui.wallpaper.WallpaperViewModel.WallpaperData
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(Fragment::class)
class WallpaperFragment : Hilt_WallpaperFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding may be read only while the view
     * exists.
     */
    private var _binding: WallpaperFragmentBinding? = null
    /**
     * Both are refreshed by requestReview on every resume; showReview launches the flow only when
     * both are present.
     */
    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null
    /**
     * Null whenever no interstitial is loaded or in use; onResume takes null as the cue to ask the
     * view model for a new one.
     */
    private var adInterstitialHelper: AdInterstitialHelper? = null
    private val binding get() = _binding!!
    private val nav: NavController by lazy { findNavController() }
    private val viewModel: WallpaperViewModel by viewModels()
    private var bottomBanner: AdBannerHelper? = null
    /**
     * The list handed to the adapter; the span lookup indexes it by adapter position.
     */
    private var listViewItemList: List<Item> = listOf()
    private var listViewAdItemList: List<AdItem> = listOf()
    /**
     * Holds both AdNativeHelper and AdMrecHelper instances, so the lifecycle methods branch on the
     * type of each entry.
     */
    private var listViewAdHelperList: MutableList<Any> = mutableListOf()

    private fun goToPreviewPage(path: String) {
        try {
            // Falls back to the cache directory when external files are unavailable; if neither
            // exists, the thrown Error is caught below and shown as a toast.
            val directory = requireContext().getExternalFilesDir("wallpaper")
                ?: requireContext().cacheDir
                ?: throw Error(getString(R.string.failed_to_set_wallpaper))
            // Uses a fixed name, so each crop writes over the previous output.
            val mFile = File(directory, "wallpaper_mod")
            val displayMetrics =
                requireContext().resources.displayMetrics
            val options = UCrop.Options()
            options.setStatusBarColor(Color.parseColor("#1E1E1E"))
            options.setToolbarColor(Color.parseColor("#1E1E1E"))
            options.setToolbarWidgetColor(Color.parseColor("#EF9A9A"))
            options.setToolbarTitle(getString(R.string.set_wallpaper_toolbar_title))
            options.setHideBottomControls(true)
            // Locks the crop frame to the screen's proportions, for example 1080 by 2400 pixels,
            // so the result fills the display.
            options.withAspectRatio(displayMetrics.widthPixels.toFloat(), displayMetrics.heightPixels.toFloat())
            val cropIntent = UCrop.of(path.toUri(), mFile.toUri())
                .withOptions(options)
                .getIntent(requireContext())
            previewPageResult.launch(cropIntent)
        } catch (throwable: Throwable) {
            Toast.makeText(
                context,
                getString(R.string.failed_to_set_wallpaper),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Loads feed ads one at a time: each ad's show or failure callback starts the next index, so
     * ads for AdItems 0, 1 and 2 load in turn and index 3 ends the chain. The chain also stops at
     * the first AdItem without a container.
     */
    private fun loadFeedAds(
        adNetwork: String,
        unitId: String,
        type: String,
        adContainerSize: Int,
        keywords: List<String>,
        adIndex: Int
    ) {
        if (adIndex >= listViewAdItemList.size) return
        when (type) {
            "NATIVE_SMALL" -> {
                val container = listViewAdItemList[adIndex].containerView ?: return
                // Only the native types get an explicit height, converted from adContainerSize
                // with toDP; the MREC branch leaves the container's layout params as they are.
                container.layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        adContainerSize.toDP(requireContext())
                    )
                AdNativeHelper(
                    container,
                    requireActivity(),
                    adNetwork,
                    unitId,
                    "SMALL",
                    keywords
                ).apply {
                    onAdShow = { loadFeedAds(adNetwork, unitId, type, adContainerSize, keywords, adIndex + 1) }
                    onAdFailedToLoad = { loadFeedAds(adNetwork, unitId, type, adContainerSize, keywords, adIndex + 1) }
                    load()
                    listViewAdHelperList.add(this)
                }
            }
            "NATIVE_MEDIUM" -> {
                val container = listViewAdItemList[adIndex].containerView ?: return
                container.layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        adContainerSize.toDP(requireContext())
                    )
                AdNativeHelper(
                    container,
                    requireActivity(),
                    adNetwork,
                    unitId,
                    "MEDIUM",
                    keywords
                ).apply {
                    onAdShow = { loadFeedAds(adNetwork, unitId, type, adContainerSize, keywords, adIndex + 1) }
                    onAdFailedToLoad = { loadFeedAds(adNetwork, unitId, type, adContainerSize, keywords, adIndex + 1) }
                    load()
                    listViewAdHelperList.add(this)
                }
            }
            else -> {
                val container = listViewAdItemList[adIndex].containerView ?: return
                AdMrecHelper(
                    container,
                    requireActivity(),
                    adNetwork,
                    unitId,
                    keywords,
                    type
                ).apply {
                    onAdShow = { loadFeedAds(adNetwork, unitId, type, adContainerSize, keywords, adIndex + 1) }
                    onAdFailedToLoad = { loadFeedAds(adNetwork, unitId, type, adContainerSize, keywords, adIndex + 1) }
                    load()
                    listViewAdHelperList.add(this)
                }
            }
        }
    }

    private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
        adInterstitialHelper = null
        // onFailedToShow and onDismiss both clear the field, which lets the next onResume request
        // a fresh interstitial.
        adInterstitialHelper = AdInterstitialHelper(requireActivity(), adNetwork, unitId, keywords)
        adInterstitialHelper?.onFailedToShow = {
            adInterstitialHelper = null
            viewModel.onInterstitialAdFailedToShow()
        }
        adInterstitialHelper?.onDismiss = {
            adInterstitialHelper = null
            viewModel.onInterstitialAdDismissed()
        }
        adInterstitialHelper?.onClick = { viewModel.onInterstitialAdClicked() }
        adInterstitialHelper?.load()
    }

    private fun loadWallpaper(wallpaperData: WallpaperData) {
        // Gives every AdItem a new FrameLayout. The adapter and loadFeedAds reach these same
        // container objects through the items.
        listViewItemList = wallpaperData.images.map {
            if (it is AdItem) it.containerView = FrameLayout(requireContext())
            return@map it
        }
        listViewAdItemList = listViewItemList.filterIsInstance<AdItem>()
        val layoutManager = GridLayoutManager(context, wallpaperData.feedSpan)

        // Ads take a full row. With feedSpan 3, a wallpaper takes one column and an AdItem spans
        // all three.
        layoutManager.spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (listViewItemList[position] is AdItem) wallpaperData.feedSpan
                else 1
        }
        binding.list.layoutManager = layoutManager
        binding.list.setHasFixedSize(true)
        binding.list.setItemViewCacheSize(20)
        binding.list.itemAnimator = null
        binding.list.adapter =
            WallpaperListAdapter(listViewItemList, wallpaperData.useThumb, wallpaperData.feedHeight).apply {
                setHasStableIds(true)
                onWallpaperClick = { viewModel.onSelectWallpaper(it.path) }
            }

        // The helpers of an earlier list are destroyed, then the list is reset so the lifecycle
        // forwarding below only reaches helpers made for this list.
        listViewAdHelperList.forEach {
            when (it) {
                is AdMrecHelper -> it.onDestroy()
                is AdNativeHelper -> it.onDestroy()
            }
        }
        listViewAdHelperList = mutableListOf()
        loadFeedAds(
            wallpaperData.adNetwork,
            wallpaperData.adUnitId,
            wallpaperData.adType,
            wallpaperData.adContainerSize,
            wallpaperData.adKeywords,
            0
        )
    }

    /**
     * Called for every LiveData emission, including the one replayed when the view is recreated,
     * so the whole list and its ads are rebuilt each time.
     */
    fun onWallpaperData(wallpaperData: WallpaperData) {
        binding.progress.visibility = View.GONE
        loadWallpaper(wallpaperData)
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val previewPageResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPreviewPageResult(it)
        }

    fun onPreviewPageResult(result: ActivityResult) {
        // A cancelled crop returns without a message.
        if (result.resultCode != Activity.RESULT_OK) return
        try {
            // A missing result intent or output URI throws here and ends in the failure toast.
            val output = UCrop.getOutput(result.data!!)
            // From API 24 the bottom sheet takes over applying the image. It calls back to report
            // success only after the wallpaper has been set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SetWallpaperBottomSheet(output) {
                    viewModel.onWallpaperSetSuccess()
                    Toast.makeText(
                        context,
                        getString(R.string.wallpaper_set),
                        Toast.LENGTH_LONG
                    ).show()
                }.show(
                    requireActivity().supportFragmentManager,
                    SetWallpaperBottomSheet.TAG
                )
            } else {
                val instance = WallpaperManager.getInstance(requireContext().applicationContext)
                val contentResolver = requireContext().contentResolver
                // On older APIs the cropped file goes straight to WallpaperManager; use closes the
                // stream even if setStream throws.
                contentResolver.openInputStream(output!!).use { instance.setStream(it) }
                viewModel.onWallpaperSetSuccess()

                Toast.makeText(
                    context,
                    getString(R.string.wallpaper_set),
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (throwable: Throwable) {
            Toast.makeText(
                context,
                getString(R.string.failed_to_set_wallpaper),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun requestReview() {
        reviewManager = ReviewManagerFactory.create(requireContext())
        val request: Task<ReviewInfo> = reviewManager!!.requestReviewFlow()
        // The result is stored only when the task succeeds; a failure leaves reviewInfo as it was.
        request.addOnCompleteListener { onReviewTask(it) }
    }

    fun onReviewTask(task: Task<ReviewInfo>) {
        if (task.isSuccessful) reviewInfo = task.result
    }

    private fun showBottomAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // Destroys the previous banner before a new one takes the same container, so two banners
        // are never loaded into it.
        bottomBanner?.onDestroy()
        bottomBanner = AdBannerHelper(binding.adContainer, requireActivity(), adNetwork, unitId, keywords)
        bottomBanner?.load()
    }

    private fun onBottomAdState(bottomAdState: WallpaperViewModel.BottomAdState?) {
        // A null state leaves the current banner in place.
        if (bottomAdState != null) showBottomAd(
            bottomAdState.adNetwork,
            bottomAdState.unitId,
            bottomAdState.keywords
        )
    }

    private fun showExtraAds(adNetwork: String, unitId: String, keywords: List<String>) {
        val arguments = bundleOf(
            "adNetwork" to adNetwork,
            "unitId" to unitId,
            "keywords" to keywords.toTypedArray()
        )
        nav.navigate(R.id.extraAdsFragment, arguments)
    }

    private fun showInterstitialAd() {
        // Reports a failure at once when nothing is loaded, so the view model is not left waiting
        // for a dismiss callback.
        if (adInterstitialHelper == null) {
            viewModel.onInterstitialAdFailedToShow()
            return
        }
        adInterstitialHelper?.show()
    }

    private fun showReview() {
        // When review info is not ready yet, this request only prepares it; nothing is shown for
        // this command.
        if (reviewManager == null || reviewInfo == null) {
            requestReview()
            return
        }
        reviewManager?.launchReviewFlow(requireActivity(), reviewInfo!!)
    }

    fun onTitleChanged(text: String) {
        (activity as AppCompatActivity).supportActionBar?.title = text
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WallpaperFragmentBinding.inflate(inflater, container, false)

        viewModel.title.observe(viewLifecycleOwner) { onTitleChanged(it) }
        viewModel.bottomAd.observe(viewLifecycleOwner) { onBottomAdState(it) }
        // Handles one-off commands from the view model; the when covers each ViewCommand branch
        // listed here.
        FlowObserver(this, viewModel.viewCommand.onEach {
            when (it) {
                is ViewCommand.GoToPreviewPage -> goToPreviewPage(it.path)
                is ViewCommand.ShowExtraAds -> showExtraAds(
                    it.adNetwork,
                    it.unitId,
                    it.keywords
                )
                is ViewCommand.LoadInterstitial -> loadInterstitialAd(
                    it.adNetwork,
                    it.unitId,
                    it.keywords
                )
                ViewCommand.ShowInterstitial -> showInterstitialAd()
                ViewCommand.ShowReview -> showReview()
            }
        }, {})
        viewModel.wallpaperLiveData.observe(viewLifecycleOwner) {
            onWallpaperData(it)
        }
        // Visible until the first wallpaper data arrives, which hides it in onWallpaperData.
        binding.progress.visibility = View.VISIBLE
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Ad helpers outlive the view, so they are released here rather than in onDestroyView.
     */
    override fun onDestroy() {
        bottomBanner?.onDestroy()
        listViewAdHelperList.forEach {
            when (it) {
                is AdMrecHelper -> it.onDestroy()
                is AdNativeHelper -> it.onDestroy()
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        bottomBanner?.onPause()
        listViewAdHelperList.forEach {
            when (it) {
                is AdMrecHelper -> it.onPause()
                is AdNativeHelper -> it.onPause()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        bottomBanner?.onResume()
        listViewAdHelperList.forEach {
            when (it) {
                is AdMrecHelper -> it.onResume()
                is AdNativeHelper -> it.onResume()
            }
        }
        super.onResume()
        // Requests a new interstitial only when none is held; a loaded or showing ad is kept
        // across pause and resume.
        if (adInterstitialHelper == null) viewModel.loadInterstitialAd()
        requestReview()
    }
}

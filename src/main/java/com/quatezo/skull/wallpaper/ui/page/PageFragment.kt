/*
 * Shows one configurable page: it renders a list of JSON widgets in a Flexbox grid, places ads
 * among and below them, and carries out the view model's commands. Data flows from PageViewModel's
 * page LiveData into loadPage, which sets up the layout manager, builds ad views keyed by name and
 * hands both the widgets and those views to WidgetListAdapter. Widget clicks go back to the view
 * model, which answers with ViewCommand values that the flow handler in onCreateView turns into
 * navigation, browser launches, reviews or ad actions. Ad helpers are held in fields so that
 * onPause, onResume and onDestroy can pass lifecycle events to each of them.
 */
package com.quatezo.skull.wallpaper.ui.page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.play.core.review.ReviewManagerFactory
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.databinding.PageFragmentBinding
import com.quatezo.skull.wallpaper.helpers.AdBannerHelper
import com.quatezo.skull.wallpaper.helpers.AdInterstitialHelper
import com.quatezo.skull.wallpaper.helpers.AdMrecHelper
import com.quatezo.skull.wallpaper.helpers.AdNativeHelper
import com.quatezo.skull.wallpaper.helpers.FlowObserver
import com.quatezo.skull.wallpaper.helpers.MyActivity
import com.quatezo.skull.wallpaper.helpers.getSafetyJSONObject
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import com.quatezo.skull.wallpaper.repositories.PageRepository
import com.quatezo.skull.wallpaper.ui.browser_fullscreen.BrowserFullscreenActivity
import com.quatezo.skull.wallpaper.ui.page.PageViewModel.BottomAdState
import com.quatezo.skull.wallpaper.ui.page.PageViewModel.ViewCommand
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Hilt generates Hilt_PageFragment as the base class so that the viewModels() delegate can get its
 * dependencies.
 */
@AndroidEntryPoint(Fragment::class)
class PageFragment : Hilt_PageFragment() {
    private var _binding: PageFragmentBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, when _binding is null.
     */
    private val binding: PageFragmentBinding get() = _binding!!
    private val viewModel: PageViewModel by viewModels()
    /**
     * The lookup is lazy, so the NavController is found only on first use, after the fragment is
     * attached and has a view.
     */
    private val nav by lazy { findNavController() }
    /**
     * Null when no interstitial is loaded, or after one was dismissed or failed to show; onResume
     * checks this to request a new one.
     */
    private var adInterstitialHelper: AdInterstitialHelper? = null
    private var bottomBanner: AdBannerHelper? = null
    private lateinit var widgetListAdapter: WidgetListAdapter
    private lateinit var layoutManager: FlexboxLayoutManager
    /**
     * Holds AdBannerHelper, AdMrecHelper and AdNativeHelper objects mixed together; each lifecycle
     * method tells them apart with a type check and ignores anything else.
     */
    var pageAdHelperList: MutableList<Any> = mutableListOf()

    private fun goToContentPage(title: String, url: String) {
        // Navigates to another copy of this fragment, passing the nested page's title and url as
        // arguments.
        nav.navigate(R.id.action_pageFragment_self, bundleOf("title" to title, "url" to url))
    }

    /**
     * Builds a Custom Tabs VIEW intent by hand: the EXTRA_SESSION key, present even with a null
     * binder, marks the intent as a Custom Tabs request for browsers that support it.
     */
    private fun goToCustomTabChrome(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        if (!intent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
            val b = Bundle()
            b.putBinder(CustomTabsIntent.EXTRA_SESSION, null)
            intent.putExtras(b)
        }
        intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true)
        intent.putExtras(Bundle())
        intent.putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, CustomTabsIntent.SHARE_STATE_DEFAULT)
        intent.data = Uri.parse(url)
        ContextCompat.startActivity(requireActivity(), intent, null)
    }

    /**
     * Opens the url in BrowserFullscreenActivity as a separate activity, outside the navigation
     * graph.
     */
    private fun goToFullscreenPage(title: String, url: String) {
        val intent = Intent(context, BrowserFullscreenActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * Sends a plain VIEW intent, so the system chooses the app that handles the url's scheme.
     */
    private fun goToLink(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    private fun goToMusicPage(title: String, url: String) {
        nav.navigate(R.id.action_pageFragment_to_musicFragment, bundleOf("title" to title, "url" to url))
    }

    private fun goToWallpaperPage(title: String, url: String, extra: String) {
        nav.navigate(R.id.action_pageFragment_to_wallpaperFragment, bundleOf("title" to title, "url" to url, "extra" to extra))
    }

    private fun goToWebPage(title: String, url: String) {
        nav.navigate(R.id.action_pageFragment_to_webFragment, bundleOf("title" to title, "url" to url))
    }

    /**
     * Creates a new layout manager and adapter on each page load, so settings from an earlier page
     * never carry over; the module gives widgets the activity, a context, a coroutine scope and a
     * click callback.
     */
    private fun initAdapter() {
        layoutManager = FlexboxLayoutManager(context)
        widgetListAdapter = WidgetListAdapter().apply {
            module = WidgetListAdapter.Module(
                this@PageFragment.activity as MyActivity,
                context,
                this@PageFragment.lifecycleScope,
                onWidgetClicked = { action, params ->
                    when (action) {
                        "navigate" -> viewModel.onNavigate(params)
                        "openUrl" -> viewModel.onOpenUrl(params)
                    }
                }
            )
        }
    }

    private fun loadInterstitialAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // The new helper is created with its callbacks before load is called, so a dismiss or
        // failure sets the field back to null and the next onResume can request a fresh ad.
        adInterstitialHelper = null
        adInterstitialHelper = AdInterstitialHelper(requireActivity(), adNetwork, unitId, keywords).apply {
            onFailedToShow = {
                adInterstitialHelper = null
                viewModel.onInterstitialAdFailedToShow()
            }
        }
        adInterstitialHelper?.onDismiss = {
            adInterstitialHelper = null
            viewModel.onInterstitialAdDismissed()
        }
        adInterstitialHelper?.onClick = {
            viewModel.onInterstitialAdClicked()
        }
        adInterstitialHelper?.load()
    }

    /**
     * Applies the page's Flexbox settings, rebuilds its ad views and submits its widgets, hiding
     * the progress bar at the end.
     */
    private fun loadPage(page: PageRepository.PageItem) {
        binding.progress.show()
        initAdapter()
        (try {
            // Reads a static int constant by its name, e.g. "COLUMN" gives FlexDirection.COLUMN;
            // an unknown name such as "foo" throws NoSuchFieldException and falls back to ROW.
            FlexDirection::class.java.getField(page.flexDirection).getInt(null)
        } catch (t: Throwable) {
            FlexDirection.ROW
        }).also {
            layoutManager.flexDirection = it
        }
        (try {
            FlexWrap::class.java.getField(page.flexWrap).getInt(null)
        } catch (t: Throwable) {
            FlexWrap.WRAP
        }).also {
            layoutManager.flexWrap = it
        }
        (try {
            JustifyContent::class.java.getField(page.flexJustifyContent).getInt(null)
        } catch (t: Throwable) {
            JustifyContent.FLEX_START
        }).also {
            // justifyContent is assigned and a new layout requested only when the value changes.
            if (layoutManager.justifyContent != it) {
                layoutManager.justifyContent = it
                layoutManager.requestLayout()
            }
        }
        (try {
            AlignItems::class.java.getField(page.flexAlignItems).getInt(null)
        } catch (t: Throwable) {
            AlignItems.STRETCH
        }).also {
            layoutManager.alignItems = it
        }

        val items = page.widgets
        // Maps each ad key from the page config to its container view, or to null when no ad could
        // be built for that key; the adapter reads it through the module.
        val adViewList = mutableMapOf<String, FrameLayout?>()
        // Replaced on every load, after the previous page's helpers are destroyed.
        for (i in pageAdHelperList) {
            when(i) {
                is AdBannerHelper -> i.onDestroy()
                is AdMrecHelper -> i.onDestroy()
                is AdNativeHelper -> i.onDestroy()
            }
        }
        pageAdHelperList = mutableListOf()
        // When page ads are turned off, no helpers are created and the adapter receives an empty
        // map.
        if (page.adPageEnable) {
            for (key in page.ads.keys()) {
                val adConfig = page.ads.getSafetyJSONObject(key)

                val adType: String = adConfig?.getSafetyString("type") ?: ""
                // An explicit "unitId" takes priority; otherwise the type picks a page-wide
                // default. For example, {"type":"NATIVE_SMALL"} uses nativeUnitId, and a missing
                // config gives adType "" and rectangleBannerUnitId.
                val unitId: String = adConfig?.getSafetyString("unitId") ?: when (adType) {
                    "BANNER" -> {
                        page.bannerUnitId
                    }

                    "NATIVE_SMALL", "NATIVE_MEDIUM" -> {
                        page.nativeUnitId
                    }

                    else -> {
                        page.rectangleBannerUnitId
                    }
                }
                // With no context, no view can be created, so the key is recorded as having no ad.
                if (context == null) {
                    adViewList[key] = null
                    continue
                }
                // Each helper is registered in pageAdHelperList before load is called, so later
                // pause, resume and destroy calls reach it.
                lifecycleScope.launch {
                    when (adType) {
                        "BANNER" -> {
                            val layout = FrameLayout(requireContext())
                            val helper = AdBannerHelper(
                                containerView = layout,
                                activity = requireActivity(),
                                adNetwork = page.adNetwork,
                                unitId = unitId,
                                keywords = page.keywords
                            )
                            adViewList[key] = layout
                            pageAdHelperList.add(helper)
                            helper.load()
                        }

                        "MREC" -> {
                            val layout = FrameLayout(requireContext())
                            val helper = AdMrecHelper(
                                containerView = layout,
                                activity = requireActivity(),
                                adNetwork = page.adNetwork,
                                unitId = unitId,
                                keywords = page.keywords
                            )
                            adViewList[key] = layout
                            pageAdHelperList.add(helper)
                            helper.load()
                        }
                        "MREC_ADAPTIVE" -> {
                            // Uses the same helper as MREC, with type "MREC_ADAPTIVE" passed
                            // through.
                            val layout = FrameLayout(requireContext())
                            val helper = AdMrecHelper(
                                containerView = layout,
                                activity = requireActivity(),
                                adNetwork = page.adNetwork,
                                unitId = unitId,
                                keywords = page.keywords,
                                type = "MREC_ADAPTIVE"
                            )
                            adViewList[key] = layout
                            pageAdHelperList.add(helper)
                            helper.load()
                        }

                        "NATIVE_MEDIUM" -> {
                            val layout = FrameLayout(requireContext())
                            val helper = AdNativeHelper(
                                containerView = layout,
                                activity = requireActivity(),
                                adNetwork = page.adNetwork,
                                unitId = unitId,
                                size = "MEDIUM",
                                keywords = page.keywords
                            )
                            adViewList[key] = layout
                            pageAdHelperList.add(helper)
                            helper.load()
                        }

                        "NATIVE_SMALL" -> {
                            val layout = FrameLayout(requireContext())
                            val helper = AdNativeHelper(
                                containerView = layout,
                                activity = requireActivity(),
                                adNetwork = page.adNetwork,
                                unitId = unitId,
                                size = "SMALL",
                                keywords = page.keywords
                            )
                            adViewList[key] = layout
                            pageAdHelperList.add(helper)
                            helper.load()
                        }

                        else -> {
                            adViewList[key] = null
                            return@launch
                        }
                    }
                }
            }
        }
        // Copies the JSONArray into a list because submitList takes a List; the widgets keep the
        // page's order.
        val widgets = mutableListOf<JSONObject>()
        for (index in 0 until items.length()) {
            val widget = items.getJSONObject(index)
            widgets.add(widget)
        }
        widgetListAdapter.module.adPageEnable = page.adPageEnable
        // The adapter gets the same map object built above, not a snapshot, so every entry written
        // into it is visible through the module.
        widgetListAdapter.module.adViewList = adViewList
        binding.list.adapter = widgetListAdapter
        binding.list.layoutManager = layoutManager
        widgetListAdapter.submitList(widgets)
        binding.progress.hide()
    }

    /**
     * Fills binding.adContainer, the bottom banner slot outside the widget list.
     */
    private fun showBottomAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // A new helper replaces the field on each non-null state, after the earlier one is
        // destroyed.
        bottomBanner?.onDestroy()
        bottomBanner = AdBannerHelper(binding.adContainer, requireActivity(), adNetwork, unitId, keywords).apply {
            load()
        }
    }

    private fun showError(msg: String) {
        binding.txtError.visibility = View.VISIBLE
        binding.txtError.text = msg
        binding.progress.hide()
    }

    private fun showExtraAds(adNetwork: String, unitId: String, keywords: List<String>) {
        // Navigation arguments need a typed array, so the keywords list is converted with
        // toTypedArray.
        nav.navigate(R.id.extraAdsFragment, bundleOf("adNetwork" to adNetwork, "unitId" to unitId, "keywords" to keywords.toTypedArray()))
    }

    /**
     * When no interstitial is ready, the view model is told it failed, so whatever is waiting on
     * the ad still gets an answer.
     */
    private fun showInterstitialAd() {
        val helper = adInterstitialHelper
        if (helper != null) {
            helper.show()
        } else {
            viewModel.onInterstitialAdFailedToShow()
        }
    }

    /**
     * Asks Play Core for review info and starts the in-app review flow only when that request
     * succeeds; on failure nothing is shown.
     */
    private fun showReview() {
        val reviewManager = ReviewManagerFactory.create(requireContext())
        val request = reviewManager.requestReviewFlow()
        // The listener runs asynchronously and calls requireActivity, which throws if the fragment
        // has been detached by then.
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                reviewManager.launchReviewFlow(requireActivity(), it.result)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PageFragmentBinding.inflate(inflater, container, false)
        // Pull-to-refresh is turned off, so the swipe layout serves only as a loading indicator
        // driven by ShowLoading and HideLoading.
        binding.swiperefresh.isEnabled = false
        binding.swiperefresh.isRefreshing = false
        // The LiveData observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed, before _binding is cleared.
        viewModel.getTitle().observe(viewLifecycleOwner) {
            onTitleChanged(it)
        }
        viewModel.getBottomAd().observe(viewLifecycleOwner) {
            onBottomAdChanged(it)
        }
        // Every ViewCommand case is mapped to one helper method; FlowObserver receives this
        // fragment and the flow with onEach attached.
        FlowObserver(this, viewModel.getViewCommand().onEach {
            when (it) {
                ViewCommand.HideError -> {
                    hideError()
                }

                is ViewCommand.ShowError -> {
                    showError(it.msg)
                }

                is ViewCommand.GoToContentPage -> {
                    goToContentPage(it.title, it.url)
                }

                is ViewCommand.GoToCustomTabChrome -> {
                    goToCustomTabChrome(it.url)
                }

                is ViewCommand.GoToFullscreenPage -> {
                    goToFullscreenPage(it.title, it.url)
                }

                is ViewCommand.GoToMusicPage -> {
                    goToMusicPage(it.title, it.url)
                }

                is ViewCommand.GoToWallpaperPage -> {
                    goToWallpaperPage(it.title, it.url, it.extra)
                }

                is ViewCommand.GoToWebPage -> {
                    goToWebPage(it.title, it.url)
                }

                is ViewCommand.GoToLink -> {
                    goToLink(it.url)
                }

                is ViewCommand.LoadAdInterstitial -> {
                    loadInterstitialAd(it.adNetwork, it.unitId, it.keywords)
                }

                ViewCommand.ShowAdInterstitial -> {
                    showInterstitialAd()
                }

                ViewCommand.ShowReview -> {
                    showReview()
                }

                is ViewCommand.ShowExtraAds -> {
                    showExtraAds(it.adNetwork, it.unitId, it.keywords)
                }

                ViewCommand.HideLoading -> {
                    hideLoading()
                }

                ViewCommand.ShowLoading -> {
                    showLoading()
                }
            }
        }) { }
        // Each new page value reloads the whole list through loadPage.
        viewModel.getPage().observe(viewLifecycleOwner) {
            onPageLoaded(it)
        }
        // The error text starts INVISIBLE, so it keeps its space in the layout, until a ShowError
        // command arrives.
        hideError()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the view hierarchy be freed while the fragment object
        // stays alive, e.g. on the back stack.
        _binding = null
    }

    /**
     * Ad helpers are destroyed with the fragment, not with its view, so they survive a view being
     * recreated while the fragment stays on the back stack.
     */
    override fun onDestroy() {
        bottomBanner?.onDestroy()
        for (i in pageAdHelperList) {
            when(i) {
                is AdBannerHelper -> i.onDestroy()
                is AdMrecHelper -> i.onDestroy()
                is AdNativeHelper -> i.onDestroy()
            }
        }
        // The adapter exists only after the first loadPage, so this check prevents an
        // UninitializedPropertyAccessException when no page ever loaded; the module hooks are
        // optional and skipped when null.
        if (::widgetListAdapter.isInitialized) {
            widgetListAdapter.module.onPageDestroy?.invoke()
        }
        super.onDestroy()
    }

    /**
     * Every ad helper and the widgets' pause hook are paused before the superclass call.
     */
    override fun onPause() {
        bottomBanner?.onPause()
        for (i in pageAdHelperList) {
            when(i) {
                is AdBannerHelper -> i.onPause()
                is AdMrecHelper -> i.onPause()
                is AdNativeHelper -> i.onPause()
            }
        }
        if (::widgetListAdapter.isInitialized) {
            widgetListAdapter.module.onPagePause?.invoke()
        }
        super.onPause()
    }

    override fun onResume() {
        bottomBanner?.onResume()
        for (i in pageAdHelperList) {
            when(i) {
                is AdBannerHelper -> i.onResume()
                is AdMrecHelper -> i.onResume()
                is AdNativeHelper -> i.onResume()
            }
        }
        super.onResume()
        // Runs after super.onResume and only when no interstitial is held, so the view model is
        // asked for a new ad on the first resume and again after each dismissal or failure.
        if (adInterstitialHelper == null) {
            viewModel.loadInterstitialAd()
        }
    }

    /**
     * Only the widgets get a stop hook; the ad helpers are not notified here.
     */
    override fun onStop() {
        if (::widgetListAdapter.isInitialized) {
            widgetListAdapter.module.onPageStop?.invoke()
        }
        super.onStop()
    }

    private fun onTitleChanged(title: String?) {
        (activity as AppCompatActivity).supportActionBar?.title = title
    }

    /**
     * A null state leaves any current bottom banner in place; each non-null state replaces it.
     */
    private fun onBottomAdChanged(state: BottomAdState?) {
        if (state != null) {
            showBottomAd(state.adNetwork, state.unitId, state.keywords)
        }
    }

    private fun onPageLoaded(item: PageRepository.PageItem) {
        loadPage(item)
    }

    private fun hideError() {
        binding.txtError.visibility = View.INVISIBLE
    }

    private fun hideLoading() {
        binding.swiperefresh.isRefreshing = false
    }

    private fun showLoading() {
        binding.swiperefresh.isRefreshing = true
    }

    /**
     * Asks the view model to fetch the page again; the result arrives through the getPage
     * observer.
     */
    private fun onRefresh() {
        viewModel.fetchPage()
    }
}

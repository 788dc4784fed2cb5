package com.quatezo.skull.wallpaper.ui.web

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewCompat
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.quatezo.skull.wallpaper.databinding.WebFragmentBinding
import com.quatezo.skull.wallpaper.helpers.AdBannerHelper
import com.quatezo.skull.wallpaper.helpers.FlowObserver
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach
import androidx.webkit.WebViewFeature

@AndroidEntryPoint
class WebFragment : Hilt_WebFragment() {

    private val viewModel: WebViewModel by viewModels()
    private var _binding: WebFragmentBinding? = null
    /**
     * Valid only once onCreateView has set _binding; reading it while _binding is null throws a
     * NullPointerException.
     */
    private val binding: WebFragmentBinding get() = _binding!!
    private var bottomBanner: AdBannerHelper? = null
    private var reviewManager: ReviewManager? = null
    /**
     * Filled asynchronously by requestReview when the review-flow request succeeds, and read by
     * showReview.
     */
    private var reviewInfo: ReviewInfo? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = WebFragmentBinding.inflate(inflater, container, false)

        CookieManager.getInstance().setAcceptCookie(true)
        // The third-party cookie setting applies per WebView, so it needs the inflated
        // binding.web.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.web, true)

        // Combines the device's Android release and build ID with fixed browser tokens, so pages
        // see a mobile browser string.
        val userAgentString = "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; Build/${Build.ID}) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
        binding.web.settings.userAgentString = userAgentString
        binding.web.settings.javaScriptEnabled = true
        binding.web.settings.loadWithOverviewMode = true
        binding.web.settings.allowContentAccess = true
        binding.web.settings.domStorageEnabled = true
        // Compatibility mode lets some insecure subresources load on secure pages instead of
        // blocking all of them.
        binding.web.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        if (WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_VIEW_RENDERER)) {
            WebViewCompat.getWebViewRenderProcess(binding.web)
        }

        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // Only an explicit night mode turns force dark on; day, undefined and any other value
            // turn it off.
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    WebSettingsCompat.setForceDark(binding.web.settings, WebSettingsCompat.FORCE_DARK_OFF)
                }

                Configuration.UI_MODE_NIGHT_YES -> {
                    WebSettingsCompat.setForceDark(binding.web.settings, WebSettingsCompat.FORCE_DARK_ON)
                }

                else -> {
                    WebSettingsCompat.setForceDark(binding.web.settings, WebSettingsCompat.FORCE_DARK_OFF)
                }
            }
        }

        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs for every finished page, including a fallback URL loaded from the intent
                // branch below.
                binding.progress.hide()
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request becomes the string "null", which matches no prefix below, so the
                // method returns false.
                val url = request?.url.toString()

                if (url.startsWith("intent://")) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        if (intent != null) {
                            // Web content may only open browsable activities, never explicit components
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null

                            view?.stopLoading()

                            val packageManager = requireContext().packageManager
                            // MATCH_DEFAULT_ONLY limits matches to activities that accept the
                            // default category, which startActivity needs for implicit intents.
                            val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                            if (info != null) {
                                startActivity(intent)
                            } else {
                                // Without a browser_fallback_url extra nothing is loaded, yet true
                                // is still returned, so the page stays where it is.
                                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                                if (fallbackUrl != null) view?.loadUrl(fallbackUrl)
                            }

                            // The navigation counts as handled whether the activity started, the
                            // fallback page was loaded or nothing could open it.
                            return true
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                // Returning true cancels the navigation, so data:text/html pages are never shown.
                if (url.startsWith("data:text/html")) {
                    return true
                }

                // Every web link leaves this WebView for whatever app handles ACTION_VIEW. Only
                // other schemes return false and load in place.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

                    return true
                }

                return false
            }
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and the
        // observers are added again with a new view.
        viewModel.url.observe(viewLifecycleOwner) { url -> loadUrl(url) }
        viewModel.title.observe(viewLifecycleOwner) { title -> setActionBarTitle(title) }
        // A null state is skipped, which leaves any banner already shown.
        viewModel.bottomAd.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                showBottomAd(state.adNetwork, state.unitId, state.keywords)
            }
        }
        // Each command the flow emits is passed to observeCommand through onEach.
        FlowObserver(this, viewModel.viewCommand.onEach { command -> observeCommand(command) }) {}

        return binding.root
    }

    private fun loadUrl(url: String) {
        binding.web.loadUrl(url)
    }

    /**
     * The cast throws if the host activity is not an AppCompatActivity. A missing action bar
     * leaves the title unchanged.
     */
    private fun setActionBarTitle(title: String) {
        (activity as AppCompatActivity).supportActionBar?.title = title
    }

    private fun observeCommand(command: WebViewModel.ViewCommand) {
        // ShowReview is the only command that has an effect.
        if (command == WebViewModel.ViewCommand.ShowReview) {
            showReview()
        }
    }

    private fun showBottomAd(adNetwork: String, unitId: String, keywords: List<String>) {
        // Each bottomAd emission destroys the stored helper and replaces it, so only the latest one
        // gets the pause, resume and destroy calls.
        bottomBanner?.onDestroy()
        bottomBanner = AdBannerHelper(
            binding.adContainer,
            requireActivity(),
            adNetwork,
            unitId,
            keywords,
        ).also { it.load() }
    }

    /**
     * Creates a new manager on each call. A failed request leaves reviewInfo null, so the next
     * showReview asks again.
     */
    private fun requestReview() {
        reviewManager = ReviewManagerFactory.create(requireContext())
        reviewManager?.requestReviewFlow()?.addOnCompleteListener { if (it.isSuccessful) reviewInfo = it.result }
    }

    /**
     * Local copies allow smart casts of the mutable fields. On the first ShowReview both are null
     * and a request is sent. A later ShowReview, after a successful request, launches the flow.
     */
    private fun showReview() {
        val reviewManager = reviewManager
        val reviewInfo = reviewInfo

        if (reviewManager != null && reviewInfo != null) {
            reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
        } else {
            requestReview()
        }
    }

    override fun onDestroy() {
        // The banner lives until the fragment itself is destroyed, not only its view.
        bottomBanner?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Pauses the banner before the fragment's own pause handling.
        bottomBanner?.onPause()
        super.onPause()
    }

    override fun onResume() {
        bottomBanner?.onResume()
        super.onResume()
    }
}

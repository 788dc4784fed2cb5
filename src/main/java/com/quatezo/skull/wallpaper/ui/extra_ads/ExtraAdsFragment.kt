package com.quatezo.skull.wallpaper.ui.extra_ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.quatezo.skull.wallpaper.databinding.ExtraAdsFragmentBinding
import com.quatezo.skull.wallpaper.helpers.AdMrecHelper

/**
 * The extraAdsFragment destination: one MREC ad with a close button. Its arguments "adNetwork",
 * "unitId" and "keywords" (a String array) come from the page, music and wallpaper screens.
 */
class ExtraAdsFragment : Fragment() {
    private var _binding: ExtraAdsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding: ExtraAdsFragmentBinding get() = _binding!!
    private var adMrecHelper: AdMrecHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ExtraAdsFragmentBinding.inflate(inflater, container, false)

        binding.btnClose.setOnClickListener { findNavController().popBackStack() }

        val adNetwork = arguments?.getString("adNetwork") ?: ""
        val unitId = arguments?.getString("unitId") ?: ""
        val keywords = arguments?.getStringArray("keywords")?.toList() ?: emptyList()

        // The spinner shows until the ad is shown or has failed.
        binding.vLoading.visibility = View.VISIBLE
        adMrecHelper = AdMrecHelper(binding.vAdBanner, requireActivity(), adNetwork, unitId, keywords).apply {
            onAdShow = {
                _binding?.vLoading?.visibility = View.GONE
            }
            onAdFailedToLoad = {
                _binding?.vLoading?.visibility = View.GONE
            }
            load()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        adMrecHelper?.onResume()
    }

    override fun onPause() {
        adMrecHelper?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        adMrecHelper?.onDestroy()
        adMrecHelper = null
        _binding = null
        super.onDestroyView()
    }
}

/*
 * Inflates the home screen layout through view binding and returns its root as the fragment's
 * view; the Hilt annotation makes the fragment a dependency injection target.
 */
package com.quatezo.skull.wallpaper.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.quatezo.skull.wallpaper.databinding.HomeFragmentBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
internal class HomeFragment : Hilt_HomeFragment() {

    private var binding: HomeFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        // The !! cannot fail here, since binding was assigned just above.
        return binding!!.root
    }

}

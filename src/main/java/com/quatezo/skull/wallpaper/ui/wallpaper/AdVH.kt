/*
 * Holds an ad view in a list cell: load empties the cell's container and detaches the ad view from
 * any earlier parent, since a view can have one parent only, before adding it.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.skull.wallpaper.databinding.HomeAdsContainerItemBinding

internal class AdVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = HomeAdsContainerItemBinding.bind(itemView)

    fun load(adView: View) {
        if(binding.container.childCount > 0) binding.container.removeAllViews()
        if (adView.parent != null) (adView.parent as ViewGroup).removeView(adView)

        binding.container.addView(adView)
    }
}

/*
 * Binds a text-only search row by setting its title; it has no image handling.
 */
package com.quatezo.skull.wallpaper.ui.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.skull.wallpaper.databinding.ActivitySearchItemWithoutImageBinding
import com.quatezo.skull.wallpaper.repositories.SearchRepository

class SearchItemWithoutImageVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    /**
     * Binds to the row view that is already inflated, without inflating a new one.
     */
    private val binding = ActivitySearchItemWithoutImageBinding.bind(itemView)

    fun load(searchItem: SearchRepository.SearchItem) {
        binding.txtTitle.text = searchItem.title
    }
}

/*
 * Binds a search row that has an image: Glide loads the item's image, crops it to a circle and
 * shows it, and the title fills the text view.
 */
package com.quatezo.skull.wallpaper.ui.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.skull.wallpaper.GlideApp
import com.quatezo.skull.wallpaper.databinding.ActivitySearchItemWithImageBinding
import com.quatezo.skull.wallpaper.repositories.SearchRepository

class SearchItemWithImageVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    private val binding = ActivitySearchItemWithImageBinding.bind(itemView)

    fun load(searchItem: SearchRepository.SearchItem) {
        // Loading into the same ImageView cancels the earlier Glide request when a recycled holder
        // is bound again.
        GlideApp.with(itemView)
            .load(searchItem.image)
            .circleCrop()
            .into(binding.image)
        binding.txtTitle.text = searchItem.title
    }
}

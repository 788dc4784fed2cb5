/*
 * Renders search results in a RecyclerView, choosing one of two row layouts depending on whether
 * an item has an image. getItemViewType returns the layout resource id itself, which
 * onCreateViewHolder inflates and then uses to pick the holder class. onBindViewHolder fills that
 * holder and sends row clicks to the optional callback.
 */
package com.quatezo.skull.wallpaper.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.repositories.SearchRepository.SearchItem

class SearchListAdapter(
    var searchItemList: List<SearchItem> = emptyList(),
    val onClickItem: ((SearchItem) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly
     * without a separate mapping.
     */
    override fun getItemViewType(position: Int): Int {
        val searchItem = searchItemList[position]
        return if (searchItem.image == null) {
            R.layout.activity_search_item_without_image
        } else {
            R.layout.activity_search_item_with_image
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val searchItem = searchItemList[position]
        if (holder is SearchItemWithoutImageVH) {
            holder.load(searchItem)
        } else if (holder is SearchItemWithImageVH) {
            holder.load(searchItem)
        }

        // The listener captures the item bound at this position, and when the callback is null a
        // click does nothing.
        holder.itemView.setOnClickListener { onClickItem?.invoke(searchItem) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return if (viewType == R.layout.activity_search_item_without_image) {
            SearchItemWithoutImageVH(view)
        } else {
            SearchItemWithImageVH(view)
        }
    }

    override fun getItemCount(): Int {
        return searchItemList.size
    }
}

/*
 * Shows music items in a RecyclerView. Each row is inflated from music_fragment_item and filled
 * through MusicVH.load, and a tap passes that row's item to onMusicSelected. Lists handed to
 * ListAdapter are diffed against the current list before rows update.
 */
package com.quatezo.skull.wallpaper.ui.music

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.repositories.MusicRepository.MusicItem

class MusicListAdapter(
    val onMusicSelected: (MusicItem) -> Unit
) : ListAdapter<MusicItem, MusicVH>(
    object : DiffUtil.ItemCallback<MusicItem>() {
        /**
         * Identity and content both use equals, so an item whose fields change counts as removed
         * and re-inserted, not updated in place.
         */
        override fun areItemsTheSame(oldItem: MusicItem, newItem: MusicItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MusicItem, newItem: MusicItem): Boolean {
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.music_fragment_item, parent, false)
        return MusicVH(view)
    }

    override fun onBindViewHolder(
        holder: MusicVH,
        position: Int
    ) {
        val currentItem = getItem(position)
        holder.load(currentItem)

        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            onMusicSelected(currentItem)
        }
    }
}

/*
 * Feeds a RecyclerView a mixed list of wallpaper and ad items. Layout resource ids double as view
 * types, so onCreateViewHolder inflates the type directly, building AdVH for the ad layout and
 * HomeVH for anything else. Binding gives wallpaper cells a fixed height, loads full or thumbnail
 * images, and forwards taps to the click callback.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.helpers.toDP
import com.quatezo.skull.wallpaper.repositories.WallpaperRepository

internal class WallpaperListAdapter(
    private val items: List<WallpaperRepository.Item>,
    private val useThumb: Boolean,
    private val itemHeight: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onWallpaperClick: ((item: WallpaperRepository.ImageItem) -> Unit)? = null

    /**
     * Ids are the hash of each item's id, and take effect only if hasStableIds is set.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not an ImageItem gets the ad layout.
        return if(items[position] is WallpaperRepository.ImageItem) R.layout.wallpaper_item
        else R.layout.home_ads_container_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if(holder is AdVH) {
            if(item is WallpaperRepository.AdItem) {
                item.containerView?.let { holder.load(it) }
            }
        } else if(holder is HomeVH) {
            // The cast holds because getItemViewType gives the wallpaper layout, and so HomeVH,
            // only to ImageItem positions.
            val imageItem = item as WallpaperRepository.ImageItem
            val lp = holder.itemView.layoutParams
            // Layout params are reassigned after the change so the view lays itself out again at
            // the new height.
            lp.height = itemHeight.toDP(holder.itemView.context)
            holder.itemView.layoutParams = lp
            holder.load(useThumb, imageItem)

            // The listener is replaced on every bind, so a recycled cell reports the item it now
            // shows.
            holder.itemView.setOnClickListener {
                onWallpaperClick?.invoke(imageItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(viewType, parent, false)

        return if(viewType == R.layout.home_ads_container_item) {
            AdVH(view)
        } else HomeVH(view)
    }


    override fun getItemCount(): Int {
        return items.size
    }
}

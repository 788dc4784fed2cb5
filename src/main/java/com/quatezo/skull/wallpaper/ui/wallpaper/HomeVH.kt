/*
 * Shows one wallpaper in a list cell through Glide with a cross-fade, loading either the item's
 * full path or a thumbnail path built from it.
 */
package com.quatezo.skull.wallpaper.ui.wallpaper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.quatezo.skull.wallpaper.GlideApp
import com.quatezo.skull.wallpaper.databinding.WallpaperItemBinding
import com.quatezo.skull.wallpaper.repositories.WallpaperRepository

internal class HomeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = WallpaperItemBinding.bind(itemView)

    fun load(useThumb: Boolean, item: WallpaperRepository.ImageItem) {
        // Thumbnail path example: "a/b/c.png" gives file name "c.png", base "c" and folder "a/b",
        // so the result is "a/b-thumb/c.jpg"; a file name without '.' makes lastIndexOf return -1
        // and substring throw.
        val path: String = if(useThumb) {
            val filename = item.path.substring(item.path.lastIndexOf('/')+1)
            val fileWithoutExt = filename.substring(0, filename.lastIndexOf('.'))

            "${item.path.substring(0, item.path.lastIndexOf('/'))}-thumb/$fileWithoutExt.jpg"
        } else {
            item.path
        }

        GlideApp.with(itemView)
            .load(path)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.image)
    }
}

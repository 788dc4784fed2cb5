/*
 * Holds one music row and binds its views once at construction, so each load call only sets the
 * title text.
 */
package com.quatezo.skull.wallpaper.ui.music

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.skull.wallpaper.databinding.MusicFragmentItemBinding
import com.quatezo.skull.wallpaper.repositories.MusicRepository.MusicItem

class MusicVH(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    private val binding: MusicFragmentItemBinding
    = MusicFragmentItemBinding.bind(itemView)

    fun load(musicItem: MusicItem) {
        binding.txtMusic.text = musicItem.title
    }
}

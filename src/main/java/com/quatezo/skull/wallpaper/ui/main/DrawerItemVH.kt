/*
 * Fills one drawer row from a DrawerItem, binding the item's name and, when icons are enabled,
 * loading its icon URL through Glide.
 */
package com.quatezo.skull.wallpaper.ui.main

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.GenericTransitionOptions
import com.quatezo.skull.wallpaper.GlideApp
import com.quatezo.skull.wallpaper.databinding.ActivityMainDrawerItemWithIconBinding
import com.quatezo.skull.wallpaper.databinding.ActivityMainDrawerItemWithoutIconBinding
import com.quatezo.skull.wallpaper.models.DrawerItem

internal class DrawerItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun load(withIcon: Boolean, drawerItem: DrawerItem) {
        if (withIcon.not()) {
            // Binding again on each load is cheap because bind only looks up the views already
            // present in the inflated row.
            ActivityMainDrawerItemWithoutIconBinding.bind(itemView).apply {
                txtName.text = drawerItem.name
            }
        } else {
            ActivityMainDrawerItemWithIconBinding.bind(itemView).apply {
                // Passing itemView ties the request to the view's lifecycle, and into(image)
                // cancels any earlier request for the same ImageView, so a recycled row never
                // shows a stale icon. withNoTransition skips the fade-in animation.
                GlideApp.with(itemView).load(drawerItem.iconUrl)
                    .transition(GenericTransitionOptions.withNoTransition())
                    .into(image)

                txtName.text = drawerItem.name
            }
        }
    }

}

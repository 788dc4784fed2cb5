/*
 * Displays the navigation drawer's menu as a RecyclerView list and reports taps back to the
 * caller. The adapter picks one of two row layouts based on drawerWithIcon and hands each item to
 * DrawerItemVH for filling.
 */
package com.quatezo.skull.wallpaper.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.models.DrawerItem

/**
 * The list is read by index and never copied, so it must not change without the adapter being
 * notified.
 */
internal class DrawerAdapter(
    private val drawerWithIcon: Boolean,
    private val drawerItemList: List<DrawerItem>,
    private val onDrawerItemClick: (DrawerItem) -> Unit
) : RecyclerView.Adapter<DrawerItemVH>() {

    override fun onBindViewHolder(holder: DrawerItemVH, position: Int) {
        val drawerItem = drawerItemList[position]
        holder.load(drawerWithIcon, drawerItem)
        // The listener is set again on every bind so that a recycled holder reports the item at
        // its new position, not the one it showed first.
        holder.itemView.setOnClickListener { handleItemClick(drawerItem, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerItemVH {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // This layout choice must match the binding that DrawerItemVH.load picks for the same
        // flag, because that binding looks up its views by ID in whichever layout was inflated
        // here.
        val view = if (drawerWithIcon) {
            inflater.inflate(R.layout.activity_main_drawer_item_with_icon, parent, false)
        } else {
            inflater.inflate(R.layout.activity_main_drawer_item_without_icon, parent, false)
        }
        return DrawerItemVH(view)
    }

    override fun getItemCount(): Int {
        return drawerItemList.size
    }

    /**
     * Passes only the item to the callback; the tapped view is not forwarded.
     */
    fun handleItemClick(drawerItem: DrawerItem, view: View) {
        onDrawerItemClick(drawerItem)
    }

}

/*
 * Shows a list of JSON widget descriptions in a RecyclerView, choosing a layout for each item from
 * its "type" string and passing the item to WidgetVH.parse. The layout resource id is also the
 * view type, so onCreateViewHolder can inflate it directly. Every holder bound receives the
 * adapter's current Module, which carries the activity, context, scope, ad views and callbacks.
 */
package com.quatezo.skull.wallpaper.ui.page

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.helpers.MyActivity
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import org.json.JSONObject

class WidgetListAdapter: ListAdapter<JSONObject, WidgetVH>(object :
    DiffUtil.ItemCallback<JSONObject>() {
    /**
     * JSONObject does not override equals, so items match only when they are the same instance.
     */
    override fun areItemsTheSame(oldItem: JSONObject, newItem: JSONObject): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: JSONObject, newItem: JSONObject): Boolean {
        // Contents match when the serialized text is equal, so that item is not rebound.
        return oldItem.toString() == newItem.toString()
    }

}) {
    var module: Module = Module()

    override fun getItemViewType(position: Int): Int {
        val info: JSONObject = getItem(position)
        // A missing "type" gives null, and both null and unknown types fall back to widget_view;
        // for example {"type":"Card"} gives widget_card.
        val type: String? = info.getSafetyString("type")
        return if (type != null) {
            when (type) {
                "Ad" -> {
                    R.layout.widget_ad
                }

                "Card" -> R.layout.widget_card
                "Text" -> R.layout.widget_text
                "View" -> {
                    R.layout.widget_view
                }

                "Image" -> R.layout.widget_imageview
                "Video" -> R.layout.widget_video
                "LinearLayout" -> R.layout.widget_linear_layout
                "FrameLayout" -> R.layout.widget_frame_layout
                "Button" -> {
                    R.layout.widget_button
                }

                else -> R.layout.widget_view
            }
        } else R.layout.widget_view
    }

    override fun onBindViewHolder(holder: WidgetVH, position: Int) {
        getItem(position).also {
            holder.parse(it, module)
        }
        // RecyclerView will not reuse this holder for another item.
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetVH {
        // viewType is the layout id returned by getItemViewType.
        return WidgetVH(
            LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        )
    }


    data class Module(
        var activity: MyActivity? = null,
        var context: Context? = null,
        var scope: LifecycleCoroutineScope? = null,
        var adViewList: Map<String, FrameLayout?>? = null,
        var adPageEnable: Boolean = true,
        var onWidgetClicked: ((String, JSONObject) -> Unit)? = null,
        var onPageStop: (() -> Unit)? = null,
        var onPagePause: (() -> Unit)? = null,
        var onPageDestroy: (() -> Unit)? = null
    )
}

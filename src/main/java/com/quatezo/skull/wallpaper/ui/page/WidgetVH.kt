package com.quatezo.skull.wallpaper.ui.page

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject

class WidgetVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Any Throwable from generateView is printed instead of escaping onBindViewHolder.
     */
    fun parse(json: JSONObject, module: WidgetListAdapter.Module) {
        try {
            JsonView.generateView(json, itemView, null, module)
        }catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

package com.quatezo.skull.wallpaper.ui.page

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.d
import org.json.JSONObject

class WidgetVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Any Throwable from generateView goes to d.r instead of escaping onBindViewHolder.
     */
    fun parse(json: JSONObject, module: WidgetListAdapter.Module) {
        try {
            JsonView.generateView(json, itemView, null, module)
        }catch (e: Throwable) {
            d.r(e)
        }
    }
}

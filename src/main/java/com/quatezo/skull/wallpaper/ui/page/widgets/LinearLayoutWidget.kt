/*
 * Builds a LinearLayout from JSON: layout params come from JsonView, the orientation is set, and
 * each item of the "childrens" array becomes a child view. Each child is built recursively by
 * JsonView.generateView with this layout as its container.
 */
package com.quatezo.skull.wallpaper.ui.page.widgets

import android.widget.LinearLayout

import com.quatezo.skull.wallpaper.helpers.getSafetyJSONArray
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import com.quatezo.skull.wallpaper.ui.page.JsonView
import com.quatezo.skull.wallpaper.ui.page.WidgetListAdapter

import org.json.JSONException
import org.json.JSONObject

object LinearLayoutWidget {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class, JSONException::class)
    fun create(
        view: LinearLayout,
        json: JSONObject,
        module: WidgetListAdapter.Module
    ): LinearLayout {
        val lp = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)

        // Vertical is the default when there is no "orientation" key.
        view.orientation = LinearLayout.VERTICAL
        json.keys()
            .forEach {
                when (it) {
                    "orientation" -> {
                        // Only the exact string "VERTICAL" gives vertical; "vertical",
                        // "HORIZONTAL" or a null value all give horizontal.
                        view.orientation = if (json.getSafetyString(it) == "VERTICAL") {
                            LinearLayout.VERTICAL
                        } else LinearLayout.HORIZONTAL
                    }
                    "childrens" -> {
                        // Existing children are removed, so a reused layout holds only this JSON's
                        // children, stacked in array order.
                        view.removeAllViews()

                        // A null array throws through !!, and getJSONObject throws JSONException
                        // if an item is not an object.
                        val property = json.getSafetyJSONArray(it)!!
                        (0 until property.length())
                            .forEach { index ->
                                val item = property.getJSONObject(index)


                                view.addView(
                                    JsonView.generateView(
                                        item,
                                        null,
                                        view,
                                        module
                                    )
                                )
                            }
                    }
                }
            }

        view.layoutParams = lp
        return view
    }
}

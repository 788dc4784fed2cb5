/*
 * Configures a CardView from JSON: layout params come from JsonView and "radius" sets the corner
 * radius in dp. "children" holds a single widget object, which is built through
 * JsonView.generateView with the card as its container and then appended.
 */
package com.quatezo.skull.wallpaper.ui.page.widgets

import android.view.View

import androidx.cardview.widget.CardView

import com.quatezo.skull.wallpaper.helpers.getSafetyFloat
import com.quatezo.skull.wallpaper.helpers.getSafetyJSONObject
import com.quatezo.skull.wallpaper.helpers.toDP
import com.quatezo.skull.wallpaper.ui.page.JsonView
import com.quatezo.skull.wallpaper.ui.page.WidgetListAdapter

import org.json.JSONException
import org.json.JSONObject

object CardWidget {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class, JSONException::class)
    fun create(
        view: CardView,
        json: JSONObject,
        module: WidgetListAdapter.Module
    ): View {
        val lp = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)

        json.keys()
            .forEach {
                when(it) {
                    "children" -> {
                        // Unlike the layouts' "childrens" array, this key holds one object; a null
                        // value throws through !!, and existing children are not cleared first.
                        val property = json.getSafetyJSONObject(it)!!
                        view.addView(
                            JsonView.generateView(
                                property,
                                null,
                                view,
                                module
                            )
                        )
                    }
                    "radius" -> {
                        val radius = json.getSafetyFloat(it)!!
                        // The radius is read as dp and converted with toDP before it is set.
                        view.radius = radius.toDP(view.context)
                    }
                }
            }

        view.layoutParams = lp
        return view
    }
}

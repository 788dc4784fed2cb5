/*
 * Builds a FrameLayout from JSON: layout params come from JsonView, and each item of the
 * "childrens" array becomes a child view. Each child is built by JsonView.generateView with this
 * frame as its container, so nested widgets recurse through the same generator.
 */
package com.quatezo.skull.wallpaper.ui.page.widgets

import android.widget.FrameLayout

import com.quatezo.skull.wallpaper.helpers.getSafetyJSONArray
import com.quatezo.skull.wallpaper.ui.page.JsonView
import com.quatezo.skull.wallpaper.ui.page.WidgetListAdapter

import org.json.JSONException
import org.json.JSONObject

object FrameLayoutWidget {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class, JSONException::class)
    fun create(
        view: FrameLayout,
        json: JSONObject,
        module: WidgetListAdapter.Module
    ): FrameLayout {
        val lp = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)

        json.keys()
            .forEach {
                when(it) {
                    "childrens" -> {
                        // Old children are dropped first, so a reused frame shows only the
                        // children from this JSON.
                        view.removeAllViews()

                        val property = json.getSafetyJSONArray(it)!!
                        (0 until property.length())
                            .forEach { index ->
                                val item = property.getJSONObject(index)


                                // Children are added in array order, and a FrameLayout draws later
                                // children on top, so the last item appears frontmost.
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

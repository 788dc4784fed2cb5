/*
 * Applies layout params built by JsonView from the JSON object, together with the module's click
 * handler, to any view, and returns that same view without other setup.
 */
package com.quatezo.skull.wallpaper.ui.page.widgets

import android.view.View
import com.quatezo.skull.wallpaper.ui.page.JsonView
import com.quatezo.skull.wallpaper.ui.page.WidgetListAdapter
import org.json.JSONObject

object ViewWidget {

    fun create(view: View, json: JSONObject, module: WidgetListAdapter.Module): View {

        val layoutParams = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)

        view.layoutParams = layoutParams

        return view
    }
}

/*
 * Places a prebuilt ad view into the given FrameLayout and applies layout params from JsonView.
 * The ad view is looked up in the module's ad view list by the widget's JSON "id".
 */
package com.quatezo.skull.wallpaper.ui.page.widgets

import android.view.ViewGroup
import android.widget.FrameLayout

import com.quatezo.skull.wallpaper.helpers.getSafetyString
import com.quatezo.skull.wallpaper.ui.page.JsonView
import com.quatezo.skull.wallpaper.ui.page.WidgetListAdapter

import org.json.JSONException
import org.json.JSONObject

object AdWidget {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class, JSONException::class)
    fun create(
        view: FrameLayout,
        json: JSONObject,
        module: WidgetListAdapter.Module
    ): FrameLayout {
        val lp = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)

        // When ad pages are off, the slot's height wraps its content.
        if (!module.adPageEnable) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        view.layoutParams = lp

        val id = json.getSafetyString("id")
        module.adViewList?.get(id)
            ?.let { adView ->
                if (view.childCount > 0) {
                    view.removeAllViews()
                }
                // A view can have only one parent, so the ad view is detached from any earlier
                // container; otherwise addView would throw.
                if (adView.parent != null) {
                    (adView.parent as ViewGroup)
                        .removeView(adView)
                }
                view.addView(adView)
            }

        return view
    }
}

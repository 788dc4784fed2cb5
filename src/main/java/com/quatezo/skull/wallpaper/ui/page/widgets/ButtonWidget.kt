/*
 * Configures a MaterialButton from a JSON object: layout params come from JsonView, then each
 * recognised key sets one property and other keys are ignored. Font and gravity names are resolved
 * by reflection on R.font and Gravity, so a name with no such field throws NoSuchFieldException.
 */
package com.quatezo.skull.wallpaper.ui.page.widgets

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.button.MaterialButton
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.helpers.getSafetyFloat
import com.quatezo.skull.wallpaper.helpers.getSafetyInt
import com.quatezo.skull.wallpaper.helpers.getSafetyJSONArray
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import com.quatezo.skull.wallpaper.helpers.toDP
import com.quatezo.skull.wallpaper.ui.page.JsonView
import com.quatezo.skull.wallpaper.ui.page.WidgetListAdapter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ButtonWidget {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class, JSONException::class)
    fun create(
        view: MaterialButton,
        json: JSONObject,
        module: WidgetListAdapter.Module
    ): Button {
        val lp = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)

        // Keys are handled one at a time; wherever a read uses !!, a null from the helper throws
        // NullPointerException.
        json.keys().forEach {
            when (it) {
                "text" -> {
                    val textProperty = json.getSafetyString(it)
                    view.text = textProperty
                }
                "font" -> {
                    // "font" names a field of R.font, and that field's int value is the resource
                    // id passed to ResourcesCompat.getFont.
                    val fontType = json.getSafetyString(it)!!
                    view.typeface =
                        ResourcesCompat.getFont(
                            view.context,
                            R.font::class.java.getField(fontType).getInt(null)
                        )
                }
                "textColor" -> {
                    val textColor = json.getSafetyString(it)
                    // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException on text it cannot parse.
                    view.setTextColor(Color.parseColor(textColor))
                }
                "elevation" -> {
                    val elevation = json.getSafetyFloat(it)!!
                    // Elevation is read in dp and converted by toDP with the view's context;
                    // cornerRadius below does the same with an int.
                    view.elevation = elevation.toDP(view.context)
                }
                "cornerRadius" -> {
                    val cornerRadius = json.getSafetyInt(it)!!
                    view.cornerRadius = cornerRadius.toDP(view.context)
                }
                "gravity" -> {
                    val gravityArray = json.getSafetyJSONArray(it) ?: JSONArray()
                    val gravity: List<Int> = (0 until gravityArray.length())
                        .map { index ->
                            val gravityName = gravityArray.getString(index)
                            Gravity::class.java.getField(gravityName).getInt(null)
                        }
                    // Gravity names are OR-ed together, so ["CENTER_VERTICAL","RIGHT"] gives 16 or
                    // 5 = 21.
                    val finalGravity = gravity.reduce { gravityA, gravityB ->
                        gravityA or gravityB
                    }

                    view.gravity = finalGravity
                }
                "textSize" -> {
                    val textSize = json.getSafetyFloat(it)!!
                    // The size is taken in sp, so it follows the user's font scale.
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                }
            }
        }

        view.layoutParams = lp
        return view
    }
}

/*
 * Configures a TextView from JSON after taking layout params from JsonView: each recognised key
 * sets one text property and other keys are ignored. Font, weight, gravity and style names are
 * resolved by reflection on R.font, Typeface, Gravity and R.style, so an unknown name throws
 * NoSuchFieldException. Keys are applied in the order JSONObject.keys yields them, which matters
 * where one setting can overwrite another, as with "style".
 */
package com.quatezo.skull.wallpaper.ui.page.widgets

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat

import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.helpers.getSafetyFloat
import com.quatezo.skull.wallpaper.helpers.getSafetyInt
import com.quatezo.skull.wallpaper.helpers.getSafetyJSONArray
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import com.quatezo.skull.wallpaper.ui.page.JsonView
import com.quatezo.skull.wallpaper.ui.page.WidgetListAdapter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object TextWidget {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class, JSONException::class)
    fun create(
        view: TextView,
        json: JSONObject,
        module: WidgetListAdapter.Module
    ): TextView {

        // The params are built first but assigned to the view only after all keys are applied.
        val lp = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)

        json.keys()
            .forEach {
                when (it) {
                    "text" -> {
                        val textProperty = json.getSafetyString(it)
                        view.text = textProperty
                    }
                    "htmlText" -> {
                        // Both "htmlText" and "text" set view.text, so whichever comes later
                        // replaces the other.
                        val textProperty = json.getSafetyString(it)!!

                        val text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // The legacy mode separates block elements with blank lines.
                                HtmlCompat.fromHtml(
                                    textProperty,
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                )
                            } else {
                                // Below API 24 the platform lacks the flags overload, so the
                                // one-argument form is called.
                                @Suppress("DEPRECATION")
                                Html.fromHtml(textProperty)
                            }
                        view.text = text
                    }
                    "textSize" -> {
                        val fontSize = json.getSafetyFloat(it)!!
                        // The size is read in sp, so it scales with the user's font setting.
                        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                    }
                    "font" -> {
                        val fontType = json.getSafetyString(it)!!
                        view.typeface =
                            ResourcesCompat.getFont(
                                view.context,
                                R.font::class.java.getField(fontType).getInt(null)
                            )
                    }
                    "textColor" -> {
                        val textColor = json.getSafetyString(it)
                        // parseColor needs a form such as "#RRGGBB" and throws
                        // IllegalArgumentException on text it cannot parse.
                        view.setTextColor(Color.parseColor(textColor))
                    }
                    "maxLines" -> {
                        view.maxLines = json.getSafetyInt(it)!!
                    }
                    "ellipsize" -> {
                        val ellipsize = json.getSafetyString(it)!!
                        // valueOf takes START, MIDDLE, END or MARQUEE; any other name throws
                        // IllegalArgumentException.
                        view.ellipsize = TextUtils.TruncateAt.valueOf(ellipsize)
                    }
                    "gravity" -> {
                        val gravityArray = json.getSafetyJSONArray(it) ?: JSONArray()
                        // Names are OR-ed together, so ["LEFT","TOP"] gives 3 or 48 = 51. With no
                        // name the gravity stays as it is.
                        val gravity: List<Int> = (0 until gravityArray.length())
                            .map { index ->
                                Gravity::class.java.getField(gravityArray.getString(index)).getInt(null)
                            }
                        val finalGravity = gravity.reduceOrNull { gravityA, gravityB ->
                            gravityA or gravityB
                        } ?: view.gravity

                        view.gravity = finalGravity
                    }
                    "textWeight" -> {
                        val weight = json.getSafetyString(it)!!
                        // The weight names a Typeface style constant such as BOLD or ITALIC; the
                        // current typeface is kept and only its style changes.
                        view.setTypeface(view.typeface, Typeface::class.java.getField(weight).getInt(null))
                    }
                    "style" -> {
                        // The key's value is a suffix, so "Body1" looks up
                        // TextAppearance_MaterialComponents_Body1 in R.style.
                        val style = "TextAppearance_MaterialComponents_" + json.getSafetyString(it)
                        // Applying a text appearance can reset the size and color set by earlier
                        // keys, so those keys take effect only if they come later.
                        TextViewCompat.setTextAppearance(
                            view,
                            R.style::class.java.getField(style).getInt(null)
                        )
                    }
                }
            }

        view.layoutParams = lp
        return view
    }
}

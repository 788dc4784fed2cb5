/*
 * Turns JSON descriptions into Android views. generateView reads the node's "type", reuses the
 * given view or inflates a matching layout, and passes it to that type's widget create method.
 * generateLayoutParams turns sizing, flex, margin, weight and gravity keys into a fresh copy of
 * the view's layout params. It also applies padding, background, clickability and a click listener
 * directly to the view. The returned params are not assigned to the view, and click actions reach
 * the caller's callback as an action name plus a params object.
 */
package com.quatezo.skull.wallpaper.ui.page

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.helpers.getSafetyBoolean
import com.quatezo.skull.wallpaper.helpers.getSafetyFloat
import com.quatezo.skull.wallpaper.helpers.getSafetyInt
import com.quatezo.skull.wallpaper.helpers.getSafetyJSONArray
import com.quatezo.skull.wallpaper.helpers.getSafetyJSONObject
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import com.quatezo.skull.wallpaper.helpers.toDP
import com.quatezo.skull.wallpaper.ui.page.widgets.AdWidget
import com.quatezo.skull.wallpaper.ui.page.widgets.ButtonWidget
import com.quatezo.skull.wallpaper.ui.page.widgets.CardWidget
import com.quatezo.skull.wallpaper.ui.page.widgets.FrameLayoutWidget
import com.quatezo.skull.wallpaper.ui.page.widgets.ImageWidget
import com.quatezo.skull.wallpaper.ui.page.widgets.LinearLayoutWidget
import com.quatezo.skull.wallpaper.ui.page.widgets.TextWidget
import com.quatezo.skull.wallpaper.ui.page.widgets.VideoWidget
import com.quatezo.skull.wallpaper.ui.page.widgets.ViewWidget

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state, so both functions can be called repeatedly and in any order.
 */
object JsonView {
    /**
     * Unknown keys are ignored. Keys that only fit another params type are skipped silently, such
     * as flex keys on a LinearLayout child or weight on a frame child. The caller must assign the
     * returned object to the view.
     */
    fun generateLayoutParams(
        view: View,
        json: JSONObject,
        onClickActionCallback: ((action: String, params: JSONObject) -> Unit)?,
    ): ViewGroup.LayoutParams {
        // Copies the current params into a new object of the same concrete type, so type-specific
        // fields survive and the view's own params are left alone. Every branch is a
        // MarginLayoutParams, which is why setMargins works everywhere. The view must already have
        // layout params, because the copy constructors read from the source.
        var layoutParams = when (view.layoutParams) {
            is FlexboxLayoutManager.LayoutParams -> FlexboxLayoutManager.LayoutParams(view.layoutParams)
            is LinearLayout.LayoutParams -> LinearLayout.LayoutParams(view.layoutParams)
            is FrameLayout.LayoutParams -> FrameLayout.LayoutParams(view.layoutParams)
            else -> ViewGroup.MarginLayoutParams(view.layoutParams)
        }

        // Keys are applied in the object's iteration order. When an aggregate key and a side key
        // are both present, such as margin and marginLeft, whichever is visited later decides that
        // side. Side keys rebuild all four values from the current ones and replace one side, and
        // a value getSafetyInt cannot read becomes 0 before toDP. Width and height accept
        // WRAP_CONTENT, MATCH_PARENT or an integer passed through toDP, falling back to
        // WRAP_CONTENT.
        json.keys().forEach { param ->
            when (param) {
                "width" -> layoutParams.width = when (json.getSafetyString(param)) {
                    "WRAP_CONTENT" -> ViewGroup.LayoutParams.WRAP_CONTENT
                    "MATCH_PARENT" -> ViewGroup.LayoutParams.MATCH_PARENT
                    else -> json.getSafetyInt(param)?.toDP(view.context) ?: ViewGroup.LayoutParams.WRAP_CONTENT
                }

                "height" -> layoutParams.height = when (json.getSafetyString(param)) {
                    "WRAP_CONTENT" -> ViewGroup.LayoutParams.WRAP_CONTENT
                    "MATCH_PARENT" -> ViewGroup.LayoutParams.MATCH_PARENT
                    else -> json.getSafetyInt(param)?.toDP(view.context) ?: ViewGroup.LayoutParams.WRAP_CONTENT
                }

                "flexBasis" -> if (layoutParams is FlexboxLayoutManager.LayoutParams) {
                    // Converts a percentage to a fraction, so 25 becomes 0.25. An unreadable value
                    // gives -1F, which Flexbox treats as no percentage basis.
                    layoutParams.flexBasisPercent = json.getSafetyFloat(param)?.div(100) ?: -1F
                }

                "flexGrow" -> if (layoutParams is FlexboxLayoutManager.LayoutParams) {
                    // An unreadable value falls back to Flexbox's own default: 0 for grow here,
                    // and 1 for shrink below.
                    layoutParams.flexGrow = json.getSafetyFloat(param) ?: 0F
                }

                "flexShrink" -> if (layoutParams is FlexboxLayoutManager.LayoutParams) {
                    layoutParams.flexShrink = json.getSafetyFloat(param) ?: 1F
                }

                "flexWrapBefore" -> if (layoutParams is FlexboxLayoutManager.LayoutParams) {
                    // Only an explicit true makes the item start a new flex line.
                    layoutParams.isWrapBefore = json.getSafetyBoolean(param) ?: false
                }

                "margin" -> layoutParams.setMargins(
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                )

                "marginLeft" -> layoutParams.setMargins(
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin,
                )

                "marginTop" -> layoutParams.setMargins(
                    layoutParams.leftMargin,
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin,
                )

                "marginRight" -> layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                    layoutParams.bottomMargin,
                )

                "marginBottom" -> layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                )

                "padding" -> view.setPadding(
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                )

                "paddingLeft" -> view.setPadding(
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                    view.paddingTop,
                    view.paddingRight,
                    view.paddingBottom,
                )

                "paddingTop" -> view.setPadding(
                    view.paddingLeft,
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                    view.paddingRight,
                    view.paddingBottom,
                )

                "paddingRight" -> view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                    view.paddingBottom,
                )

                "paddingBottom" -> view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    (json.getSafetyInt(param) ?: 0).toDP(view.context),
                )

                "isSelectable" -> if (json.getSafetyBoolean(param) == true) {
                    // Only true acts. False leaves clickability and background as they were rather
                    // than resetting them. Because this replaces the background, it and
                    // backgroundColor override each other depending on which key is visited later.
                    view.isClickable = true
                    val outValue = TypedValue()
                    view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                    view.setBackgroundResource(outValue.resourceId)
                }

                "backgroundColor" -> if (json.getSafetyString(param) == "TRANSPARENT") {
                    view.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known color name and throws
                    // IllegalArgumentException otherwise. Nothing here catches it, so a bad color
                    // aborts the whole call.
                    view.setBackgroundColor(Color.parseColor(json.getSafetyString(param)))
                }

                "onClick" -> view.setOnClickListener {
                    // Action and params are read from the captured json at click time, so later
                    // changes to that object affect what the click sends.
                    try {
                        val action = json.getSafetyJSONObject(param)?.getSafetyString("action")
                        val params = json.getSafetyJSONObject(param)?.getSafetyJSONObject("params")
                        // The click does nothing unless onClick holds both an action string and a
                        // params object and a callback was supplied. For example, {"action":
                        // "open", "params": {}} is forwarded, while a node without params is
                        // dropped.
                        if (action != null && params != null && onClickActionCallback != null) {
                            onClickActionCallback.invoke(action, params)
                        }
                    } catch (e: Throwable) {
                        // Any throwable from reading the JSON or from the callback becomes a long
                        // toast instead of escaping the click handler.
                        Toast.makeText(view.context, e.localizedMessage, Toast.LENGTH_LONG).show()
                    }
                }

                "weight" -> if (layoutParams is LinearLayout.LayoutParams) {
                    // An unreadable value keeps the weight copied from the original params.
                    json.getSafetyFloat(param)?.let { layoutParams.weight = it }
                }

                // Gravity names are resolved to Gravity constants by reflection and OR-ed together
                "layoutGravity" -> if (layoutParams is FrameLayout.LayoutParams) {
                    json.getSafetyString(param)?.let {
                        val gravities = arrayListOf<Int>()
                        val paramsGravity = json.getSafetyJSONArray(param) ?: JSONArray()
                        // Each entry must name a public static field of android.view.Gravity, and
                        // an unknown name makes getField throw NoSuchFieldException.
                        repeat(paramsGravity.length()) { i ->
                            gravities.add(Gravity::class.java.getField(paramsGravity.getString(i)).getInt(null))
                        }
                        // Combines the constants bitwise, so ["TOP", "CENTER_HORIZONTAL"] gives 48
                        // or 1, which is 49. reduce needs at least one element, so an empty array
                        // throws here.
                        layoutParams.gravity = gravities.reduce { acc, i -> acc or i }
                    }
                } else if (layoutParams is LinearLayout.LayoutParams) {
                    // LinearLayout children resolve and combine the same array of Gravity names,
                    // without the string check used for frame children.
                    val gravities = arrayListOf<Int>()
                    val paramsGravity = json.getSafetyJSONArray(param) ?: JSONArray()
                    repeat(paramsGravity.length()) { i ->
                        gravities.add(Gravity::class.java.getField(paramsGravity.getString(i)).getInt(null))
                    }
                    layoutParams.gravity = gravities.reduce { acc, i -> acc or i }
                }
            }
        }

        return layoutParams
    }

    /**
     * Creates or rebinds the view for one JSON node by dispatching on its type key. A non-null
     * view is reused and must already be the class its branch casts to, or the cast throws
     * ClassCastException. A null view is inflated from that type's layout with attachToRoot false,
     * so parent only supplies layout params and does not receive the child. A missing or unknown
     * type falls back to ViewWidget with widget_view.
     */
    fun generateView(
        json: JSONObject,
        view: View?,
        parent: ViewGroup?,
        widgetModule: WidgetListAdapter.Module,
    ): View {
        // Uses the reused view's context, or the parent's when there is no view, so at least one
        // of view and parent must be non-null.
        val layoutInflater = view?.context?.let { LayoutInflater.from(it) } ?: LayoutInflater.from(parent?.context)

        return when (json.getSafetyString("type")) {
            "Card" -> CardWidget.create(
                (view ?: layoutInflater.inflate(R.layout.widget_card, parent, false)) as CardView,
                json,
                widgetModule,
            )

            "Text" -> TextWidget.create(
                (view ?: layoutInflater.inflate(R.layout.widget_text, parent, false)) as TextView,
                json,
                widgetModule,
            )

            "Image" -> ImageWidget.create(
                (view ?: layoutInflater.inflate(R.layout.widget_imageview, parent, false)) as ImageView,
                json,
                widgetModule,
            )

            "Video" -> VideoWidget.create(
                (view ?: layoutInflater.inflate(R.layout.widget_video, parent, false)) as FrameLayout,
                json,
                widgetModule,
            )

            "LinearLayout" -> LinearLayoutWidget.create(
                (view ?: layoutInflater.inflate(R.layout.widget_linear_layout, parent, false)) as LinearLayout,
                json,
                widgetModule,
            )

            "FrameLayout" -> FrameLayoutWidget.create(
                (view ?: layoutInflater.inflate(R.layout.widget_frame_layout, parent, false)) as FrameLayout,
                json,
                widgetModule,
            )

            "Ad" -> AdWidget.create(
                (view ?: layoutInflater.inflate(R.layout.widget_ad, parent, false)) as FrameLayout,
                json,
                widgetModule,
            )

            "Button" -> ButtonWidget.create(
                (view ?: layoutInflater.inflate(R.layout.widget_button, parent, false)) as MaterialButton,
                json,
                widgetModule,
            )

            else -> ViewWidget.create(
                view ?: layoutInflater.inflate(R.layout.widget_view, parent, false),
                json,
                widgetModule,
            )
        }
    }
}

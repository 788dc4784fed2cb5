/*
 * Configures an ImageView from JSON and starts a Glide load into it. The key loop records the url,
 * scale type, corner radius and size choice, and sets scale type, bounds and gravity on the view
 * or its params directly. After the loop the params are applied, a list of bitmap transformations
 * is built and a single request is issued, so key order does not affect the load.
 */
package com.quatezo.skull.wallpaper.ui.page.widgets

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.LinearLayout

import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.quatezo.skull.wallpaper.GlideApp
import com.quatezo.skull.wallpaper.helpers.getSafetyBoolean
import com.quatezo.skull.wallpaper.helpers.getSafetyInt
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import com.quatezo.skull.wallpaper.ui.page.JsonView
import com.quatezo.skull.wallpaper.ui.page.WidgetListAdapter

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.json.JSONException
import org.json.JSONObject

@SuppressLint("CheckResult")
object ImageWidget {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class, JSONException::class)
    fun create(
        view: ImageView,
        json: JSONObject,
        module: WidgetListAdapter.Module
    ): ImageView {
        val lp = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)

        // These stay null or false when their key is absent; they are read only after the loop.
        var scaleType: ScaleType? = null
        var roundCorner: Int? = null
        var useOriginalSize = false
        var url: GlideUrl? = null

        json.keys()
            .forEach {
                when(it) {
                    "url" -> {
                        val urlString = json.getSafetyString(it)
                        // The URL is wrapped with a fixed User-Agent header, which Glide sends
                        // with the request.
                        url = GlideUrl(
                            urlString,
                            LazyHeaders.Builder()
                                .addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 11_2_3) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.3 Safari/605.1.15")
                                .build()
                        )
                    }
                    "scaleType" -> {
                        val property = json.getSafetyString(it)!!
                        // valueOf needs the exact enum name, such as "CENTER_CROP"; any other text
                        // throws IllegalArgumentException.
                        scaleType = ScaleType.valueOf(property)
                        view.scaleType = scaleType
                    }
                    "adjustViewBounds" -> {
                        val property = json.getSafetyBoolean(it)!!
                        view.adjustViewBounds = property
                    }
                    "roundCorner" -> {
                        // No !! is used here, so a null radius just skips the rounded-corner step.
                        roundCorner = json.getSafetyInt(it)
                    }
                    "useOriginalSize" -> {
                        useOriginalSize = json.getSafetyBoolean(it)!!
                    }
                    "gravity" -> {
                        // Gravity is set on the params only when they are LinearLayout or
                        // FrameLayout params; for any other param type the key is ignored.
                        when(lp) {
                            is LinearLayout.LayoutParams -> {
                                val gravityName = json.getSafetyString(it)!!
                                lp.gravity = Gravity::class.java.getField(gravityName).getInt(null)
                            }
                            is FrameLayout.LayoutParams -> {
                                val gravityName = json.getSafetyString(it)!!
                                lp.gravity = Gravity::class.java.getField(gravityName).getInt(null)
                            }
                        }
                    }
                }
            }

        view.layoutParams = lp

        val transformations = ArrayList<Transformation<Bitmap>>()

        // Supplying any transformation replaces Glide's automatic scale-type cropping, so center
        // crop is added explicitly and first; the corners are then rounded on the already cropped
        // bitmap.
        if (scaleType == ScaleType.CENTER_CROP) {
            transformations.add(CenterCrop())
        }

        roundCorner?.let {
            // The second argument is the margin, here zero.
            transformations.add(RoundedCornersTransformation(it, 0))
        }

        // Clearing cancels any earlier request on this view, so a reused view does not receive a
        // stale image.
        GlideApp.with(view).clear(view)
        var load = GlideApp.with(view)
            .load(url)
            .transition(
                DrawableTransitionOptions.withCrossFade()
            )

        if (transformations.size > 0) load = load.transform(*transformations.toTypedArray())
        // SIZE_ORIGINAL loads the source at its own dimensions rather than at the view's size.
        if (useOriginalSize) load = load.override(SIZE_ORIGINAL)

        load.into(view)
        return view
    }
}

/*
 * Binds a video entry described by a JSON object to a supplied frame. It applies layout params
 * built by JsonView, reads the url, thumbnail and userAgent strings, and loads the thumbnail into
 * the frame's thumbnail image view with Glide. A tap on that image opens VideoFullscreenActivity
 * with the url and user agent as extras.
 */
package com.quatezo.skull.wallpaper.ui.page.widgets

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import com.quatezo.skull.wallpaper.ui.page.JsonView
import com.quatezo.skull.wallpaper.ui.page.WidgetListAdapter
import com.quatezo.skull.wallpaper.ui.video_fullscreen.VideoFullscreenActivity
import org.json.JSONObject

object VideoWidget {

    fun create(view: FrameLayout, json:JSONObject, module: WidgetListAdapter.Module): View {

        val layoutParams = JsonView.generateLayoutParams(view, json, module.onWidgetClicked)

        var url = ""
        var thumbnail = ""
        var userAgent = ""

        // Keys other than url, thumbnail and userAgent are ignored, and any of the three that is
        // absent stays an empty string.
        for (key in json.keys()) {
            when (key) {
                "url" -> {
                    url = json.getSafetyString(key)!!
                }
                "thumbnail" -> {
                    thumbnail = json.getSafetyString(key)!!
                }
                "userAgent" -> {
                    userAgent = json.getSafetyString(key)!!
                }
            }
        }

        view.layoutParams = layoutParams

        val imageView = view.findViewById<ImageView>(R.id.thumbnail)

        Glide
            .with(view)
            .asBitmap()
            .load(thumbnail)
            .into(imageView)

        imageView.setOnClickListener {
            // Without an activity on the module the tap is dropped, because starting the screen
            // needs a context.
            val context = module.activity ?: return@setOnClickListener

            val intent = Intent(context, VideoFullscreenActivity::class.java)
            intent.putExtra("Url", url)
            intent.putExtra("UserAgent", userAgent)
            context.startActivity(intent)
        }

        return view
    }

}

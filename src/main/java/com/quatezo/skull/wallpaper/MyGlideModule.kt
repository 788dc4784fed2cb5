/*
 * Sets app-wide Glide defaults so requests prefer RGB_565 bitmaps, which use 2 bytes per pixel
 * instead of 4; for example, a 1080×1920 image takes about 4.1 MB instead of 8.3 MB.
 */
package com.quatezo.skull.wallpaper

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class MyGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(
            RequestOptions().format(DecodeFormat.PREFER_RGB_565)
        )
    }
}

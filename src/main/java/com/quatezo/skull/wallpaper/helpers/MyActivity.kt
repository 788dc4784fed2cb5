/*
 * Activities extending this class get a MyPackageManager that wraps the platform manager. It is
 * rebuilt on every call, using ad IDs read from the private "config" preferences.
 */
package com.quatezo.skull.wallpaper.helpers

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import com.quatezo.skull.wallpaper.R

open class MyActivity: AppCompatActivity() {
    override fun getPackageManager(): PackageManager {

        val prefs = getSharedPreferences("config", MODE_PRIVATE)
        // Stored values win, while a missing key or a stored null falls back to the string
        // resource, so neither argument is ever null.
        val admobAppId = prefs.getString("admobAppId", getString(R.string.default_admob_app_id))
            ?: getString(R.string.default_admob_app_id)
        val applovinSdkKey = prefs.getString("applovinSdkKey", getString(R.string.default_applovin_sdk_key))
            ?: getString(R.string.default_applovin_sdk_key)

        return MyPackageManager(super.getPackageManager(), admobAppId, applovinSdkKey)

    }
}

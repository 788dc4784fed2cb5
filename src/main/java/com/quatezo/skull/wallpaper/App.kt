/*
 * Hands out a package manager built from the platform one plus an AdMob app id and an AppLovin SDK
 * key, each read from the private "config" preferences with a string resource as fallback.
 */
package com.quatezo.skull.wallpaper

import android.app.Application
import android.content.pm.PackageManager
import com.quatezo.skull.wallpaper.helpers.MyPackageManager
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    override fun getPackageManager(): PackageManager {
        val prefs = getSharedPreferences("config", MODE_PRIVATE)
        // The elvis fallback only satisfies the nullable return type, because the stored default
        // is never null.
        val admobAppId = prefs.getString("admobAppId", getString(R.string.default_admob_app_id)) ?: getString(R.string.default_admob_app_id)
        val applovinSdkKey = prefs.getString("applovinSdkKey", getString(R.string.default_applovin_sdk_key)) ?: getString(R.string.default_applovin_sdk_key)
        return MyPackageManager(super.getPackageManager(), admobAppId, applovinSdkKey)
    }
}

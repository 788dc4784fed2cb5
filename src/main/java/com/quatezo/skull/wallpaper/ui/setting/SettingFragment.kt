package com.quatezo.skull.wallpaper.ui.setting

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.quatezo.skull.wallpaper.R

/**
 * The settingFragment destination. Its switch stores "useDarkTheme" in the default preferences,
 * which SplashActivity applies at the next start.
 */
class SettingFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)
    }
}

/*
 * Downloads a remote JSON configuration, picks the section for the device's country, and saves its
 * ad, home-page, search and drawer settings into the private "config" SharedPreferences file.
 * fetchConfig writes the fetched keys, and every property reads that file again on each access, so
 * new values show up after the next successful fetch without recreating the repository. Many
 * ad-related getters also require isSafeMode to be false, and it defaults to true, so those
 * features stay off until a fetched config turns safe mode off. Several flags are decided by a
 * fresh random draw on every read rather than once per session.
 */
package com.quatezo.skull.wallpaper.repositories

import android.content.Context
import android.text.format.DateUtils
import androidx.core.content.edit
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import com.github.kittinunf.fuel.coroutines.await
import com.quatezo.skull.wallpaper.R
import com.quatezo.skull.wallpaper.helpers.getSafetyBoolean
import com.quatezo.skull.wallpaper.helpers.getSafetyInt
import com.quatezo.skull.wallpaper.helpers.getSafetyJSONObject
import com.quatezo.skull.wallpaper.helpers.getSafetyLong
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import com.quatezo.skull.wallpaper.models.DrawerItem
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ConfigRepository(private val context: Context) {
    suspend fun fetchConfig() {
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher. Any exception from the request, the await or the JSON
            // parsing is caught and dropped, so a failed fetch returns normally and leaves the
            // previously stored values in place.
            runCatching {
                val editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                    ?: return@runCatching null

                // The base URL comes from string resources. The awaited body is decoded as UTF-8
                // text before being parsed as a JSON object.
                val response = Fuel.get("${context.getString(R.string.config_url)}/1/release.config.json?nocache=true")
                    .await(StringDeserializer(Charsets.UTF_8))

                val data = JSONObject(response)
                // The country code comes from the device locale, such as "DE". A top-level object
                // under exactly that key wins; otherwise "default" is used; otherwise an empty
                // object makes every field below fall back to its default.
                val countryCode = context.resources.configuration.locale.country
                val country = data.getSafetyJSONObject(countryCode)

                // Country specific config, falling back to the default one
                val config = country ?: data.getSafetyJSONObject("default") ?: JSONObject()
                // These two setters commit synchronously to the same file on their own, before and
                // apart from the editor batch that is applied at the end.
                this@ConfigRepository.isSafeMode = config.getSafetyBoolean("safeMode") ?: true
                this@ConfigRepository.validInstallSource = config.getSafetyString("validInstallSource") ?: "com.android.vending,com.google.android.feedback"
                // Absent fields are written with their defaults rather than skipped, so each
                // successful fetch replaces every value from the previous config.
                editor.apply {
                    putString("admobAppId", config.getSafetyString("admobAppId") ?: "")
                    putString("applovinSdkKey", config.getSafetyString("applovinSdkKey") ?: "")
                    putString("adNetwork", config.getSafetyString("adNetwork") ?: "applovin")
                    putString("adKeywords", config.getSafetyString("adKeywords") ?: "")
                    putString("adConsent", config.getSafetyString("adConsent") ?: "")
                    putString("showExtraAds", config.getSafetyString("showExtraAds") ?: "never")

                    putString("admobAppId", config.getSafetyString("admobAppId") ?: "")
                    putString("applovinSdkKey", config.getSafetyString("applovinSdkKey") ?: "")

                    // custom pages
                    putString("homePageType", config.getSafetyString("homePageType") ?: "")
                    putString("homePageUrl", config.getSafetyString("homePageUrl") ?: "")
                    putString("homePageTitle", config.getSafetyString("homePageTitle") ?: "")
                    putString("homePageExtra", config.getSafetyJSONObject("homePageExtra")?.toString() ?: "{}")
                    putBoolean("searchEnable", config.getSafetyBoolean("searchEnable") ?: false)
                    putString("searchUrl", config.getSafetyString("searchUrl") ?: "")
                    putString("adInterstitialUnitId", config.getSafetyString("adInterstitialUnitId") ?: "")
                    // A missing percentage is stored as -1, which the random gates below never let
                    // pass.
                    putInt("adInterstitialSplashRandomNum", config.getSafetyInt("adInterstitialSplashRandomNum") ?: -1)
                    putInt("adInterstitialRandomNum", config.getSafetyInt("adInterstitialRandomNum") ?: -1)

                    putString("adBannerUnitId", config.getSafetyString("adBannerUnitId") ?: "")
                    putBoolean("adBannerEnable", config.getSafetyBoolean("adBannerEnable") ?: false)
                    putString("adNativeUnitId", config.getSafetyString("adNativeUnitId") ?: "")
                    putInt("adInterstitialBrowserFullscreenRandomNum", config.getSafetyInt("adInterstitialBrowserFullscreenRandomNum") ?: -1)
                    putLong("adInterstitialBrowserFullscreenDelay", config.getSafetyLong("adInterstitialBrowserFullscreenDelay") ?: 0)
                    // When absent, the period defaults to 10000, the same default that the getter
                    // uses.
                    putLong("adInterstitialBrowserFullscreenPeriod", config.getSafetyLong("adInterstitialBrowserFullscreenPeriod") ?: 1000 * 10)
                    putInt("inAppReviewRandomNum", config.getSafetyInt("inAppReviewRandomNum") ?: 50)

                    putBoolean("enableDrawer", config.getSafetyBoolean("enableDrawer") ?: false)
                    putBoolean("drawerWithIcon", config.getSafetyBoolean("drawerWithIcon") ?: false)
                    // The menu is kept as raw JSON text and parsed only when drawerMenu is read.
                    putString("drawerMenu", config.getSafetyString("drawerMenu") ?: "[]")

                    // These setters commit on their own inside the apply block, so they are not
                    // part of the editor's batch.
                    this@ConfigRepository.adRectangleBannerUnitId = config.getSafetyString("adRectangleBannerUnitId") ?: ""
                    this@ConfigRepository.adPageEnable = config.getSafetyBoolean("adPageEnable") ?: false
                    apply()
                }
            }
        }
    }

    /**
     * The draw is uniform over 0..100 inclusive, which is 101 values. A stored 30 passes for draws
     * 0..29, so 30 chances in 101. A stored 0 or -1 never passes, and 101 or more always passes
     * unless safe mode is on. Every read takes a new draw, so two reads can disagree.
     */
    val adInterstitialSplashEnable: Boolean get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        val randomNumber = sharedPref.getInt("adInterstitialSplashRandomNum", -1)
        val randomNum = (0..100).random()
        return !isSafeMode && randomNum < randomNumber
    }
    /**
     * This uses the same random gate as the splash flag, but reads adInterstitialRandomNum.
     */
    val adInterstitialEnable: Boolean get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        val randomNumber = sharedPref.getInt("adInterstitialRandomNum", -1)
        val randomNum = (0..100).random()
        return !isSafeMode && randomNum < randomNumber
    }

    /**
     * Returns true while no fetch has stored a value, which turns off every getter that combines
     * its result with this flag.
     */
    var isSafeMode: Boolean
        get() {
            val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
            return sharedPref.getBoolean("safeMode", true)
        }
        set(value) {
            val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
            // commit = true writes synchronously on the calling thread before the setter returns.
            sharedPref.edit(commit = true) {
                putBoolean("safeMode", value)
            }
        }

    var validInstallSource: String
        get() {
            val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
            // The comma-separated string is returned as stored; splitting it is left to the
            // caller.
            return sharedPref.getString("validInstallSource", "com.android.vending,com.google.android.feedback") ?: "com.android.vending,com.google.android.feedback"
        }
        set(value) {
            val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
            sharedPref.edit(commit = true) {
                putString("validInstallSource", value)
            }
        }

    /**
     * Stores the current epoch milliseconds, which showExtraAds compares against today's date.
     */
    fun setExtraAdsTodayShow() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        sharedPref.edit()?.apply {
            putLong("extraAdsLastShow", Date().time)
            apply()
        }
    }
    /**
     * Traced cases: "never" gives false. "oneTime" with a record from today gives false. "oneTime"
     * not yet shown today, or any other value, gives the inverse of safe mode. DateUtils.isToday
     * checks against the device's local day, and the stored default of 0 never counts as today.
     */
    val showExtraAds: Boolean get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        val showExtraAds = sharedPref.getString("showExtraAds", "never")
        if (showExtraAds == "never") return false
        val extraAdsLastShow = sharedPref.getLong("extraAdsLastShow", 0)
        if (DateUtils.isToday(extraAdsLastShow) && showExtraAds == "oneTime") {
            return false
        }
        return !isSafeMode
    }
    /**
     * This is the same random gate again. With the fetch default of 50, draws 0..49 pass.
     */
    val showInAppReview: Boolean get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        val randomNumber = sharedPref.getInt("inAppReviewRandomNum", -1)
        val randomNum = (0..100).random()
        return !isSafeMode && randomNum < randomNumber
    }
    /**
     * fetchConfig sets this on every successful fetch, so a value assigned locally lasts only
     * until the next fetch.
     */
    var adRectangleBannerUnitId: String get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getString("adRectangleBannerUnitId", "") ?: ""
    }
        set(value) {
            val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
            sharedPref.edit(commit = true) {
                putString("adRectangleBannerUnitId",value)
            }
        }
    var adPageEnable: Boolean get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        // Safe mode forces false no matter what is stored. The setter stores the raw flag without
        // that check.
        return !isSafeMode && sharedPref.getBoolean("adPageEnable", false)
    }
        set(value) {
            val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
            sharedPref.edit(commit = true) {
                putBoolean("adPageEnable",value)
            }
        }

    val adKeywords: List<String> get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        // An empty stored string splits into a one-element list holding "", not an empty list. "a,
        // b" gives "a" and " b", because nothing is trimmed.
        return (sharedPref.getString("adKeywords", "") ?: "").split(",")
    }
    val adConsent: String get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getString("adConsent", "") ?: ""
    }
    val adNetwork: String get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getString("adNetwork", "applovin") ?: "applovin"
    }

    val homePageType: String get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getString("homePageType", "") ?: ""
    }
    val homePageUrl: String get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getString("homePageUrl", "") ?: ""
    }
    val homePageTitle: String get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getString("homePageTitle", "") ?: ""
    }
    val homePageExtra: String get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        // This holds the homePageExtra JSON object serialized to text, or "{}" when the config had
        // none.
        return sharedPref.getString("homePageExtra", "{}") ?: "{}"
    }
    val searchEnable: Boolean get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getBoolean("searchEnable", false)
    }
    val searchUrl: String get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getString("searchUrl", "") ?: ""
    }
    val adInterstitialUnitId: String get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getString("adInterstitialUnitId", "") ?: ""
    }
    val adBannerUnitId: String get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getString("adBannerUnitId", "") ?: ""
    }
    val adBannerEnable: Boolean get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        // Both conditions are needed: safe mode must be off and the stored flag must be true.
        return !isSafeMode && sharedPref.getBoolean("adBannerEnable", false)
    }
    val adInterstitialBrowserFullscreenEnable: Boolean get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        val randomNumber = sharedPref.getInt("adInterstitialBrowserFullscreenRandomNum", -1)
        val randomNum = (0..100).random()
        // This uses the same random gate, reading adInterstitialBrowserFullscreenRandomNum.
        return !isSafeMode && randomNum < randomNumber
    }
    val adInterstitialBrowserFullscreenDelay: Long get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getLong("adInterstitialBrowserFullscreenDelay", 0)
    }
    val adInterstitialBrowserFullscreenPeriod: Long get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getLong("adInterstitialBrowserFullscreenPeriod", 1000 * 10)
    }


    val enableDrawer: Boolean get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getBoolean("enableDrawer", false)
    }
    val drawerWithIcon: Boolean get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getBoolean("drawerWithIcon", false)
    }
    var adNativeUnitId: String get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        return sharedPref.getString("adNativeUnitId", "") ?: ""
    }
        set(value) {
            val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
            sharedPref.edit(commit = true) {
                putString("adNativeUnitId",value)
            }
        }
    val drawerMenu: List<DrawerItem> get() {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        // The stored text is parsed anew on each read. Text that is not a JSON array makes the
        // JSONArray constructor throw JSONException, and a non-object element makes getJSONObject
        // throw.
        val menuList = JSONArray(sharedPref.getString("drawerMenu", "[]"))
        return Array(menuList.length()) { i ->
            val menuObj = menuList.getJSONObject(i)
            // Items keep the array's order. Missing fields become "", except pageExtra, which
            // becomes "{}".
            DrawerItem(
                menuObj.getSafetyString("iconUrl") ?: "",
                menuObj.getSafetyString("name") ?: "",
                menuObj.getSafetyString("pageType") ?: "",
                menuObj.getSafetyString("pageUrl") ?: "",
                menuObj.getSafetyString("pageTitle") ?: "",
                menuObj.getSafetyString("pageExtra") ?: "{}",
            )
        }.toList()
    }
    /**
     * fetchConfig never touches this key, so the value survives config refreshes. It starts at 0
     * until something assigns it.
     */
    var adInterstitialLastClick: Long
        get() {
            val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
            return sharedPref.getLong("adInterstitialLastClick", 0)
        }
        set(value) {
            val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
            sharedPref.edit {
                putLong("adInterstitialLastClick", value)
                apply()
            }
        }
}

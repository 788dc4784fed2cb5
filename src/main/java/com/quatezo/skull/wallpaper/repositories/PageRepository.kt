/*
 * Fetches a page description over HTTP, parses its JSON into a PageItem and adds ad settings from
 * the injected ConfigRepository. getPage runs the request and parsing on the IO dispatcher and
 * returns either the item or the thrown error as a Result, so callers check the Result instead of
 * catching.
 */
package com.quatezo.skull.wallpaper.repositories

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.coroutines.awaitString
import com.quatezo.skull.wallpaper.helpers.getSafetyJSONArray
import com.quatezo.skull.wallpaper.helpers.getSafetyJSONObject
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class PageRepository(private val configRepository: ConfigRepository) {
    /**
     * Layout, ads and widgets come from the fetched JSON, while the ad flags, unit ids and
     * keywords are read from configRepository each time getPage runs.
     */
    data class PageItem(val title: String,
                        val flexDirection: String,
                        val flexWrap: String,
                        val flexJustifyContent: String,
                        val flexAlignItems: String,
                        val ads: JSONObject,
                        val widgets: JSONArray,
                        val adPageEnable: Boolean,
                        val adNetwork: String,
                        val bannerUnitId: String,
                        val rectangleBannerUnitId: String,
                        val nativeUnitId: String,
                        val keywords: List<String>)

    suspend fun getPage(url: String): Result<PageItem> {
        return withContext(Dispatchers.IO) {
            try {
                val body = Fuel.get(url).awaitString()

                val json = JSONObject(body)
                // When a getSafety helper returns null the field takes a default, e.g. JSON
                // without "flexWrap" yields "WRAP" and without "widgets" an empty JSONArray.
                val item = PageItem(
                    json.getSafetyString("title") ?: "",
                    json.getSafetyString("flexDirection") ?: "ROW",
                    json.getSafetyString("flexWrap") ?: "WRAP",
                    json.getSafetyString("flexJustifyContent") ?: "FLEX_START",
                    json.getSafetyString("flexAlignItems") ?: "STRETCH",
                    json.getSafetyJSONObject("ads") ?: JSONObject(),
                    json.getSafetyJSONArray("widgets") ?: JSONArray(),
                    configRepository.adPageEnable,
                    configRepository.adNetwork,
                    configRepository.adBannerUnitId,
                    configRepository.adRectangleBannerUnitId,
                    configRepository.adNativeUnitId,
                    configRepository.adKeywords)

                Result.success(item)
            } catch (ex: Throwable) {
                // Errors from the request or from JSONObject parsing of a non-JSON body end up
                // here as a failure.
                Result.failure(ex)
            }
        }
    }
}

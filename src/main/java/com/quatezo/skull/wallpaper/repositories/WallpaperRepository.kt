/*
 * Downloads a JSON array of image paths, shuffles it, and builds a feed list of image items with
 * ad placeholders mixed in. The work runs on the IO dispatcher, and any failure comes back as a
 * failed Result instead of being thrown. Ads are left out entirely when
 * configRepository.isSafeMode is true.
 */
package com.quatezo.skull.wallpaper.repositories

import android.widget.FrameLayout
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import com.github.kittinunf.fuel.coroutines.await
import com.quatezo.skull.wallpaper.helpers.shuffle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

class WallpaperRepository(
    private val configRepository: ConfigRepository
) {

    suspend fun getWallpaperList(
        url: String,
        feedAdEnable: Boolean,
        feedAdPosition: Int,
        feedAdLimit: Int,
        feedAdTop: Boolean,
    ): Result<List<Item>> {
        return withContext(Dispatchers.IO) {
            // Network, parsing and arithmetic errors inside this block all end up as
            // Result.failure.
            runCatching {
                val response = Fuel.get(url)
                    .await(StringDeserializer(Charsets.UTF_8))
                val jsonArray = JSONArray(response)
                val imagesPath = mutableListOf<String>()
                for (i in 0 until jsonArray.length()) {
                    imagesPath.add(jsonArray.getString(i))
                }
                imagesPath.shuffle()
                // build items
                var adCount = 0
                val itemList = mutableListOf<Item>()
                // The top ad is not counted toward feedAdLimit.
                if (!configRepository.isSafeMode && feedAdTop) {
                    itemList.add(
                        AdItem(
                            id = "adTop",
                            containerView = null
                        )
                    )
                }
                imagesPath.forEachIndexed { index, item ->
                    itemList.add(
                        ImageItem(
                            id = "image$index",
                            path = item
                        )
                    )
                    // With feedAdPosition 3 and feedAdLimit 2, ads follow indices 2 and 5 (ids
                    // "ad2", "ad5"), and index 8 gets none. A zero feedAdPosition with ads enabled
                    // throws on the modulo.
                    val showFeedAd = !configRepository.isSafeMode &&
                        feedAdEnable && (index + 1) % feedAdPosition == 0 && adCount < feedAdLimit
                    if (showFeedAd) {
                        itemList.add(
                            AdItem(
                                id = "ad$index",
                                containerView = null
                            )
                        )
                        adCount += 1
                    }
                }
                itemList
            }
        }
    }

    /**
     * Ids stay distinct within one list: "adTop", "imageN", "adN".
     */
    open class Item(open val id: String)

    data class ImageItem(override val id: String, val path: String) : Item(id)
    /**
     * containerView starts null here and is a var so it can be assigned later.
     */
    data class AdItem(override val id: String, var containerView: FrameLayout?) : Item(id)
}

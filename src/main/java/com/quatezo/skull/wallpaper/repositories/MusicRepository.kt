/*
 * Downloads a JSON array of tracks as UTF-8 text on the IO dispatcher and maps each element to a
 * MusicItem. runCatching turns any network or parsing exception into a failed Result.
 */
package com.quatezo.skull.wallpaper.repositories

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import com.github.kittinunf.fuel.coroutines.await
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

class MusicRepository {
    suspend fun getMusicList(url: String): Result<List<MusicItem>> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = Fuel.get(url).await(StringDeserializer(Charsets.UTF_8))
                JSONArray(response).run {
                    (0 until length()).map { i ->
                        getJSONObject(i).run {
                            // A null from getSafetyString for title or url throws here, which
                            // fails the whole list. Each item starts with isPlaying false.
                            MusicItem(
                                getSafetyString("title")!!,
                                getSafetyString("url")!!,
                                false
                            )
                        }
                    }
                }
            }
        }

    /**
     * Because isPlaying is a var, it changes in place and also counts in equality.
     */
    data class MusicItem(
        val title: String,
        val url: String,
        var isPlaying: Boolean
    )
}

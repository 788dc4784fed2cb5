/*
 * Downloads a search list from the configured URL, stores the raw text in the "config" shared
 * preferences, and parses it back into SearchItem objects. saveSearchData has to succeed at least
 * once before getAllResult returns items; until then the missing key falls back to "[]", giving an
 * empty list. Both calls run on the IO dispatcher and return any thrown error as a failed Result.
 */
package com.quatezo.skull.wallpaper.repositories

import android.content.Context
import androidx.core.content.edit
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import com.github.kittinunf.fuel.coroutines.await
import com.quatezo.skull.wallpaper.helpers.getSafetyJSONObject
import com.quatezo.skull.wallpaper.helpers.getSafetyString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class SearchRepository(
    private val context: Context,
    private val configRepository: ConfigRepository
) {

    suspend fun getAllResult(): Result<List<SearchItem>> {
        return withContext(Dispatchers.IO) {
            try {
                val json =
                    context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("searchData", "[]") ?: "[]"
                val jsonArray = JSONArray(json)
                val itemList = mutableListOf<SearchItem>()
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    val image = obj.getSafetyString("image")
                    // A missing type, title or url throws a JSONException, which fails the whole
                    // list rather than skipping that entry.
                    val type = obj.getString("type")
                    val title = obj.getString("title")
                    val url = obj.getString("url")
                    // When no object comes back, an empty JSONObject is used, so extra becomes
                    // "{}" rather than null.
                    val extra = obj.getSafetyJSONObject("extra") ?: JSONObject()
                    itemList.add(
                        SearchItem(
                            image, type, title, url, extra.toString()
                        )
                    )
                }
                Result.success(itemList)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    suspend fun saveSearchData(): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val json = Fuel.get(configRepository.searchUrl)
                    .await(StringDeserializer(Charsets.UTF_8))
                // The response body is stored without parsing, so malformed JSON only surfaces
                // later as a getAllResult failure.
                context.getSharedPreferences("config", Context.MODE_PRIVATE).edit {
                    putString("searchData", json)
                    apply()
                }
                Result.success(Unit)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    /**
     * The extra field holds the entry's extra object as serialized JSON text.
     */
    data class SearchItem(
        val image: String?,
        val type: String,
        val title: String,
        val url: String,
        val extra: String
    )
}

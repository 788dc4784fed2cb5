/*
 * Small helpers for reading JSON fields that may be missing, shuffling a list in place, converting
 * dp to pixels, and turning a JSON array into a Long array. The getSafety readers return null
 * instead of throwing.
 */
package com.quatezo.skull.wallpaper.helpers

import android.content.Context
import android.util.TypedValue
import org.json.JSONArray
import org.json.JSONObject
import kotlin.random.Random

/**
 * org.json throws when a key is missing or its value cannot be coerced. Catching Throwable turns
 * every such failure into null, and each reader below follows the same pattern.
 */
fun JSONObject.getSafetyBoolean(name: String): Boolean? {
    return try {
        getBoolean(name)
    } catch (_: Throwable) {
        null
    }
}

fun JSONObject.getSafetyFloat(name: String): Float? {
    return try {
        getDouble(name).toFloat()
    } catch (_: Throwable) {
        null
    }
}

fun JSONObject.getSafetyInt(name: String): Int? {
    return try {
        getInt(name)
    } catch (_: Throwable) {
        null
    }
}

fun JSONObject.getSafetyJSONArray(name: String): JSONArray? {
    return try {
        getJSONArray(name)
    } catch (_: Throwable) {
        null
    }
}

fun JSONObject.getSafetyJSONObject(name: String): JSONObject? {
    return try {
        getJSONObject(name)
    } catch (_: Throwable) {
        null
    }
}

fun JSONObject.getSafetyLong(name: String): Long? {
    return try {
        getLong(name)
    } catch (_: Throwable) {
        null
    }
}

fun JSONObject.getSafetyString(name: String): String? {
    return try {
        getString(name)
    } catch (_: Throwable) {
        null
    }
}

/**
 * Fisher-Yates shuffle: each pass swaps index i with a random j in 0..i. For size 3, j is drawn
 * from 0..2 and then from 0..1. A list of size 0 or 1 is left unchanged.
 */
fun <T> shuffle(list: MutableList<T>) {
    for (i in list.size - 1 downTo 1) {
        Random.nextInt(i + 1).also { j ->
            list[j] = list[i].also { list[i] = list[j] }
        }
    }
}

/**
 * toInt truncates the result, so 10 dp at density 2.625 gives 26.25 pixels and the function
 * returns 26.
 */
fun Int.toDP(context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    context.resources.displayMetrics
).toInt()

fun Float.toDP(context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.resources.displayMetrics
)

fun JSONArray.toLongArray(): Array<Long> {
    val longs = Array<Long>(length()) { 0L }
    for (i in 0 until length()) {
        // getLong throws if an element cannot be read as a long, so one bad entry fails the whole
        // conversion.
        longs[i] = getLong(i)
    }
    return longs
}

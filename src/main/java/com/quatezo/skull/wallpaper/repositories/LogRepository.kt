/*
 * Offers callers a logEvent entry point taking an event name and an optional string map, which
 * defaults to empty.
 */
package com.quatezo.skull.wallpaper.repositories

class LogRepository {
    @Suppress("UNUSED_PARAMETER")
    fun logEvent(event: String, data: Map<String, String> = emptyMap()) {
    }
}

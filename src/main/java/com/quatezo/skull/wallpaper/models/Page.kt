/*
 * Immutable pair of a page type and its URL, compared by value.
 */
package com.quatezo.skull.wallpaper.models

data class Page(
    val type: String,
    val url: String
){

}

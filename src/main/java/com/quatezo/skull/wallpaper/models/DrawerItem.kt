/*
 * Immutable value record of one drawer entry and the page it opens.
 */
package com.quatezo.skull.wallpaper.models

data class DrawerItem(
    val iconUrl: String,
    val name: String,
    val pageType: String,
    val pageUrl: String,
    val pageTitle: String,
    val pageExtra: String
){

}

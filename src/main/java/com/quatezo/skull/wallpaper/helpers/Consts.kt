/*
 * String keys naming the two ad networks, used for network selection and consent.
 */
package com.quatezo.skull.wallpaper.helpers

object Consts {
    const val NETWORK_ADMOB = "admob"
    const val NETWORK_APPLOVIN = "applovin"

    const val CONSENT_ADMOB = "admob"
    const val CONSENT_APPLOVIN = "applovin"
}

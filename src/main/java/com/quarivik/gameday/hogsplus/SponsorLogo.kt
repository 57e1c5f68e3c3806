/*
 * Mutable holder for a sponsor logo's image URL, label and link, each nullable.
 */
package com.quarivik.gameday.hogsplus

data class SponsorLogo (
    var logoUrl: String? = null,
    var logoLabel: String? = null,
    var link: String? = null
)

/*
 * Plain data holder for an in-venue item with an optional image and link.
 */
package com.quarivik.gameday.model

data class InVenueItem (

    val id:Long = 0,
    val title:String,
    val imageUrl:String?,
    val itemUrl:String?,

)

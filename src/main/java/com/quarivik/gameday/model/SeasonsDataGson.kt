/*
 * Gson target whose "data" array is read straight into Season rows.
 */
package com.quarivik.gameday.model

import com.google.gson.annotations.SerializedName

class SeasonsDataGson {
    @SerializedName("data")
    var data: List<Season>? = null
}

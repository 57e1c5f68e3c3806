/*
 * One road entry with an id string, its inner item and a sort value.
 */
package com.quarivik.gameday.hogsplus.rest

class RoadItemGson {
    var uid: String? = null
    var item: RoadInnerItemGson? = null
    var sort: Int? = null
}

/*
 * Road content with item, type and category id arrays, all nullable.
 */
package com.quarivik.gameday.hogsplus.rest

class RoadInnerContentGson {
    var items: Array<RoadItemGson>? = null
    var type: Array<InnerContentTypeGson>? = null
    var categories: Array<Long>? = null
}

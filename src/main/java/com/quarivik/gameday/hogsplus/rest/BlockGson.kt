/*
 * A block with an id, sort order and nested content, all nullable.
 */
package com.quarivik.gameday.hogsplus.rest

class BlockGson {
    var id: Long? = null
    var sort: Int? = null
    var content: BlockContentGson? = null
}

/*
 * Wraps an optional array of BlockGson in data, null until assigned.
 */
package com.quarivik.gameday.hogsplus.rest

class BlocksDataGson {
    var data:Array<BlockGson>?=null

}

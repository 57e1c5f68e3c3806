package com.quarivik.gameday.data.rest

/**
 * The blocks of a custom page, in the order the server sends them.
 */
class CSData {
    var blocks: Array<CSBlock>? = null
}

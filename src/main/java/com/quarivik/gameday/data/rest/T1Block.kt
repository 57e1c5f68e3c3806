/*
 * Holds one nullable url string and nothing else.
 */
package com.quarivik.gameday.data.rest

class T1Block {
    var url: String? = null
}

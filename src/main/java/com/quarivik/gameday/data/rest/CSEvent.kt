package com.quarivik.gameday.data.rest

/**
 * The upper-case ID must match the JSON key; other event keys are dropped.
 */
class CSEvent {
    var ID: Long? = null
}

/*
 * Pairs icon and label resource IDs with a destination ID, which defaults to -1.
 */
package com.quarivik.gameday.utils

data class WMTMenuItem(val icon: Int, val label: Int, val destinationId: Int = -1)

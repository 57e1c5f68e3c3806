/*
 * Declares a Room-mapped Welcome HomeBlock that also stores a mutable username.
 */
package com.quarivik.gameday.model

import androidx.room.Entity

@Entity(tableName = "WelcomeBlock")
class WelcomeBlock(index:Float, var username: String): HomeBlock(index, HBlockType.Welcome)

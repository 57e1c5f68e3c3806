/*
 * Declares a Room-mapped NewsBlock fixed to the Videos block type.
 */
package com.quarivik.gameday.model

import androidx.room.Entity

@Entity(tableName = "VideosBlock")
class VideosBlock(index:Float): NewsBlock(index, HBlockType.Videos)

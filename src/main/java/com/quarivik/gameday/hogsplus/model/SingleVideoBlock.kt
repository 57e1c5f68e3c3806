/*
 * Wraps one video as a home block that takes the video's sort value.
 */
package com.quarivik.gameday.hogsplus.model

import com.quarivik.gameday.hogsplus.rest.HogsVideo

class SingleVideoBlock(public val video: HogsVideo) : HomeBlock() {

    init {
        this.sort = video.sort
        this.type = HomeBlockType.SingleVideoBlock
    }
}

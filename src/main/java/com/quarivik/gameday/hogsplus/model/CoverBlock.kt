/*
 * Wraps a video as the cover home block, always with sort value 0.
 */
package com.quarivik.gameday.hogsplus.model

import com.quarivik.gameday.hogsplus.rest.HogsVideo

class CoverBlock(public val video: HogsVideo) : HomeBlock() {

    init {
        this.sort = 0
        this.type = HomeBlockType.CoverBlock
    }
}

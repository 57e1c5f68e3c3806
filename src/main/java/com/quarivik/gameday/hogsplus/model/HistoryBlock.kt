/*
 * Wraps a history category as a home block with the largest possible Int sort.
 */
package com.quarivik.gameday.hogsplus.model

import com.quarivik.gameday.hogsplus.rest.HistoryCategory

class HistoryBlock(public val category: HistoryCategory) : HomeBlock() {

    init {
        this.sort = Integer.MAX_VALUE
        this.type = HomeBlockType.HistoryBlock
    }
}

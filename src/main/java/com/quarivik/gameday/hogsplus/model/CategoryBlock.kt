/*
 * Wraps a category as a home block that takes the category's sort value.
 */
package com.quarivik.gameday.hogsplus.model

import com.quarivik.gameday.hogsplus.rest.HogsCategory

class CategoryBlock(public val category: HogsCategory) : HomeBlock() {

    init {
        this.sort = category.sort
        this.type = HomeBlockType.CategoryBlock
    }
}

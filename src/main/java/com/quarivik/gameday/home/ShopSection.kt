/*
 * Wraps simple block items plus an optional shop title, with a mutable index (default 8); isEqual
 * is always false and getCopy returns itself.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.SimpleBlockItem

class ShopSection(val data:List<SimpleBlockItem>,
                       var index:Int=8, var shopTitle:String?=null)
    : ContentSection()
{
    override fun getType(): Int { return TYPE_SHOP }

    override fun isEqual(other: ContentSection):Boolean { return false }

    override fun getCopy(): ShopSection { return this }

    override fun getBlockIndex(): Int { return index }
}

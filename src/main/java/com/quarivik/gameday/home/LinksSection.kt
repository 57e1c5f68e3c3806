/*
 * Wraps link items, an optional title and a mutable index (default 8) as a content section;
 * isEqual is always false and getCopy returns this same object.
 */
package com.quarivik.gameday.home

import com.quarivik.gameday.model.LinkBlockItem

class LinksSection(val data:List<LinkBlockItem>, var index:Int=8, var blockTitle:String?=null)
    : ContentSection()
{
    override fun getType(): Int { return TYPE_LINKS }

    override fun isEqual(other: ContentSection): Boolean {
        return false
    }

    override fun getCopy(): LinksSection { return this }

    override fun getBlockIndex(): Int { return index }
}

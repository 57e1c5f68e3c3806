/*
 * Base for home blocks; subclasses overwrite sort and type during init.
 */
package com.quarivik.gameday.hogsplus.model

open class HomeBlock {

    public var sort: Int = 0

    public var type: HomeBlockType = HomeBlockType.NoneBlock
}

/*
 * Builds the ordered list of home screen blocks, either from fixed defaults or from an array of
 * server blocks. fromGson walks the incoming CSBlock array once and picks a block subclass or a
 * plain HomeConfigBlock from each block's type string. Most results are stamped with that type
 * string as name and the block's array position as sort. Types the when does not list add nothing,
 * so sort values can have gaps. The integer mode is set from HOME_PAGE_MODE when parsing and
 * turned back into HOME_PAGE_MODE by getConfigMode.
 */
package com.quarivik.gameday.model

import com.quarivik.gameday.data.rest.CSBlock
import com.quarivik.gameday.data.rest.CSField
import com.quarivik.gameday.data.rest.CSImage

/**
 * Holds an id, an integer mode and the block list. blocks is a val, so the list instance stays
 * fixed while its contents can still be changed.
 */
class HomeConfig2(
    var homeConfigId: Long = 0,
    var mode: Int = 0, // 0 - default, 1 - venue
    val blocks: ArrayList<HomeConfigBlock> = arrayListOf(),
) {

    companion object {

        /**
         * Default layout has events, schedules and news with sort 0, 1 and 2. mode stays 0, which
         * getConfigMode reads as DEFAULT.
         */
        fun getDefaultHomeConfig() =
            HomeConfig2(
                blocks = arrayListOf(
                    HomeConfigBlock(
                        name = "events",
                        sort = 0
                    ),
                    HomeConfigBlock(
                        name = "schedules",
                        sort = 1
                    ),
                    HomeConfigBlock(
                        name = "news",
                        sort = 2
                    )
                ).apply {
                    // The blocks are built in sort order already, so sortBy leaves their order
                    // unchanged. The size check only skips sorting when there are zero or one
                    // blocks.
                    if (size > 1) {
                        sortBy { it.sort }
                    }
                }
            )

        /**
         * Has the same three blocks as the default config, but mode is 1, which getConfigMode
         * reads as GAMEDAY.
         */
        fun getDefaultVenueConfig() =
            HomeConfig2(
                mode = 1,
                blocks = arrayListOf(
                    HomeConfigBlock(
                        name = "events",
                        sort = 0
                    ),
                    HomeConfigBlock(
                        name = "schedules",
                        sort = 1
                    ),
                    HomeConfigBlock(
                        name = "news",
                        sort = 2
                    )
                ).apply {
                    if (size > 1) {
                        sortBy { it.sort }
                    }
                }
            )

        fun fromGson(gson: Array<CSBlock>, mode: HOME_PAGE_MODE): HomeConfig2 {

            // config is given this same list instance, so every add in the loop below shows up in
            // the returned config.
            val blocks = arrayListOf<HomeConfigBlock>()

            val config = HomeConfig2(
                blocks = blocks
            )

            // DEFAULT maps to 0, and every other HOME_PAGE_MODE value maps to 1.
            config.mode = when (mode) {
                HOME_PAGE_MODE.DEFAULT -> 0
                else -> 1
            }

            // index is the block's position in the server array and becomes its sort. Because the
            // when has no else branch, unknown types are skipped without error. For example,
            // [news, unknown, shop] yields blocks with sorts 0 and 2.
            gson.forEachIndexed { index, block ->

                when (block.type) {

                    "link_list" -> {
                        // LinkListBlock builds itself from the raw block and its index. Only name
                        // is overwritten here.
                        blocks.add(
                            LinkListBlock.fromGson(block, index).apply {
                                name = block.type
                            }
                        )
                    }

                    "events" -> {
                        // events, news, schedules_for_sports, podcasts and top_videos carry only
                        // name and sort, with no payload taken from the block.
                        blocks.add(
                            HomeConfigBlock(
                                name = block.type,
                                sort = index
                            )
                        )
                    }

                    "news" -> {
                        blocks.add(
                            HomeConfigBlock(
                                name = block.type,
                                sort = index
                            )
                        )
                    }

                    "schedules_for_sports" -> {
                        blocks.add(
                            HomeConfigBlock(
                                name = block.type,
                                sort = index
                            )
                        )
                    }

                    "recent_events" -> {
                        // Of the block's contents, ScoresBlock keeps only the title.
                        blocks.add(
                            ScoresBlock(
                                title = block.title
                            ).apply {
                                name = block.type
                                sort = index
                            }
                        )
                    }

                    "podcasts" -> {
                        blocks.add(
                            HomeConfigBlock(
                                name = block.type,
                                sort = index
                            )
                        )
                    }

                    "top_videos" -> {
                        blocks.add(
                            HomeConfigBlock(
                                name = block.type,
                                sort = index
                            )
                        )
                    }

                    "shop" -> {
                        blocks.add(
                            ShopBlock(
                                shopTitle = block.title
                            ).apply {
                                name = block.type
                                sort = index
                                // When fields is null, items keeps whatever ShopBlock set.
                                // Otherwise a field becomes an item only if it has a link plus an
                                // image url or a title. For example, link with title and no image
                                // is kept, while image without link is dropped.
                                block.fields?.let { list ->
                                    items = ArrayList<SimpleBlockItem>().apply {
                                        list.forEach { item ->
                                            val icon = item.image?.url
                                            val url = item.link
                                            val title = item.title
                                            // An item may end up with a null title or a null
                                            // iconUrl, but never both, and its url is never null.
                                            if (url != null && (icon != null || title != null)) {
                                                add(
                                                    SimpleBlockItem().apply {
                                                        this.title = title
                                                        iconUrl = icon
                                                        this.url = url
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        )
                    }

                    "in_venue" -> {
                        // Uses the same item filter as shop. The VenueBlock is still added when
                        // fields is null or no field qualifies.
                        blocks.add(
                            VenueBlock().apply {
                                name = block.type
                                sort = index
                                block.fields?.let { list ->
                                    items = ArrayList<SimpleBlockItem>().apply {
                                        list.forEach { item ->
                                            val icon = item.image?.url
                                            val url = item.link
                                            val title = item.title
                                            if (url != null && (icon != null || title != null)) {
                                                add(
                                                    SimpleBlockItem().apply {
                                                        this.title = title
                                                        iconUrl = icon
                                                        this.url = url
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        )
                    }

                    "schedule_event_in_progress" -> {
                        // The live game is built from the whole block and then tagged
                        // "statbroadcast". The wmt branch below differs only in its "wmt" tag.
                        val game = LiveGame.fromGsonNew(block).apply {
                            type = "statbroadcast"
                        }
                        blocks.add(
                            LiveGameBlock(
                                game = game,
                                title = block.title
                            ).apply {
                                name = block.type
                                sort = index
                            }
                        )
                    }

                    "schedule_event_in_progress_by_wmt" -> {
                        val game = LiveGame.fromGsonNew(block).apply {
                            type = "wmt"
                        }
                        blocks.add(
                            LiveGameBlock(
                                game = game,
                                title = block.title
                            ).apply {
                                name = block.type
                                sort = index
                            }
                        )
                    }

                    "hogs_plus" -> {
                        // Each item needs both a link and an image url, and its title is always
                        // set to an empty string. If fields is null or no item qualifies, no block
                        // is added at all. Shop and in_venue, by contrast, add their block even
                        // when it has no items.
                        block.fields?.let { list ->
                            val items = ArrayList<SimpleBlockItem>()
                            list.forEach { item ->
                                val icon = item.image?.url
                                val url = item.link
                                if (url != null && icon != null) {
                                    items.add(
                                        SimpleBlockItem().apply {
                                            this.title = ""
                                            iconUrl = icon
                                            this.url = url
                                        }
                                    )
                                }
                            }
                            if (items.isNotEmpty()) {
                                blocks.add(
                                    HogsOriginalsBlock(
                                        items = items
                                    ).apply {
                                        name = block.type
                                        sort = index
                                    }
                                )
                            }
                        }
                    }

                }

            }

            return config

        }
    }

    /**
     * Only 1 gives GAMEDAY. Any other value, including the default 0, gives DEFAULT.
     */
    fun getConfigMode() = when (mode) {
        1 -> HOME_PAGE_MODE.GAMEDAY
        else -> HOME_PAGE_MODE.DEFAULT
    }

}

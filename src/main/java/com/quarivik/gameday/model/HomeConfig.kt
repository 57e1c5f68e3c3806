/*
 * Builds and compares the home page layout, a set of optional content blocks whose sort values
 * give their display order plus a mode flag. fromGson turns an array of CSBlock entries into one
 * HomeConfig, using each entry's array position as its sort and its type string to decide which
 * field it fills. The two companion getters give fixed fallback layouts, and isEqual compares two
 * configs block by block.
 */
package com.quarivik.gameday.model

import com.quarivik.gameday.data.rest.CSBlock

class HomeConfig(
        var homeConfigId: Long = 0,

        var eventsBlock: HomeConfigBlock? = null,
        var schedulesBlock: HomeConfigBlock? = null,
        var podcastsBlock: HomeConfigBlock? = null,
        var newsBlock: HomeConfigBlock? = null,
        var topVideosBlocks: HomeConfigBlock? = null,
        var liveGamesBlock: LiveGamesBlock? = null,
        var shopBlock: ShopBlock? = null,
        var venueBlock: VenueBlock? = null,
        var mode: Int = 0,
        var shopBlocks: ShopBlocks? = null,
        var linkListBlocks: List<LinkListBlock>? = null,
        var hogsOriginalBlock: HogsOriginalsBlock? = null
) {
    /**
     * Only mode 1 maps to GAMEDAY, so 0 or any other number such as 2 or -1 reads as DEFAULT.
     */
    val configMode: HOME_PAGE_MODE
        get() = if (mode == 1) HOME_PAGE_MODE.GAMEDAY else HOME_PAGE_MODE.DEFAULT

    // A block missing on one side only makes the configs unequal.
    fun isEqual(other: HomeConfig?): Boolean {
        other ?: return false
        // Only the id, the mode and nine single blocks are compared, so two configs that differ
        // only in shopBlocks or linkListBlocks count as equal.
        return homeConfigId == other.homeConfigId
                && mode == other.mode
                && (eventsBlock?.isEqual(other.eventsBlock) ?: (other.eventsBlock == null))
                && (schedulesBlock?.isEqual(other.schedulesBlock) ?: (other.schedulesBlock == null))
                && (podcastsBlock?.isEqual(other.podcastsBlock) ?: (other.podcastsBlock == null))
                && (newsBlock?.isEqual(other.newsBlock) ?: (other.newsBlock == null))
                && (topVideosBlocks?.isEqual(other.topVideosBlocks) ?: (other.topVideosBlocks == null))
                && (liveGamesBlock?.isEqual(other.liveGamesBlock) ?: (other.liveGamesBlock == null))
                && (shopBlock?.isEqual(other.shopBlock) ?: (other.shopBlock == null))
                && (venueBlock?.isEqual(other.venueBlock) ?: (other.venueBlock == null))
                && (hogsOriginalBlock?.isEqual(other.hogsOriginalBlock) ?: (other.hogsOriginalBlock == null))
    }

    companion object {
        /**
         * Being a getter, this builds a new instance on each read, so callers may change the
         * result without affecting later reads; events, schedules and news get sorts 0, 1 and 2
         * with mode 0.
         */
        val defaultHomeConfig: HomeConfig
            get() = HomeConfig(
                    0,
                    HomeConfigBlock("events", 0),
                    HomeConfigBlock("schedules", 1),
                    null,
                    HomeConfigBlock("news", 2),
                    null, null, null, null,
                    0)

        /**
         * Same blocks and sorts as defaultHomeConfig, but mode 1, so configMode reports GAMEDAY.
         */
        val defaultVenueConfig: HomeConfig
            get() = HomeConfig(
                    0,
                    HomeConfigBlock("events", 0),
                    HomeConfigBlock("schedules", 1),
                    null,
                    HomeConfigBlock("news", 2),
                    null, null, null, null,
                    1)

        /**
         * Single-block types are overwritten by a later entry of the same type, so the last one
         * wins. Example: types [events, schedule_event_in_progress, news,
         * schedule_event_in_progress_by_wmt] give eventsBlock sort 0, a live games block named
         * after the first live entry with sort 1 holding two games typed statbroadcast and wmt,
         * and newsBlock sort 2.
         */
        fun fromGson(gson: Array<CSBlock>, mode: HOME_PAGE_MODE): HomeConfig {
            val homeConfig = HomeConfig()
            // This is the inverse of configMode, with GAMEDAY or any other non-DEFAULT mode stored
            // as 1.
            homeConfig.mode = if (mode == HOME_PAGE_MODE.DEFAULT) 0 else 1

                // These accumulators collect several entries into one block each and are written
                // to homeConfig only after the loop.
                var liveGames: LiveGamesBlock? = null
                val liveGameItems = mutableListOf<LiveGame>()
                var shopBlocks: ShopBlocks? = null
                val shopBlockItems = mutableListOf<ShopBlock>()
                val linkListBlocks = mutableListOf<LinkListBlock>()

                val blocks = gson
                val size = blocks.size

                // The loop uses an index rather than a for-each because the position in the array
                // becomes the sort value of every block built here.
                for (index in 0 until size) {
                    val csBlock = blocks[index]
                    val name = csBlock.type

                    // Entries without a type are skipped, and types not listed in the when
                    // branches are ignored silently.
                    name ?: continue
                    when (name) {
                        "events" -> {
                            // Only the name and position are kept; the entry's fields are not read
                            // for these five types.
                            homeConfig.eventsBlock = HomeConfigBlock(name, index)
                        }
                        "schedules_for_sports" -> {
                            homeConfig.schedulesBlock = HomeConfigBlock(name, index)
                        }
                        "podcasts" -> {
                            homeConfig.podcastsBlock = HomeConfigBlock(name, index)
                        }
                        "news" -> {
                            homeConfig.newsBlock = HomeConfigBlock(name, index)
                        }
                        "top_videos" -> {
                            homeConfig.topVideosBlocks = HomeConfigBlock(name, index)
                        }
                        "hogs_plus" -> {
                            // When fields is null or yields no usable item, hogsOriginalBlock is
                            // left as it was, so an earlier hogs_plus entry is not cleared.
                            val fields = csBlock.fields
                            if (fields != null) {
                                val blockItems = mutableListOf<SimpleBlockItem>()
                                fields.forEach {
                                    val image = it.image
                                    val imageUrl = image?.url
                                    val link = it.link
                                    // An item needs both a link and an image url, and its title is
                                    // always set to an empty string.
                                    if (link != null && imageUrl != null) {
                                        SimpleBlockItem().apply {
                                            title = ""
                                            this.iconUrl = imageUrl
                                            url = link
                                        }.let {
                                            blockItems.add(it)
                                        }

                                    }
                                }
                                // An empty item list leaves the field untouched rather than
                                // storing an empty block.
                                if (!blockItems.isEmpty()) {
                                    homeConfig.hogsOriginalBlock = HogsOriginalsBlock(blockItems).apply {
                                        this.sort = index
                                    }
                                }
                            }
                        }
                        "in_venue" -> {
                            // Unlike hogs_plus, the venue block is replaced even when fields is
                            // null, in which case items keeps whatever VenueBlock starts with.
                            homeConfig.venueBlock = VenueBlock().apply {
                                this.name = name
                                this.sort = index

                                val csFields = csBlock.fields
                                if (csFields != null) {
                                    val items: MutableList<SimpleBlockItem> = ArrayList()
                                    for (item in csFields) {
                                        val img = item.image?.url
                                        val link = item.link
                                        val title = item.title
                                        // An item needs a link plus at least an image or a title,
                                        // so an item with a title but no image is kept with a null
                                        // iconUrl.
                                        if (link != null && (img != null || title != null)) {
                                            val simpleItem = SimpleBlockItem().apply {
                                                this.title = title
                                                this.iconUrl = img
                                                this.url = link
                                            }
                                            items.add(simpleItem)
                                        }
                                    }
                                    this.items = items
                                }
                            }
                        }
                        "schedule_event_in_progress_by_wmt" -> {
                            // Both live game types share one container, so its name and sort come
                            // from whichever live entry appears first.
                            if (liveGames == null) {
                                liveGames = LiveGamesBlock().apply {
                                    this.name = name
                                    this.sort = index
                                }
                            }
                            // Each live entry adds exactly one game, and the type tag set next
                            // records which branch produced it.
                            val game = LiveGame.fromGsonNew(csBlock)
                            game.type = "wmt"
                            liveGameItems.add(game)
                        }
                        "schedule_event_in_progress" -> {
                            if (liveGames == null) {
                                liveGames = LiveGamesBlock().apply {
                                    this.name = name
                                    this.sort = index
                                }
                            }
                            val game = LiveGame.fromGsonNew(csBlock)
                            game.type = "statbroadcast"
                            liveGameItems.add(game)
                        }
                        "shop" -> {
                            // As with live games, the ShopBlocks container takes the position of
                            // the first shop entry, while each ShopBlock keeps its own index.
                            // Parsing fills this container and never the single shopBlock field.
                            if (shopBlocks == null) {
                                shopBlocks = ShopBlocks().apply {
                                    this.name = name
                                    this.sort = index
                                }
                            }
                            // The item filter matches the in_venue branch: a link plus an image or
                            // a title.
                            val shopBlock = ShopBlock().apply {
                                this.shopTitle = csBlock.title
                                this.name = name
                                this.sort = index

                                val csFields = csBlock.fields
                                if (csFields != null) {
                                    val items: MutableList<SimpleBlockItem> = ArrayList()
                                    for (item in csFields) {
                                        val img = item.image?.url
                                        val link = item.link
                                        val title = item.title
                                        if (link != null && (img != null || title != null)) {
                                            val simpleItem = SimpleBlockItem().apply {
                                                this.title = title
                                                this.iconUrl = img
                                                this.url = link
                                            }
                                            items.add(simpleItem)
                                        }
                                    }
                                    this.items = items
                                }
                            }

                            shopBlockItems.add(shopBlock)
                        }
                        "link_list" -> {
                            // Link lists are appended in array order, so several of them may
                            // coexist.
                            linkListBlocks.add(LinkListBlock.fromGson(csBlock, index))
                        }
                    }
                }

                // The games list is attached only after the loop, so it includes entries found
                // after the container was created. With no live entries liveGames stays null and
                // liveGamesBlock becomes null.
                liveGames?.games = liveGameItems
                homeConfig.liveGamesBlock = liveGames
                shopBlocks?.items = shopBlockItems
                homeConfig.shopBlocks = shopBlocks

                // With no link_list entries, the field keeps its null default instead of holding
                // an empty list.
                if (linkListBlocks.isNotEmpty()) {
                    homeConfig.linkListBlocks = linkListBlocks
                }
                return homeConfig
            }

        }

}

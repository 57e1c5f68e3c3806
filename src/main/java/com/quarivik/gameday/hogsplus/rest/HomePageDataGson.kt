/*
 * Reads a home page response made of typed blocks. It extracts two views from it: standalone
 * videos and categories. Each block's content type picks which settings class it is cast to. A
 * block whose settings don't cast to that class, or whose type is unknown, is skipped.
 */
package com.quarivik.gameday.hogsplus.rest

class HomePageDataGson {
    var data: HomePageGson? = null

    /**
     * A "video" block adds its own video, and a "card" block adds the video of its item. Each uses
     * the block's sort, or 0 if absent.
     */
    val videos: List<HogsVideo>
        get() {
            val vids = mutableListOf<HogsVideo>()
            data?.blocks?.data?.forEach {
                when (it.content?.type) {
                    "video" -> {
                        (it.content?.settings as? VideoContentSettingsGson)?.let { ivid ->
                            ivid.video?.let { vid ->
                                if (ivid.hide == false) {
                                    // For example, a visible video block with sort 3 adds one
                                    // HogsVideo with sort 3.
                                    vids.add(HogsVideo(vid, null, null, null, false, it.sort ?: 0))
                                }
                            }
                        }
                    }
                    "card" -> {
                        (it.content?.settings as? CardContentSettingsGson)?.let { cvid ->
                            if (cvid.hide == false) {
                                cvid.item?.video?.let { vid ->
                                    vids.add(HogsVideo(vid, null, null, null, false, it.sort ?: 0))
                                }
                            }
                        }
                    }
                }
            }
            return vids
        }

    /**
     * Each visible block of a known category type builds one HogsCategory. Results keep block
     * order.
     */
    val categories: List<HogsCategory>
        get() {
            val cats = mutableListOf<HogsCategory>()
            data?.blocks?.data?.forEach {
                // Unlike videos, a null hide counts as visible here. Only an explicit true hides
                // the block.
                if (it.content?.settings?.hide != true) {
                    val sort = it.sort ?: 0
                    // A block without an id gets -1 as the category id.
                    val blockId = it.id ?: -1L
                    val settings = it.content?.settings
                    when (it.content?.type) {
                        "best" -> (settings as? BestContentSettingsGson)?.getCategory(blockId, sort)
                        "all-access" -> (settings as? AllAccessContentSettingsGson)?.getCategory(blockId, sort)
                        "road" -> (settings as? RoadContentSettingsGson)?.getCategory(blockId, sort)
                        "grid-pagination" -> (settings as? GridPaginationContentSettingsGson)?.getCategory(blockId, sort)
                        "grid" -> (settings as? GridContentSettingsGson)?.getCategory(blockId, sort)
                        "podcasts" -> (settings as? PodcastsSettingsGson)?.getCategory(blockId, sort)
                        else -> null
                    }?.let { cat -> cats.add(cat) }
                }
            }
            return cats
        }
}

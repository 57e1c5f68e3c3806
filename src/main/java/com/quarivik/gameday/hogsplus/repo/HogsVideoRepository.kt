/*
 * Loads the Hogs menu, video details, recommendation lists and page layouts through the REST
 * client, sending each request with a user token from shared preferences and a user-agent string
 * read once at construction. Each public method returns an empty or null result without any
 * request when no token is stored. Exceptions are printed rather than thrown, and whatever was
 * gathered before the failure is returned. The two page builders sort the page's videos into a
 * cover video plus a remaining list, then make one more video request per category and keep only
 * the categories that got videos.
 */
package com.quarivik.gameday.hogsplus.repo

import android.content.Context
import android.content.SharedPreferences
import com.quarivik.gameday.hogsplus.rest.HogsCategory
import com.quarivik.gameday.hogsplus.rest.HogsHomePage
import com.quarivik.gameday.hogsplus.rest.HogsRestClient
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.hogsplus.rest.HogsVideoCategory
import com.quarivik.gameday.hogsplus.rest.HogsVideoDataGson
import com.quarivik.gameday.hogsplus.rest.HogsVideosDataGson
import com.quarivik.gameday.hogsplus.rest.MenuItemGson
import com.quarivik.gameday.hogsplus.rest.MenuResponseGson
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Utils

class HogsVideoRepository(context: Context) {
    private val restClient = HogsRestClient()
    /**
     * Nullable, so every token lookup goes through a safe call and yields null if no preferences
     * object was returned.
     */
    private val prefs: SharedPreferences? = Prefs.getPrefs(context)
    /**
     * Computed once here and passed unchanged to every request this repository makes.
     */
    private val userAgent = Utils.getFullUA(context)

    /**
     * Null when prefs is null or the "authUserToken" key is absent; callers treat that as signed
     * out and skip the network call.
     */
    private fun getUserToken() : String? {
        return prefs?.getString("authUserToken", null)
    }

    // items of the "header" menu section, without the root link
    suspend fun getMenu() : ArrayList<MenuItemGson> {
        val menuList = ArrayList<MenuItemGson>()
        val authUserToken = getUserToken() ?: return menuList
        var menuGson: MenuResponseGson? = null
        // A failed request leaves menuGson null, so the next block adds nothing and an empty list
        // is returned.
        try {
            menuGson = restClient.getMenu(authUserToken, userAgent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            // Only the first section whose target is "header" is read, and later ones with that
            // target are ignored; plain let runs even on null, hence the null check inside.
            menuGson?.data?.firstOrNull { it.target == "header" }?.items?.data.let { eachItems ->
                if (eachItems != null) {
                    for (item in eachItems) {
                        // Only an exact "/" is dropped: "/videos" is kept, and so is "" or "/ ".
                        if (item.link != "/") {
                            menuList.add(item)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return menuList
    }

    // get video details
    suspend fun getVideo(slug: String) : HogsVideo? {
        val authUserToken = getUserToken() ?: return null
        var videoGson: HogsVideoDataGson? = null
        try {
            // On failure videoGson stays null, so the method ends up returning null, the same
            // result as when there is no token.
            videoGson = restClient.getVideoDetails(authUserToken, slug, userAgent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            return videoGson?.video
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    // get recommended videos by the categories of the clicked video
    suspend fun getRecommendationsFor(video: HogsVideo) : List<HogsVideo> {
        val l = ArrayList<HogsVideo>()
        val authUserToken = getUserToken() ?: return l
        var videoGson: HogsVideosDataGson? = null
        try {
            // Categories with a null id are skipped; a video with no categories gives an empty id
            // list, which is still sent.
            val categoriesIdList = ArrayList<Long>()
            video.categories?.forEach { each: HogsVideoCategory ->
                each.id?.let { categoriesIdList.add(it) }
            }
            // Always page 1, newest created first, whatever the caller is viewing.
            videoGson = restClient.getVideos(authUserToken, categoriesIdList, page = 1, orderBy = "created_at", order = "desc", userAgent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            // Removes the given video by slug, so it never recommends itself; the result may be
            // empty if it was the only match.
            videoGson?.getVideos(1, true)?.filter { it.slug != video.slug } .let { eachItems ->
                if (eachItems != null) {
                    for (item in eachItems) {
                        l.add(item)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return l
    }

    // get the latest videos, excluding the one with the given slug
    suspend fun getRecommendationsFor(slug: String) : List<HogsVideo> {
        val l = ArrayList<HogsVideo>()
        val authUserToken = getUserToken() ?: return l
        var videoGson: HogsVideosDataGson? = null
        try {
            // No category ids are sent, so this list is not narrowed by the current video's
            // categories the way the other overload is.
            val categoriesIdList = emptyList<Long>()
            videoGson = restClient.getVideos(authUserToken, categoriesIdList, page = 1, orderBy = "created_at", order = "desc", userAgent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            // Same slug exclusion as the other overload, applied to the latest-created page 1.
            videoGson?.getVideos(1, true)?.filter { it.slug != slug } .let { eachItems ->
                if (eachItems != null) {
                    for (item in eachItems) {
                        l.add(item)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return l
    }

    // newest published videos first
    suspend fun getNewVideos(page: Int) : List<HogsVideo> {
        val l = ArrayList<HogsVideo>()
        val authUserToken = getUserToken() ?: return l
        var videoGson: HogsVideosDataGson? = null
        try {
            val categoriesIdList = emptyList<Long>()
            // Ordered by publish date rather than creation date, and the caller's page number is
            // passed both here and to getVideos below.
            videoGson = restClient.getVideos(authUserToken, categoriesIdList, page = page, orderBy = "published_at", order = "desc", userAgent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            // No slug filter here, so every parsed video of the page is returned.
            videoGson?.getVideos(page, true).let { eachItems ->
                if (eachItems != null) {
                    for (item in eachItems) {
                        l.add(item)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return l
    }

    /**
     * One try block covers every step, so a failure partway keeps what was already set on
     * hogsHomePage, e.g. the cover video, and returns it.
     */
    suspend fun getHogsHomePage() : HogsHomePage {
        val hogsHomePage = HogsHomePage()
        val authUserToken = getUserToken() ?: return hogsHomePage
        try {
            val homepageGson = restClient.getHomePage(authUserToken, userAgent)
            // Videos are ordered by their sort field before the first one is picked as cover.
            val sortedVideos: List<HogsVideo>? = homepageGson?.videos?.sortedBy { it.sort }
            sortedVideos?.let {
                if (it.isNotEmpty()) {
                    // With sorted videos [A, B, C], coverVideo is A and videos becomes [B, C]; a
                    // single video gives an empty list; no videos leaves both fields at their
                    // HogsHomePage defaults.
                    hogsHomePage.coverVideo = sortedVideos?.getOrNull(0)
                    val otherList = ArrayList<HogsVideo>()
                    var index = 1
                    while (index < it.size) {
                        sortedVideos?.getOrNull(index)?.let {
                            otherList.add(it)
                        }
                        index++
                    }
                    hogsHomePage.videos = otherList
                }
            }

            // The categories getter builds new objects on each read, so it is read once.
            val pageCategories = homepageGson?.categories
            pageCategories?.forEach {
                val categories = it.categories
                if (categories != null) {
                    // One request per category, run one after another; if one throws, the
                    // remaining categories are not filled and hogsHomePage.categories is never
                    // assigned.
                    val videosOfList = restClient.getVideos(authUserToken, categories, 1, "published_at", "desc", userAgent)
                    it.items = videosOfList?.getVideos(1, true)?.toMutableList()
                }
            }

            val notEmptyCategories = ArrayList<HogsCategory>()
            pageCategories?.forEach {
                // Drops categories whose items are null, which covers missing category ids or a
                // failed parse, as well as those with zero videos.
                if (it.items != null && it.items!!.size > 0) {
                    notEmptyCategories.add(it)
                }
            }
            // The kept categories are ordered by their own sort field, not by the order the server
            // listed them in.
            hogsHomePage.categories = notEmptyCategories.sortedBy { it.sort }.toMutableList()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return hogsHomePage
    }

    /**
     * Builds the same structure as getHogsHomePage, but from the page fetched for the given id.
     */
    suspend fun getHogsPage(id: String) : HogsHomePage {
        val hogsHomePage = HogsHomePage()
        val authUserToken = getUserToken() ?: return hogsHomePage
        try {
            // Trims, then strips a single leading slash: " /news " becomes "news", while "//news"
            // becomes "/news".
            val pageId = id.trim().let { if (it.startsWith("/")) it.removePrefix("/") else it }
            val homepageGson = restClient.getPage(authUserToken, pageId, userAgent)
            val sortedVideos: List<HogsVideo>? = homepageGson?.videos?.sortedBy { it.sort }
            sortedVideos?.let {
                if (it.isNotEmpty()) {
                    hogsHomePage.coverVideo = sortedVideos?.getOrNull(0)
                    val otherList = ArrayList<HogsVideo>()
                    var index = 1
                    while (index < it.size) {
                        sortedVideos?.getOrNull(index)?.let {
                            otherList.add(it)
                        }
                        index++
                    }
                    hogsHomePage.videos = otherList
                }
            }

            // The categories getter builds new objects on each read, so it is read once.
            val pageCategories = homepageGson?.categories
            pageCategories?.forEach {
                val categories = it.categories
                if (categories != null) {
                    val videosOfList = restClient.getVideos(authUserToken, categories, 1, "published_at", "desc", userAgent)
                    it.items = videosOfList?.getVideos(1, true)?.toMutableList()
                }
            }

            val notEmptyCategories = ArrayList<HogsCategory>()
            pageCategories?.forEach {
                if (it.items != null && it.items!!.size > 0) {
                    notEmptyCategories.add(it)
                }
            }
            // As on the home page, an exception earlier in this block leaves categories at its
            // default.
            hogsHomePage.categories = notEmptyCategories.sortedBy { it.sort }.toMutableList()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return hogsHomePage
    }

    companion object {
        const val TAG = "HogsVideoRepository"
    }
}

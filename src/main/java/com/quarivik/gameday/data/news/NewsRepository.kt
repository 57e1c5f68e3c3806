/*
 * Fetches news posts through the REST client and turns them into NewsHomeBlock items, building
 * sport and category filters from the sports DAO, the app config DAO and the home filter
 * preference. Every public method catches any exception, prints its stack trace, and returns null
 * or the list collected up to that point, so callers never get a thrown error. The feed methods
 * set dateTo one day after the current local date. The home feed takes sport names and icons from
 * the local sports table rather than from the response.
 */
package com.quarivik.gameday.data.news

import android.content.Context

import com.quarivik.gameday.data.database.ConfigDao
import com.quarivik.gameday.data.database.DBHelper
import com.quarivik.gameday.data.database.SportsDao
import com.quarivik.gameday.data.rest.NewsGson
import com.quarivik.gameday.data.rest.RestClient
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Utils

import org.threeten.bp.LocalDate

public class NewsRepository(context: Context) {
    private val restClient = RestClient()
    /**
     * Both DAOs come from the same DBHelper instance's database.
     */
    private val sportsDao: SportsDao = DBHelper.getInstance(context).database.sportsDao
    private val configDao: ConfigDao = DBHelper.getInstance(context).database.appConfigDao
    /**
     * prefs may be null; getNewsForHomeScreen then treats the filter as FILTER_MY_TEAMS.
     */
    private val prefs = Prefs.getPrefs(context)

    /**
     * Returns the raw post without mapping it, or null if the response or its data is missing or
     * the call throws.
     */
    suspend fun getVideoNews(id: Long): NewsGson? {
        return try {
            restClient.getNewsById(id)?.data
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    suspend fun getVideoNews(): List<NewsGson> {
        val blocks = mutableListOf<NewsGson>()
        val dateTo = LocalDate.now().plusDays(1)
        // Unlike the home feed, this never sends an empty sport list when sports exist: with
        // nothing selected, every stored sport id is used.
        val sports = getSportIds()
        val categories = getCategoryIds()
        try {
            val data = restClient.getNews(
                page = 1,
                sports = sports,
                categories = categories,
                dateTo = dateTo,
                postFormat = "video"
            )
            // A null response or null data leaves the list empty rather than failing.
            data?.data?.let { blocks.addAll(it) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return blocks
    }

    /**
     * Sport fields come from the response's own first sport category, not from the local sports
     * table, and page is always 1.
     */
    suspend fun getNewsById(id: Long): NewsHomeBlock? {
        try {
            val data = restClient.getNewsById(id)?.data ?: return null
            val sport = data.sport_categories?.firstOrNull()
            return NewsHomeBlock(
                newsId = data.id,
                sportId = sport?.id,
                newsCoverUrl = data.image?.image,
                newsTitle = data.title,
                newsUrl = data.permalink,
                sportName = sport?.name,
                newsDate = Utils.getLocalDateTime(data.date)?.toLocalDate(),
                postFormat = data.post_format,
                videoUrl = data.video?.data?.url,
                sportShortName = sport?.short_title,
                sportIconUrl = sport?.icon_url,
                page = 1
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Same endpoint as getVideoNews(id) but passes newsType = null explicitly.
     */
    suspend fun getNewsBy(id: Long): NewsGson? {
        try {
            return restClient.getNewsById(id = id, newsType = null)?.data
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    suspend fun getNewsForHomeScreen(page: Long, postFormat: String? = null): List<NewsHomeBlock> {
        // Home filter 0 restricts the news to the selected sports
        val filter = (prefs?.getInt(Prefs.PREF_HOME_FILTER, Prefs.FILTER_MY_TEAMS) ?: Prefs.FILTER_MY_TEAMS) == Prefs.FILTER_MY_TEAMS
        val blocks = mutableListOf<NewsHomeBlock>()
        val dateTo = LocalDate.now().plusDays(1)
        val sportModels = sportsDao.getSportItems()
        val allSports = sportModels.map { it.id }
        // With the filter off, an empty sport list is sent instead of the selected ids.
        val sports = sportsDao.getSelectedSports().map { it.id }.let { if (filter) it else listOf() }
        val config = configDao.getAppConfig()
        // Categories are added mobile-only first, then articles; a null config, a null field or a
        // value below 0 is skipped.
        val categories = mutableListOf<Long>()
        config?.mobileOnlyArticlesCategory?.let {
            if (it > -1) {
                categories.add(it)
            }
        }
        config?.articlesCategory?.let {
            if (it > -1) {
                categories.add(it)
            }
        }

        try {
            // Arguments are positional: page, sports, categories, a null fourth argument, then
            // dateTo.
            val data = restClient.getNews(
                page,
                sports,
                categories,
                null,
                dateTo,
                postFormat = postFormat
            )
            data?.data?.forEach { blocData ->
                var sport = blocData.sport_categories?.firstOrNull()
                // A post with no sport category gets sportId -1 and keeps sport null.
                var sportId = sport?.id ?: -1
                if (sportId > -1) {
                    // The response category is replaced by the local model with the same id; for
                    // example, response id 7 with no local sport 7 gives sportId 7 but null name,
                    // short name and icon.
                    sport = sportModels.find { sport -> sport.id == sportId }
                }
                blocks.add(
                    NewsHomeBlock(
                        newsId = blocData.id,
                        sportId = sportId,
                        newsCoverUrl = blocData.image?.image,
                        newsTitle = blocData.title,
                        newsUrl = blocData.permalink,
                        sportName = sport?.name,
                        newsDate = Utils.getLocalDateTime(blocData.date)?.toLocalDate(),
                        postFormat = blocData.post_format,
                        videoUrl = blocData.video?.data?.url,
                        sportShortName = sport?.short_title,
                        sportIconUrl = sport?.icon_url,
                        page = page
                    )
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // If mapping throws partway, the blocks already added are still returned.
        return blocks
    }

    suspend fun getNewsForSport(
        page: Long,
        sportId: Long,
        postFormat: String? = null
    ): List<NewsHomeBlock> {
        val blocks = mutableListOf<NewsHomeBlock>()
        val dateTo = LocalDate.now().plusDays(1)
        // Looked up once from the local table; if missing, every block has null sport name and
        // icon.
        val sport = sportsDao.getSport(sportId)
        val categories = mutableListOf<Long>()
        // Here articles is added before mobile-only, the reverse of the home feed, and
        // getAppConfig is read twice.
        configDao.getAppConfig()?.articlesCategory?.let {
            if (it > -1) {
                categories.add(it)
            }
        }
        configDao.getAppConfig()?.mobileOnlyArticlesCategory?.let {
            if (it > -1) {
                categories.add(it)
            }
        }
        try {
            restClient.getNews(
                page,
                listOf(sportId),
                categories,
                null,
                dateTo,
                postFormat = postFormat
            )?.data?.forEach { blocData ->
                blocks.add(
                    NewsHomeBlock(
                        newsId = blocData.id,
                        sportId = sportId,
                        newsCoverUrl = blocData.image?.image,
                        newsTitle = blocData.title,
                        newsUrl = blocData.permalink,
                        sportName = sport?.name,
                        newsDate = Utils.getLocalDateTime(blocData.date)?.toLocalDate(),
                        postFormat = blocData.post_format,
                        videoUrl = blocData.video?.data?.url,
                        sportShortName = sport?.short_title,
                        sportIconUrl = sport?.icon_url,
                        page = page
                    )
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return blocks
    }

    private suspend fun getSportIds(): List<Long> {
        val sportIds =
            sportsDao.getSelectedSports().map { it.id }.toMutableList()
        // Falls back to all stored sports only when nothing is selected.
        if (sportIds.isEmpty()) {
            sportIds.addAll(sportsDao.getSportItems().map { it.id })
        }
        return sportIds
    }

    private suspend fun getCategoryIds(): List<Long> {
        // A null config or field becomes -1 and is left out; for example, articlesCategory 12 with
        // no mobile-only value gives [12].
        val cat1 = configDao.getAppConfig()?.articlesCategory ?: -1
        val cat2 = configDao.getAppConfig()?.mobileOnlyArticlesCategory ?: -1
        val categoryIds = mutableListOf<Long>()
        if (cat1 > -1) {
            categoryIds.add(cat1)
        }
        if (cat2 > -1) {
            categoryIds.add(cat2)
        }
        return categoryIds
    }
}

/*
 * Lazily creates and keeps one database provider, download cache, download manager, HTTP data
 * source factory and notification helper, each built on first request and returned after that. The
 * manager depends on the others: getDownloadManager pulls in the database provider, the cache and
 * the data source factory. So whichever getter runs first creates what it needs.
 */
package com.quarivik.gameday.hogsplus.downloads

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.quarivik.gameday.utils.Utils
import java.io.File
import java.util.concurrent.Executors

/**
 * One download manager, cache and notification helper for the whole app: the download service,
 * the downloads tab, the episode screen and the player share them.
 */
object WMTDownloadUtil {
    private const val DOWNLOAD_CHANNEL_ID = "download_channel"
    private const val DOWNLOAD_DIRECTORY = "hogs_downloads"

    /**
     * All five start null and are set once; nothing here resets them.
     */
    private var databaseProvider: DatabaseProvider? = null
    private var downloadCache: Cache? = null
    private var downloadManager: DownloadManager? = null
    private var httpDataSourceFactory: HttpDataSource.Factory? = null
    private var downloadNotificationHelper: DownloadNotificationHelper? = null

    @Synchronized
    fun getHttpDataSourceFactory(context: Context): HttpDataSource.Factory {
        return httpDataSourceFactory ?: DefaultHttpDataSource.Factory()
            .setUserAgent(Utils.getFullUA(context))
            .also { httpDataSourceFactory = it }
    }

    @Synchronized
    fun getDownloadNotificationHelper(context: Context): DownloadNotificationHelper {
        return downloadNotificationHelper
            ?: DownloadNotificationHelper(context.applicationContext, DOWNLOAD_CHANNEL_ID)
                .also { downloadNotificationHelper = it }
    }

    @Synchronized
    fun getDownloadCache(context: Context): Cache {
        // SimpleCache locks its folder, so a second instance on hogs_downloads would throw and
        // this one must be reused. NoOpCacheEvictor never removes entries, so downloads stay until
        // they are deleted.
        return downloadCache ?: SimpleCache(
            File(context.applicationContext.filesDir, DOWNLOAD_DIRECTORY),
            NoOpCacheEvictor(),
            getDatabaseProvider(context)
        ).also { downloadCache = it }
    }

    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager {
        // All arguments use the application context, so the singleton holds no Activity;
        // downloader work runs on a pool of two threads.
        return downloadManager ?: DownloadManager(
            context.applicationContext,
            getDatabaseProvider(context),
            getDownloadCache(context),
            getHttpDataSourceFactory(context),
            Executors.newFixedThreadPool(2)
        ).also { downloadManager = it }
    }

    /**
     * Not synchronized itself, but only called from the synchronized getters, so it runs under the
     * same lock.
     */
    private fun getDatabaseProvider(context: Context): DatabaseProvider {
        return databaseProvider ?: StandaloneDatabaseProvider(context.applicationContext)
            .also { databaseProvider = it }
    }
}

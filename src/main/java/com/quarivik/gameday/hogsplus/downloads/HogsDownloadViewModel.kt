/*
 * Keeps a LiveData list of HogsDownload items that mirrors ExoPlayer's DownloadManager. A full
 * reload reads the download index on the IO dispatcher once at construction and then every four
 * seconds from a Timer. Between reloads, the DownloadManager.Listener callbacks patch a copy of
 * cachedDownloads for the one download that changed or was removed. Both paths decode each
 * request's data as JSON for the title, image URL and duration. Both then replace cachedDownloads
 * and post the new list while holding the view model's monitor. onCleared stops the timer and
 * detaches the listener.
 */
package com.quarivik.gameday.hogsplus.downloads

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarivik.gameday.hogsplus.model.HogsDownload
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.util.Util
import com.google.gson.JsonParser
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class HogsDownloadViewModel(application: Application) : AndroidViewModel(application), DownloadManager.Listener {
    val downloads = MutableLiveData<List<HogsDownload>>()

    private val mDownloadManager: DownloadManager
    /**
     * Last list that was posted; listener callbacks copy it instead of querying the index again,
     * so it must be replaced with every post.
     */
    private val cachedDownloads = mutableListOf<HogsDownload>()
    private val timer: Timer
    private val timerTask: TimerTask
    /**
     * Milliseconds between timer-driven reloads; also used as the delay before the first tick.
     */
    private val updatePeriod = 4000L

    init {
        mDownloadManager = WMTDownloadUtil.getDownloadManager(application.applicationContext)
        mDownloadManager.addListener(this)
        timerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer thread, but loadAllDownloads only launches a coroutine, so the
                // index query does not block the timer.
                loadAllDownloads()
            }
        }
        timer = Timer()

        // Immediate load so downloads has a value before the first timer tick, four seconds later.
        loadAllDownloads()

        timer.schedule(timerTask, updatePeriod, updatePeriod)
    }

    fun removeDownload(item: HogsDownload) {
        // The removal reaches the list later through onDownloadRemoved, which drops the item from
        // the list.
        mDownloadManager.removeDownload(item.slug)
    }

    override fun onCleared() {
        // Stops the periodic reloads and detaches the listener so the manager stops calling this
        // cleared view model.
        timer.cancel()
        mDownloadManager.removeListener(this)
        super.onCleared()
    }

    private fun loadAllDownloads() {
        viewModelScope.launch(Dispatchers.IO) {
            // Queries the index for seven states; the cursor is read on this IO thread and closed
            // after the loop.
            val cursor = mDownloadManager.downloadIndex.getDownloads(Download.STATE_DOWNLOADING, Download.STATE_COMPLETED, Download.STATE_FAILED, Download.STATE_QUEUED, Download.STATE_REMOVING, Download.STATE_RESTARTING, Download.STATE_STOPPED)
            val list = mutableListOf<HogsDownload>()
            if (cursor.moveToFirst()) {
                do {
                    val download = cursor.download
                    val id = download.request.id
                    // The request id stays the title when the data is empty, is not a JSON object,
                    // or has no title.
                    var title: String = id
                    var imageUrl: String? = null
                    var duration = ""
                    try {
                        // Any failure here, including a missing title, is printed and the defaults
                        // above are kept.
                        val datastring = Util.fromUtf8Bytes(download.request.data)
                        if (datastring != "") {
                            val data = JsonParser.parseString(datastring)
                            if (data.isJsonObject) {
                                title = data.asJsonObject.get("title").asString
                                // The inner try keeps an already-read title when imageUrl or
                                // duration is missing; a missing imageUrl also skips duration,
                                // which stays empty.
                                try {
                                    imageUrl = data.asJsonObject.get("imageUrl").asString
                                    duration = data.asJsonObject.get("duration").asString
                                } catch(e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Log.d("Downloads", "${download.request.id}: ${download.contentLength}")
                    // Percent is rounded to the nearest whole number, e.g. 42.6 becomes 43.
                    list.add(HogsDownload(download.request.id, download.state, title, imageUrl, download.percentDownloaded.roundToInt(), download.bytesDownloaded, duration))
                } while (cursor.moveToNext())
            }
            cursor.close()
            // Uses the same monitor as the @Synchronized callbacks, so a reload and a callback
            // cannot interleave while cachedDownloads is being replaced.
            synchronized(this@HogsDownloadViewModel) {
                cachedDownloads.clear()
                cachedDownloads.addAll(list)
                downloads.postValue(list)
            }
        }
    }

    /**
     * Runs when the manager reports a change to one download, rebuilding only that item.
     */
    @Synchronized
    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        var title: String = download.request.id
        val id = download.request.id
        // Copied so the list handed to observers is never the object that is later cleared and
        // refilled as cachedDownloads.
        val list = mutableListOf<HogsDownload>(*cachedDownloads.toTypedArray())
        val found = list.find { it.slug == id }

        var newItem: HogsDownload

        var imageUrl: String? = null
        var duration = ""
        try {
            val datastring = Util.fromUtf8Bytes(download.request.data)
            if (datastring != "") {
                val data = JsonParser.parseString(datastring)
                if (data.isJsonObject) {
                    title = data.asJsonObject.get("title").asString
                    try {
                        imageUrl = data.asJsonObject.get("imageUrl").asString
                        duration = data.asJsonObject.get("duration").asString
                    } catch(e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        newItem = HogsDownload(download.request.id, download.state, title, imageUrl, download.percentDownloaded.roundToInt(), download.bytesDownloaded, duration)

        // Replace the cached entry for this download, or append it if it is new
        if (found != null) {
            val idx = list.indexOf(found)
            if (idx > -1) {
                list[idx] = newItem
            }
        } else {
            list.add(newItem)
        }

        downloads.postValue(list)
        cachedDownloads.clear()
        cachedDownloads.addAll(list)
    }

    @Synchronized
    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        val id = download.request.id
        val list = mutableListOf<HogsDownload>(*cachedDownloads.toTypedArray())
        // An id that is not in the cache leaves the list unchanged, but the list is still posted
        // and stored.
        list.find { it.slug == id }.also {
            if (it != null) {
                list.remove(it)
            }
        }
        downloads.postValue(list)
        cachedDownloads.clear()
        cachedDownloads.addAll(list)
    }

    /**
     * The remaining listener callbacks are empty; only changes to and removals of single downloads
     * update the list.
     */
    override fun onDownloadsPausedChanged(
        downloadManager: DownloadManager,
        downloadsPaused: Boolean
    ) {
    }

    override fun onIdle(downloadManager: DownloadManager) {
    }

    override fun onInitialized(downloadManager: DownloadManager) {
    }

    override fun onRequirementsStateChanged(
        downloadManager: DownloadManager,
        requirements: Requirements,
        notMetRequirements: Int
    ) {
    }

    override fun onWaitingForRequirementsChanged(
        downloadManager: DownloadManager,
        waitingForRequirements: Boolean
    ) {
    }
}

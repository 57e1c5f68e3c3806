/*
 * Loads one episode by slug and exposes its video, recommendations and local download state as
 * LiveData. When online, it fetches the video and then its recommendations from the repository.
 * When offline, it falls back to a completed entry in the download index. Download state is
 * refreshed by DownloadManager callbacks filtered to this slug and by a Timer that rescans the
 * index every four seconds, until onCleared stops both. With an empty slug, nothing is loaded,
 * scheduled or registered.
 */
package com.quarivik.gameday.hogsplus.episode

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarivik.gameday.hogsplus.downloads.WMTDownloadUtil
import com.quarivik.gameday.hogsplus.model.HogsDownload
import com.quarivik.gameday.hogsplus.repo.HogsVideoRepository
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.utils.Response
import com.quarivik.gameday.utils.Utils
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EpisodeViewModel(private val slug: String, application: Application): AndroidViewModel(application),
    DownloadManager.Listener {
    val video = MutableLiveData<Response<HogsVideo>>()
    val recommendations = MutableLiveData<List<HogsVideo>>()
    private val repo: HogsVideoRepository
    private val mDownloadManager: DownloadManager
    private val connMgr: ConnectivityManager
    val download = MutableLiveData<HogsDownload?>()
    private val timerTask: TimerTask
    private val timer : Timer
    /**
     * In milliseconds; it sets both the delay before the first timer run and the gap between runs.
     */
    private val updatePeriod = 4000L

    init {
        repo = HogsVideoRepository(application.applicationContext)
        mDownloadManager = WMTDownloadUtil.getDownloadManager(application.applicationContext)
        connMgr = application.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        timerTask = object : TimerTask() {
            override fun run() {
                updateLocalDownload()
            }
        }
        timer = Timer()

        Log.d("EpisodeViewModel","slug=$slug")
        if(slug != "") {
                if (Utils.isNetworkAvailable(connMgr)) {
                // postValue is needed because this coroutine runs on the IO dispatcher, off the
                // main thread.
                viewModelScope.launch(Dispatchers.IO) {
                    video.postValue(Response.loading(null))
                    val fetchedVideo = repo.getVideo(slug)
                    video.postValue(Response.success(fetchedVideo))
                    // Recommendations depend on the fetched video, so they are requested only
                    // after it arrives and never for null.
                    if (fetchedVideo != null) {
                        val recs = repo.getRecommendationsFor(fetchedVideo)
                        recommendations.postValue(recs)
                    }
                }
            } else {
                    // Offline: fall back to a completed local download of this episode
                    viewModelScope.launch(Dispatchers.IO) {
                    video.postValue(Response.loading(null))
                    val dl = mDownloadManager.downloadIndex.getDownload(slug)
                    if (dl != null) {
                        // A download that has not completed leaves video stuck at loading, because
                        // no later value is posted.
                        if (dl.state == Download.STATE_COMPLETED) {
                            val hogsVideo = HogsDownload.fromDownload(dl).getHogsVideo()
                            video.postValue(Response.success(hogsVideo))
                        }
                    }
                }
            }

            // This immediate scan fills download before the first timer tick, which only comes
            // after updatePeriod.
            updateLocalDownload()
            mDownloadManager.addListener(this)
             timer.schedule(timerTask, updatePeriod, updatePeriod)
        }
    }

    private fun updateLocalDownload() {
        viewModelScope.launch(Dispatchers.IO) {
            var dowloadForVideo: HogsDownload? = null
            // Seven states are queried, and the cursor is walked until the first entry whose
            // request id equals the slug.
            val downloadCursor = mDownloadManager.downloadIndex.getDownloads(
                Download.STATE_DOWNLOADING,
                Download.STATE_COMPLETED,
                Download.STATE_FAILED,
                Download.STATE_QUEUED,
                Download.STATE_REMOVING,
                Download.STATE_RESTARTING,
                Download.STATE_STOPPED
            )
            if (downloadCursor.moveToFirst()) {
                do {
                    val dl = downloadCursor.download
                    if (dl.request.id == slug) {
                        dowloadForVideo = HogsDownload.fromDownload(dl)
                        break
                    }
                } while (downloadCursor.moveToNext())
            }
            // The cursor is closed whether or not a match was found; when none matched, null is
            // posted.
            downloadCursor.close()
            download.postValue(dowloadForVideo)
        }
    }

    /**
     * Reads the slug from the latest loaded video, not from the constructor, so it returns null
     * until a video has loaded.
     */
    fun getSlug(): String? = video.value?.mData?.slug

    /**
     * The manager reports every download, so the id check drops updates that belong to other
     * episodes.
     */
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        if (download.request.id == slug) {
            val dl = HogsDownload.fromDownload(download)
            this.download.postValue(dl)
        }
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        if (download.request.id == slug) {
            this.download.postValue(null)
        }
    }

    override fun onIdle(downloadManager: DownloadManager) {
    }

    /**
     * Cancelling the timer stops further rescans, and removing the listener stops callbacks to
     * this cleared instance.
     */
    override fun onCleared() {
        timer.cancel()
        mDownloadManager.removeListener(this)
        super.onCleared()
    }
}

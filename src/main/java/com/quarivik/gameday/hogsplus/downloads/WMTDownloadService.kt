/*
 * Runs ExoPlayer downloads as a foreground service. The base DownloadService asks
 * getDownloadManager for the manager, getScheduler for a platform job scheduler that resumes work,
 * and getForegroundNotification for the progress notice shown while downloads run. The progress
 * notice uses id 1. Completion and failure notices come from the attached listener and start at id
 * 2.
 */
package com.quarivik.gameday.hogsplus.downloads

import android.app.Notification
import com.quarivik.gameday.R
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Scheduler

class WMTDownloadService :
        DownloadService(
                FOREGROUND_NOTIFICATION_ID,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                "download_channel",
                R.string.exoplayer_download_channel_name,
                R.string.exoplayer_download_channel_desc
        ) {

    override fun getDownloadManager(): DownloadManager{
        val downloadManager = WMTDownloadUtil.getDownloadManager(this)
        val downloadNotificationHelper = WMTDownloadUtil.getDownloadNotificationHelper(this)
        // Starting the listener's ids at FOREGROUND_NOTIFICATION_ID + 1 keeps completion and
        // failure notices from overwriting the foreground progress notification.
        downloadManager.addListener(
            TerminalStateNotificationHelper(
                this,
                downloadNotificationHelper,
                FOREGROUND_NOTIFICATION_ID + 1
            )
        )
        return downloadManager
    }

    override fun getScheduler(): Scheduler? {
        // JOB_ID names the job that PlatformScheduler registers with the platform's job scheduler.
        return PlatformScheduler(this, JOB_ID)
    }

    override fun getForegroundNotification(
        downloads: List<Download>,
        notMetRequirements: Int
    ): Notification {
        // Progress is built from the downloads list and the not-met requirement flags that
        // DownloadService passes in on each update.
        return WMTDownloadUtil.getDownloadNotificationHelper(this)
            .buildProgressNotification(
                this,
                R.drawable.ic_round_download_24,
                null,
                null,
                downloads,
                notMetRequirements
            )
    }

    companion object {
        const val JOB_ID = 1
        const val FOREGROUND_NOTIFICATION_ID = 1
    }
}

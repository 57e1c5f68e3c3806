/*
 * Follows one download from start to end against HogsApiReplacement. It chooses a resolution in
 * the dialog the episode screen offers, runs WMTDownloadService by hand from the intent the app
 * started, and finds the episode in the Downloads tab. It then opens the episode with the network
 * off and deletes it only after the confirmation dialog. The download index from WMTDownloadUtil,
 * keyed by the episode slug, is the shared state that each step checks. @After releases the
 * download manager and cache, so the next test starts without them.
 */
package com.quarivik.gameday.hogsplus

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.offline.Download
import com.quarivik.gameday.R
import com.quarivik.gameday.hogsplus.downloads.WMTDownloadService
import com.quarivik.gameday.hogsplus.downloads.WMTDownloadUtil
import com.quarivik.gameday.stubs.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Downloads: the resolution choice, the download service, the Downloads tab, delete, the offline episode. */
@RunWith(RobolectricTestRunner::class)
class HogsDownloadsTest {
    private val api = HogsApp.startApi()

    @After
    fun stop() {
        api.close()
        HogsApp.resetDownloads()
    }

    @Test
    fun downloadIsListedPlaysOfflineAndIsDeletedAfterTheDialog() {
        HogsApp.signIn()
        val c = HogsApp.openEpisodeFromNewReleases("Football story 27")
        HogsApp.click(c, "Download")
        // DownloadHelper reads the HLS variants and offers their resolutions
        assertTrue(StartApp.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // These are the two offered resolutions, in list order.
        assertEquals(listOf("360p", "720p"), (0 until dialog.listView!!.adapter.count).map { dialog.listView!!.adapter.getItem(it).toString() })
        // Clicking position 0 picks the 360p option.
        dialog.listView!!.performItemClick(null, 0, 0)

        // the episode hands the request to WMTDownloadService, which downloads it
        val intent = shadowOf(HogsApp.app).nextStartedService
        assertEquals(WMTDownloadService::class.java.name, intent.component?.className)
        // Robolectric records started services without running them, so the service is built and
        // started by hand from the same intent.
        Robolectric.buildService(WMTDownloadService::class.java, intent).create().startCommand(0, 1)
        val index = WMTDownloadUtil.getDownloadManager(HogsApp.app).downloadIndex
        // The download runs in the background, so the test allows up to 30000 ms for its state to
        // reach completed.
        assertTrue(StartApp.waitUntil(30000) { index.getDownload("football-story-27")?.state == Download.STATE_COMPLETED })
        assertTrue(StartApp.waitUntil { "Downloaded" in HogsApp.texts(c) })

        // the Downloads tab lists it
        HogsApp.nav(c).popBackStack(R.id.homeHogsFragment, false)
        (c.get().findViewById<ViewGroup>(R.id.hogs_bottom_navigation)!!.getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.hogsDownloadsFragment })
        val list = HogsApp.view<RecyclerView>(c, R.id.list_downloads)
        // There must be exactly one row, and it must hold the title. On failure, the rows become
        // the error message.
        assertTrue(StartApp.waitUntil { HogsApp.rows(list).map { "Football story 27" in it } == listOf(true) } || throw AssertionError(HogsApp.rows(list).toString()))

        // off line, the episode is built from the completed download
        HogsApp.online(false)
        HogsApp.click(c, "Football story 27")
        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.episodeFragment })
        assertTrue(StartApp.waitUntil { "Football story 27" in HogsApp.texts(c) && "Downloaded" in HogsApp.texts(c) })
        HogsApp.online(true)

        // delete: only after the dialog's OK
        HogsApp.nav(c).popBackStack()
        assertTrue(StartApp.waitUntil { HogsApp.destination(c) == R.id.hogsDownloadsFragment })
        val rows = HogsApp.view<RecyclerView>(c, R.id.list_downloads)
        // rows() is called for its layout side effect, so that a view holder exists at position 0.
        HogsApp.rows(rows)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.view_background)!!.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.isShowing)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The download leaves the index first, and then the list empties.
        assertTrue(StartApp.waitUntil { index.getDownload("football-story-27") == null })
        assertTrue(StartApp.waitUntil { rows.adapter!!.itemCount == 0 })
    }
}

/*
 * Plays one video by slug in an ExoPlayer and then moves on through a queue of recommended videos.
 * On creation, loadVideoDetails plays a completed offline download when there is no network, or
 * otherwise loads details from the repository. It then builds a slug queue from the current video
 * plus its recommendations, preloads the next entry and starts HLS playback on the main thread.
 * When playback ends, a 10-second countdown posts ticks to LiveData, and the next video is loaded
 * automatically unless stopTimerPlayNextVideo started it first; the synchronized stopTimerFired
 * flag decides which path runs. Subtitles are shown or hidden by enabling the text renderer in the
 * track selector.
 */
package com.quarivik.gameday.hogsplus.player

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarivik.gameday.hogsplus.downloads.WMTDownloadUtil
import com.quarivik.gameday.hogsplus.repo.HogsVideoRepository
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.utils.Response
import com.quarivik.gameday.utils.SingleLiveEvent
import com.quarivik.gameday.utils.Utils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.MimeTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker

/**
 * Serves as its own Player.Listener: it is registered in init and removed in onCleared just before
 * the player is released.
 */
class PlayerViewModel(

    slug: String,
    application: Application
) :
    AndroidViewModel(application),
    Player.Listener {

    companion object {
        const val TAG = "PlayerViewModel"
        const val UserAgent =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3687.2 Safari/537.36"
    }

    /**
     * Read by checkSubs every time the player reaches STATE_READY, so it decides whether captions
     * start shown for each video and again after rebuffering.
     */
    var subtitlesPref = false

    /**
     * Volatile because it is reassigned on the main thread (stopTimerPlayNextVideo) and on IO (the
     * auto-advance coroutine), and read on IO by loadVideoDetails; an empty slug makes
     * loadVideoDetails do nothing.
     */
    @Volatile
    private var slug: String
    /**
     * Not tied to viewModelScope, so onCleared cancels it explicitly.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val repoVideo: HogsVideoRepository = HogsVideoRepository(application.applicationContext)

    private val trackSelector: DefaultTrackSelector
    private val downloadCache: Cache
    private val cacheFactory: CacheDataSource.Factory
    private val exoPlayer: ExoPlayer
    private val connMgr: ConnectivityManager
    private val mDownloadManager: DownloadManager

    /**
     * Holds slugs: index 0 is the video the queue was built for, followed by its recommendations
     * minus any with the same slug.
     */
    private val videoQueue = arrayListOf<String>()

    // position in videoQueue
    private var currentPositionInQueue = -1;
    private var firstTimeLoad = true //send the view event on first load only

    /**
     * -1 means no text renderer was found, 0 means captions are hidden and 1 means they are shown;
     * toggleSubtitles branches on this value.
     */
    val subsState: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Volume from before the last mute, restored by toggleMuted; it stays 0 until the first mute.
     */
    private var savedVolume = 0.0f
    /**
     * Shared by the manual skip and the delayed auto-advance, always accessed under the
     * ViewModel's monitor, so only one of them loads the next video per countdown.
     */
    private var stopTimerFired = false

    /**
     * Created at construction and ticking from then on; startTicker cancels and replaces it before
     * each countdown.
     */
    internal var tickerChannel =
        ticker(delayMillis = 1_000, initialDelayMillis = 0, mode = TickerMode.FIXED_DELAY)

    /**
     * Parent of ioTickerScope, so cancelling it in onCleared stops any countdown loop that is
     * still running.
     */
    private val tickerJob = Job()
    private val ioTickerScope = CoroutineScope(Dispatchers.IO + tickerJob)

    val videoEntity: MutableLiveData<Response<HogsVideo>> = MutableLiveData()
    val playbackState: MutableLiveData<Int> = MutableLiveData()

    // next video to show on the timer screen, null hides it
    val nextVideoEntityEvent = SingleLiveEvent<HogsVideo?>()
    private var currentVideoEntity: HogsVideo? = null

    //preloaded next video to play
    internal var nextVideoEntity: HogsVideo? = null

    // countdown second and title of the next video
    val updateNextVideoTicker = MutableLiveData<Pair<Int, String>>()

    // posted when there is no next video to play
    val endOfQueueEvent = SingleLiveEvent<Int>()

    /**
     * The cache factory is built before the player because the player's media source factory reads
     * through it, and the listener is attached before the first load is launched so no state
     * change is missed.
     */
    init {


        this.slug = slug

        val httpDataSourceFactory = WMTDownloadUtil.getHttpDataSourceFactory(
            application.applicationContext
        )

        downloadCache = WMTDownloadUtil.getDownloadCache(application.applicationContext)
        // A null write sink makes the cache read-only: completed downloads are served from it, but
        // streamed data is not written into it.
        cacheFactory = CacheDataSource.Factory()
            .setCache(downloadCache)
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
            .setCacheWriteDataSinkFactory(null)

        trackSelector = DefaultTrackSelector(application.applicationContext)
        exoPlayer =
            ExoPlayer.Builder(application.applicationContext)
                .setMediaSourceFactory(DefaultMediaSourceFactory(cacheFactory))
                .setTrackSelector(trackSelector)
                .build()

        connMgr =
            application.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // offline
        mDownloadManager = WMTDownloadUtil.getDownloadManager(application.applicationContext)

        exoPlayer.addListener(this)
        exoPlayer.addAnalyticsListener(EventLogger(trackSelector))

        // loadVideoDetails suspends on repository calls, so it runs on the IO scope rather than
        // the main thread.
        ioScope.launch {
            loadVideoDetails()
        }
    }

    /**
     * Counts out the countdown: the first tick arrives at once (no initial delay), then one per
     * second, posting (0, title) through (9, title); the loop breaks when count reaches 10, about
     * the 10 seconds that showNextVideoTimerScreen waits. The title falls back to "Video" when
     * nothing is preloaded.
     */
    private fun startTicker() {

        Log.d("TickerSec", "startTicker")

        // Stops any countdown still iterating the old channel, so two loops never post to
        // updateNextVideoTicker at once.
        tickerChannel.cancel()
        tickerChannel =
            ticker(delayMillis = 1_000, initialDelayMillis = 0, mode = TickerMode.FIXED_DELAY)

        ioTickerScope.launch {
            var count = 0
            for (event in tickerChannel) {
                val name = nextVideoEntity?.title ?: "Video"
                updateNextVideoTicker.postValue(Pair(count, name))

                Log.d("PlayerViewModel", "$count - ticker")

                count++

                if (count > 9) {
                    break
                }
            }

            // Hops to the main scope to cancel the now-finished channel.
            viewModelScope.launch {
                Log.d("PlayerViewModel", "stopping ticker")
                stopTicker()
            }
        }
    }

    /**
     * Cancelling a channel that is already cancelled has no further effect, so the many callers
     * need not check its state.
     */
    internal fun stopTicker() {

        try {
            tickerChannel.cancel()
            Log.d("TickerSec", "stopped ticker")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun onPause() {

        // Only pauses; the player keeps its media and can resume from the same position.
        exoPlayer.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    //returns true if the player is muted now
    fun toggleMuted(): Boolean {

        // Example: at volume 0.8, the first call stores 0.8, mutes and returns true; the next call
        // restores 0.8 and returns false.
        val volume = exoPlayer.volume

        return if (volume > 0.0f) {
            savedVolume = volume
            exoPlayer.volume = 0.0f
            true
        } else {
            exoPlayer.volume = savedVolume
            false
        }
    }


    /**
     * Called on each STATE_READY; it finds the first text renderer and applies subtitlesPref to
     * it, or posts -1 when there is none.
     */
    private fun checkSubs() {

        var subtitleRenderIndex = -1
        // currentMappedTrackInfo is null before tracks are mapped, which leaves the index at -1.
        trackSelector.currentMappedTrackInfo?.let { mappedTrackInfo ->
            for (i in 0 until mappedTrackInfo.rendererCount) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    subtitleRenderIndex = i
                    Log.d("CCFeature", "track #$i: subtitles")
                    break
                }
            }
        }

        if (subtitleRenderIndex > -1) {
            if (subtitlesPref) {
                subsState.postValue(1)
                showSubs()
            } else {
                subsState.postValue(0)
                hideSubs()
            }
        } else {
            //no subtitle
            subsState.postValue(-1)

        }
    }

    //render subs overlay
    private fun showSubs() {

        var subtitleRenderIndex = -1
        trackSelector.currentMappedTrackInfo?.let { mappedTrackInfo ->
            for (i in 0 until mappedTrackInfo.rendererCount) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    subtitleRenderIndex = i
                    Log.d("CCFeature", "track #$i: subtitles")
                    break
                }
            }
        }

        if (subtitleRenderIndex > -1) {

            // Enabling the renderer and clearing overrides lets default selection pick the caption
            // track, which getMediaSource flags with SELECTION_FLAG_DEFAULT.
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setRendererDisabled(subtitleRenderIndex, false)
                    .clearSelectionOverrides()
                    .build()
            )
            subsState.postValue(1)
        } else {
            Log.d("CCFeature", "subtitles track not found")
        }

    }


    private fun hideSubs() {

        var subtitleRenderIndex = -1
        trackSelector.currentMappedTrackInfo?.let { mappedTrackInfo ->
            for (i in 0 until mappedTrackInfo.rendererCount) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    subtitleRenderIndex = i
                    Log.d("CCFeature", "track #$i: subtitles")
                    break
                }
            }
        }

        if (subtitleRenderIndex > -1) {

            // Disabling the whole text renderer hides captions without touching the audio or video
            // selections.
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setRendererDisabled(subtitleRenderIndex, true)
                    .clearSelectionOverrides()
                    .build()
            )
            subsState.postValue(0)
        } else {
            Log.d("CCFeature", "subtitles track not found")
        }
    }

    fun toggleSubtitles(): Boolean {

        // Only state 0 (hidden) leads to showing; 1, -1 or no value yet all call hideSubs, which
        // just logs when no text renderer exists.
        val shouldShowSubtitles = subsState.value == 0
        return if (shouldShowSubtitles) {

            showSubs()
            true
        } else {

            hideSubs()
            false
        }
    }

    internal suspend fun loadVideoDetails() {

        // The offline lookup uses the slug as the download id and plays only completed downloads;
        // otherwise nothing is posted.
        if (slug != "") {

            if (!Utils.isNetworkAvailable(connMgr)) {

                // offline

                val download = mDownloadManager.downloadIndex.getDownload(slug)
                if (download != null && download.state == Download.STATE_COMPLETED) {

                    // The player is driven on the main thread, so this switches from IO to
                    // viewModelScope.
                    viewModelScope.launch {

                        val mediaItem = download.request.toMediaItem()

                        // Offline there are no details to show, so success carries null.
                        videoEntity.postValue(Response.success(null))

                        exoPlayer.setMediaItem(mediaItem)
                        exoPlayer.playWhenReady = true
                        exoPlayer.prepare()
                    }
                }
            } else {

                loadVideoWithRecommendations()
            }
        }
    }


    /**
     *  - load video details
     *  - add current video slug and its recommendations to the video queue
     *  - preload the next video in the queue
     *  - start playback of the current video
     */
    internal suspend fun loadVideoWithRecommendations() {

        // Downloading the videoQueue and recommendations happens on the caller's IO coroutine;
        // only LiveData posts cross threads here.
        videoEntity.postValue(Response.loading(null))

        val videoEntityTmp = repoVideo.getVideo(slug)
        currentVideoEntity = videoEntityTmp

        // The queue is built only on the first online load; later loads of next videos reuse it.
        // Example: current slug "a" with recommendations [b, a, c] gives queue [a, b, c] and
        // position 0.
        if (currentPositionInQueue == -1) {

            // re-new video queue
            videoQueue.clear()

            // If the repository returns null, the queue stays empty but the position still becomes
            // 0.
            videoEntityTmp?.slug?.let {
                videoQueue.add(it)
            }
            currentPositionInQueue = 0

            // pull recommendations and add to video queue
            videoEntityTmp?.let {

                val recommendationList = repoVideo.getRecommendationsFor(it)
                if (recommendationList.isNotEmpty()) {

                    for (rec in recommendationList) {
                        if (rec.slug != it.slug) {
                            videoQueue.add(rec.slug)
                        }
                    }
                }
            }
        }

        videoEntity.postValue(Response.success(videoEntityTmp))

        preloadNextVideoEntity()

        // Clears the countdown screen and starts playback on the main thread.
        viewModelScope.launch {
            nextVideoEntityEvent.postValue(null)
            videoEntityTmp?.let {
                prepareAndPlay(it, null)
            }
        }
    }

    //preload video from videoqueue
    internal suspend fun preloadNextVideoEntity() {

        // Example: with queue [a, b, c], position 0 preloads b and position 2 clears
        // nextVideoEntity.
        if (currentPositionInQueue > -1 && videoQueue.isNotEmpty()) {

            // getOrNull yields null past the end of the queue, and then the next video is cleared.
            nextVideoEntity = videoQueue.getOrNull(currentPositionInQueue + 1)?.let {

                repoVideo.getVideo(it)
            }
        }
    }


    internal fun prepareAndPlay(videoTmp: HogsVideo, localInfo: MediaStore.Video?) {

        if (exoPlayer.isPlaying) {

            // block next video playing if one is currently playing
            return
        }

        val mediaSource = getMediaSource(videoTmp)

        // A null source comes only from a URI that fails to parse, and it is reported as the end
        // of the queue.
        if (mediaSource != null) {

            // The view event is sent for the first video played by this ViewModel only.
            if (firstTimeLoad) {
                sendVideoViewEvent(videoTmp.slug, videoTmp.title)
                firstTimeLoad = false
            }

            exoPlayer.playWhenReady = true
            exoPlayer.setMediaSource(mediaSource, 0L * 1000) // always starts from the beginning
            exoPlayer.prepare()

        } else {

            endOfQueueEvent.postValue(1)
        }
    }


    /**
     * Every stream is built as HLS through the read-only cache; when captionsUrl is set, a WebVTT
     * track labelled "en" is merged alongside it.
     */
    private fun getMediaSource(video: HogsVideo): BaseMediaSource? {

        val streamUrl = video.streamUrl

        Log.d(TAG, "Video stream: $streamUrl")
        val mediaUri = try {
            Uri.parse(streamUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        val subtitleUri: Uri? = video.captionsUrl?.let { Uri.parse(it) }

        var subtitleConfiguration: MediaItem.Subtitle? = null
        subtitleUri?.let {
            subtitleConfiguration = MediaItem.Subtitle(
                it,
                MimeTypes.TEXT_VTT,
                "en",
                C.SELECTION_FLAG_DEFAULT
            )
        }

        val mediaItemBuilder = MediaItem.Builder()
        mediaItemBuilder.setUri(mediaUri)

        val mediaItem = mediaItemBuilder.build()

        // the HLS stream is merged with the captions track when there is one
        val mediaSource: BaseMediaSource = subtitleConfiguration?.let {

            val mediaSourceProcessed =
                HlsMediaSource.Factory(cacheFactory)
                    .createMediaSource(mediaItem)

            val subtitleMediaSource =
                SingleSampleMediaSource.Factory(cacheFactory)
                    .createMediaSource(subtitleConfiguration!!, 0)

            MergingMediaSource(mediaSourceProcessed, subtitleMediaSource)

        } ?: run {

            HlsMediaSource.Factory(cacheFactory).createMediaSource(mediaItem)
        }

        return mediaSource
    }

    /**
     * Logs the state name, reacts to ENDED and READY, and posts the raw state for the UI.
     */
    override fun onPlaybackStateChanged(state: Int) {

        val stateString: String = when (state) {
            Player.STATE_IDLE -> "Idle"
            Player.STATE_BUFFERING -> "Buffering"
            Player.STATE_READY -> "Ready"
            Player.STATE_ENDED -> "Ended"
            else -> "Unknown"
        }

        Log.d("PlayerViewModel", stateString)

        when (state) {
            Player.STATE_ENDED -> {

                // Duration is in milliseconds; dividing by 1000 gives whole seconds.
                val durationSec = exoPlayer.duration / 1000
                ioScope.launch {

                }
                currentVideoEntity?.title

                // ENDED starts the countdown (or reports the end of the queue when offline).
                showNextVideoTimerScreen()
            }

            Player.STATE_READY -> {
                // Tracks are mapped by READY, so the subtitle renderer can be found here.
                checkSubs()
            }
        }

        playbackState.postValue(state)
    }


    /**
     * Lets the user skip the countdown: setting the flag makes the pending auto-advance skip its
     * load, and the ticker and timer screen are cleared before the next slug is loaded.
     */
    fun stopTimerPlayNextVideo() {

        synchronized(this) {
            stopTimerFired = true
        }

        stopTicker()
        nextVideoEntityEvent.postValue(null)
        // With nothing preloaded the slug becomes empty, so loadVideoDetails loads nothing.
        slug = nextVideoEntity?.slug ?: ""

        ioScope.launch {
            loadVideoDetails()
        }
    }


    private fun showNextVideoTimerScreen() {

        // Offline, recommendations cannot be fetched, so the queue is treated as finished.
        if (!Utils.isNetworkAvailable(connMgr)) {

            endOfQueueEvent.postValue(1)
        } else {

            // start ticker, show the next video and play it after 10 seconds
            // unless the timer was stopped meanwhile

            synchronized(this) {
                stopTimerFired = false
            }
            startTicker()

            // handleNextVideo advances the queue position before the wait, so the next
            // preloadNextVideoEntity targets the video after the one about to play.
            ioScope.launch {
                handleNextVideo()

                delay(10_000) //10sec stop timer

                // stopTimerPlayNextVideo sets stopTimerFired when the next video is started early,
                // so this automatic load is skipped. This load sets the flag too, and the flag is
                // cleared when the next countdown starts.
                val autoAdvance = synchronized(this@PlayerViewModel) {
                    (!stopTimerFired).also { stopTimerFired = true }
                }
                if (autoAdvance) {
                    stopTicker()
                    nextVideoEntityEvent.postValue(null)
                    slug = nextVideoEntity?.slug ?: ""
                    loadVideoDetails()
                }
            }
        }

    }

    /**
     * Posts the preloaded next video, or preloads it first if there is none yet.
     * Signals the end of the queue when no next video is available.
     */
    internal suspend fun handleNextVideo() {

        nextVideoEntity?.let {

            nextVideoEntityEvent.postValue(it)

            // Advancing here means the load of this video preloads the entry one further along.
            currentPositionInQueue++
        } ?: run {

            // Preloads with the old position (the entry after the current one), then advances to
            // match.
            preloadNextVideoEntity()
            currentPositionInQueue++

            nextVideoEntity?.let {

                nextVideoEntityEvent.postValue(it)
            } ?: run {

                // no more videos in queue
                endOfQueueEvent.postValue(1)
            }
        }
    }


    fun setupPlayerView(playerView: PlayerView) {

        // Only attaches the player; the view does not own it, and onCleared releases it.
        playerView.player = exoPlayer
    }


    private fun updateVideoBookmark(slug: String, position: Long) {

        exoPlayer.duration
        exoPlayer.currentPosition
    }

    // -----------------------------------------------------------------------------------------
    // LIFE CYCLE

    override fun onCleared() {

        // Position is in milliseconds; it is divided by 1000 below.
        val currentPosSec = exoPlayer.currentPosition
        val title = currentVideoEntity?.title ?: ""
        if (slug != "" && title != "") {

            updateVideoBookmark(slug, currentPosSec / 1000)
        }

        // The ticker, its job and the IO scope are cancelled before release, so pending countdown
        // and auto-advance coroutines stop first.
        stopTicker()
        tickerJob.cancel()
        ioScope.cancel()

        exoPlayer.removeListener(this)
        exoPlayer.release()

        super.onCleared()
    }

    private fun sendVideoViewEvent(slug: String, title: String?) {

    }
}

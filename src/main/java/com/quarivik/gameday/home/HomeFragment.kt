/*
 * Shows the home feed, a list of mixed content blocks that HomeViewModel2 supplies through
 * LiveData, and switches between a full-screen spinner, the list and the refresh indicators
 * according to the view model's loading state. The adapter gets one callback per kind of block.
 * Each callback turns a tap into an analytics event followed by a navigation action, an external
 * intent or a file download. While the fragment is started it listens for preference changes and
 * for the activity's page-mode toggle, and passes the chosen mode to the view model; while it is
 * resumed, live-game refreshing keeps running. Image and PDF links are downloaded on an IO
 * coroutine under a shared mutex, then opened on the main thread through a FileProvider URI.
 */
package com.quarivik.gameday.home

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.MainActivity
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentHomeBinding
import com.quarivik.gameday.hogsplus.HogsPlusMainActivity
import com.quarivik.gameday.home.homeadapters.HomeAdapter
import com.quarivik.gameday.model.EventHomeBlock
import com.quarivik.gameday.model.HOME_PAGE_MODE
import com.quarivik.gameday.model.NewsHomeBlock
import com.quarivik.gameday.model.PodcastHomeBlock
import com.quarivik.gameday.model.SimpleBlockItem
import com.quarivik.gameday.model.SportScheduleBlock
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.TabFragment
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.utils.VerticalSpacing
import com.quarivik.gameday.utils.WorkaroundLLM
import com.cueaudio.live.CUEActivity
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Registered as a SharedPreferences listener only between onStart and onStop, so preference
 * changes made while the fragment is stopped are not seen here.
 */
class HomeFragment : TabFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter below throws whenever this
     * is null.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Kept as a field so scrollToTop can call smoothScrollToPosition on it; it stays null until
     * the first onCreateView.
     */
    private var llm: WorkaroundLLM? = null

    private val vmHome by viewModels<HomeViewModel2>()

    /**
     * Neither scope is cancelled anywhere in this class, which is why the download coroutines
     * null-check _binding and context before using them.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Shared by openPdf and openFile so only one download runs at a time; a second tap waits until
     * the first download has finished writing.
     */
    private val fileMutex = Mutex()
    val uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * The callbacks are positional, so their order must match HomeAdapter's constructor; the empty
     * lambda makes that kind of click do nothing.
     */
    private val adapter = HomeAdapter(
        ::onNewsItemClick,
        ::onEventClick,
        ::onSportClick,
        ::onPodcastClick,
        {},
        ::onShopItemClick,
        ::onVenueCLick,
        {
            // Items without a url do nothing when tapped.
            it.url?.also { url -> openWebPage(url, it.title) }
        },
        { vmHome.adsUrl },
        ::onAdClick,
        { it?.eventId.also { eventId -> onEventClick(eventId ?: -1L)} },
        ::onContentRendered,
        { onEventClick(it.event.eventId) }
    )

    /**
     * Null URIs are ignored. The analytics event is sent before the launch, so it is recorded even
     * when no activity handles the URI and the exception is swallowed.
     */
    private fun onAdClick(uri: Uri?) {
        if (uri != null) {
            Analytics.adClick(uri.toString(), context)
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW).apply { data = uri }
                startActivity(browserIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Must only be read between onCreateView and onDestroy, because it force-unwraps _binding.
     */
    private val binding get() = _binding!!

    /**
     * Starts with the full-screen spinner; the two observers below then decide between list and
     * spinner, and because they use viewLifecycleOwner they stop when the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding.listHome.adapter = adapter
        binding.listHome.addItemDecoration(VerticalSpacing(12))
        llm = WorkaroundLLM(context)
        binding.listHome.layoutManager = llm

        showLoading()

        // Each emission replaces the adapter's data; the adapter also receives onContentRendered
        // as a callback, so visibility is re-evaluated from there as well.
        vmHome.blocks.observe(viewLifecycleOwner, Observer { items ->
            adapter.setupData(items)
        } )
        // The emitted value is ignored; only the notification matters, because onContentRendered
        // reads vmHome.smthLoading directly.
        vmHome.loadingStatus.observe(viewLifecycleOwner, Observer { finished ->
            onContentRendered()
        })

        binding.swipeRefreshLayout.setColorSchemeColors(ResourcesCompat.getColor(resources, R.color.red_main2, null))
        binding.swipeRefreshLayout.setProgressViewOffset(true, Utils.dpToPx(64), Utils.dpToPx(84))
        // A pull reloads every block, and the swipe spinner is cleared only when onContentRendered
        // sees smthLoading as false.
        binding.swipeRefreshLayout.setOnRefreshListener{
            vmHome.loadAll()
        }
        return binding.root
    }

    /**
     * Detaching the adapter lets the RecyclerView release its view holders, while the adapter
     * itself is a field and outlives the view.
     */
    override fun onDestroyView() {
        binding.listHome.adapter = null
        super.onDestroyView()
    }

    /**
     * Only the gameday flag matters here: when it is enabled the toggle drives changePageMode, and
     * when disabled the listener is replaced with a no-op. The cast requires the host to be
     * MainActivity.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == "prefGamedayEnabled") {
            if (Prefs.isGamedayEnabled(context)) {
                (activity as MainActivity).setOnToggleChangedListener { mode ->
                    changePageMode(mode)
                }
            } else {
                (activity as MainActivity).setOnToggleChangedListener { }
            }
        }
    }

    /**
     * Live-game refresh runs only while the fragment is resumed and is paired with
     * stopRefreshingLiveGame in onPause; checkSportSelection is launched on the IO dispatcher.
     */
    override fun onResume() {
        super.onResume()
        vmHome.startRefreshingLiveGame()
        ioScope.launch { vmHome.checkSportSelection() }
        Analytics.screenOpened("Home", context)
    }

    override fun onPause() {
        vmHome.stopRefreshingLiveGame()
        super.onPause()
    }

    /**
     * Installs the toggle listener whatever the gameday flag is; onSharedPreferenceChanged
     * re-evaluates it only when the flag changes later. The first-launch flag is cleared every
     * time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        Prefs.getPrefs(context)?.registerOnSharedPreferenceChangeListener(this)
        (activity as MainActivity).setOnToggleChangedListener { mode ->
            changePageMode(mode)
        }
        Prefs.setFirstLaunch(false, context)
    }

    /**
     * Undoes onStart: the toggle listener becomes a no-op and the preference listener is removed.
     */
    override fun onStop() {
        (activity as MainActivity).setOnToggleChangedListener{ _ -> }
        Prefs.getPrefs(context)?.unregisterOnSharedPreferenceChangeListener(this)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Requires an existing view because binding is read; a fresh empty RecyclerView.State is
     * passed, and nothing happens if llm was never created.
     */
    fun scrollToTop() {
        llm?.smoothScrollToPosition(binding.listHome, RecyclerView.State(), 0)
    }

    private fun changePageMode(mode: HOME_PAGE_MODE) {
        vmHome.setHomeMode(mode)
    }

    /**
     * While loading with items, the list is shown along with the small refresh bar, unless the
     * swipe spinner is already showing. While loading with no items, the full-screen spinner is
     * shown. When loading is done, both refresh indicators are hidden and the list is shown if it
     * has items. For example, a pull-to-refresh with 5 items keeps the list visible and adds no
     * bar, because isRefreshing is true.
     */
    private fun onContentRendered() {
        val itemCount = adapter.itemCount
        if (vmHome.smthLoading) {
            if (itemCount > 0) {
                showContent()
                if (!binding.swipeRefreshLayout.isRefreshing) {
                    binding.progressRefresh.visibility = View.VISIBLE
                }
            } else {
                showLoading()
            }
        } else {
            binding.progressRefresh.visibility = View.GONE
            binding.swipeRefreshLayout.isRefreshing = false
            if (itemCount > 0) {
                showContent()
            } else {
                showEmpty()
            }
        }
        // scroll to top
        if (!vmHome.firstTimeScrollHappened && adapter.getFirstItemSort() == 0f) {
            vmHome.firstTimeScrollHappened = true
            scrollToTop()
        }
    }

    /**
     * Also hides the small refresh bar so that only one indicator is visible.
     */
    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.listHome.visibility = View.GONE
        binding.progressRefresh.visibility = View.GONE

    }

    /**
     * Leaves progressRefresh untouched; onContentRendered decides its visibility.
     */
    private fun showContent() {
        binding.progress.visibility = View.GONE
        binding.listHome.visibility = View.VISIBLE
    }

    private fun showEmpty() {
    }

    /**
     * Navigation is skipped when the fragment is detached; the super result is returned in every
     * case, including after the inbox item is handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_inbox) {
            if (isAdded) {
                val action = HomeFragmentDirections.actionGlobalInboxFragment()
                findNavController().navigate(action)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A missing event id becomes -1L and is passed on as the navigation argument.
     */
    private fun onEventClick(event: EventHomeBlock) {
        Analytics.selectEvent(event.opponentName, event.eventId, context)
        onEventClick(event.eventId ?: -1L)
    }

    /**
     * Any exception thrown by navigation is printed and swallowed, so a failed tap leaves the
     * screen unchanged.
     */
    private fun onEventClick(eventId: Long) {
        try {
            if (isAdded) {
                val action = HomeFragmentDirections.actionGlobalEventFragment(eventId, "")
                findNavController().navigate(action)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onAllSportsClick() {
        val action = HomeFragmentDirections.actionGlobalScheduleFragment()
        findNavController().navigate(action)
    }

    /**
     * The analytics label falls back from the full name to the short name to an empty string; the
     * navigation uses sportName alone, with -1 for a missing id.
     */
    private fun onSportClick(item: SportScheduleBlock) {
        try {
            Analytics.selectScheduleForSport(item.sportName ?: item.sportShortName ?: "", context)
            if (isAdded) {
                val action = HomeFragmentDirections.actionGlobalScheduleSportFragment(
                        item.sportId ?: -1,
                        item.sportName.toString() // it may fail with output "null"
                )
                findNavController().navigate(action)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the whole PodcastHomeBlock as the navigation argument.
     */
    private fun onPodcastClick(item: PodcastHomeBlock) {
        try {
            if (isAdded) {
                val action = HomeFragmentDirections.actionGlobalPodcastFragment(item)
                findNavController().navigate(action)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a postFormat exactly equal to "video" (case-sensitive) opens the video screen; every
     * other format opens newsUrl in the in-app web page, using an empty string when newsUrl is
     * null.
     */
    private fun onNewsItemClick(item: NewsHomeBlock) {
        Analytics.selectNews(item, context)
        if (isAdded) {
            if (item.postFormat == "video") {
                val action = HomeFragmentDirections.actionGlobalVideoFragment(item.newsId ?: -1, item.newsTitle, item.videoUrl)
                findNavController().navigate(action)
            } else {
                val action = HomeFragmentDirections.actionGlobalTabsToWebpage(item.newsUrl ?: "", item.newsTitle)
                findNavController().navigate(action)
            }
        }
    }

    /**
     * Shared by the quick-link lambda and the venue and shop handlers; does nothing when the
     * fragment is detached.
     */
    private fun openWebPage(url: String, title: String?) {
        if (isAdded) {
            val action = HomeFragmentDirections.actionGlobalTabsToWebpage(url, title)
            findNavController().navigate(action)
        }
    }

    private fun onAllNewsClick() {
        val action = HomeFragmentDirections.actionGlobalNewsFragment(
            -1L, getString(R.string.news), null
        )
        findNavController().navigate(action)
    }

    /**
     * The literal url "open_cue" launches CUEActivity with its navigation menu enabled. Any other
     * url is routed by the extension of its last path segment: ".../Map.PNG" lowercases to
     * "map.png", giving "png", so it is downloaded as an image; ".../guide.pdf" goes to openPdf;
     * ".../tickets" has no dot, giving "", so it opens as a web page. A null url does nothing.
     */
    private fun onVenueCLick(item: SimpleBlockItem) {
        if (isAdded) {
            Analytics.selectVenueItem(item, context)
            if (item.url == "open_cue") {
                val intent = Intent(context, CUEActivity::class.java)
                intent.putExtra("arg:enable_navigation_menu", true)
                startActivity(intent)
            } else if (item.url != null) {
                try {
                    val knownFiles = arrayOf("jpg", "jpeg", "png")
                    val parsedUri = Uri.parse(item.url)
                    // lastPathSegment excludes the query string, so "guide.pdf?x=1" is still
                    // detected as pdf.
                    val extension = (parsedUri
                        .lastPathSegment?.lowercase(Locale.US) ?: "")
                        .substringAfterLast('.', "")
                    if (extension.equals("pdf", true)) {
                        openPdf(parsedUri)
                    } else if (knownFiles.contains(extension)) {
                        openFile(parsedUri, extension)
                    } else {
                        openWebPage(item.url!!, item.title)
                    }
                    Log.d("UriParse", "$extension ${parsedUri.encodedPath} ${parsedUri.lastPathSegment}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Always writes to the same file name, so each download replaces the previous PDF. isOk is set
     * inside the IO coroutine before the UI coroutine is launched from it, so the UI code reads
     * the final value.
     */
    private fun openPdf(uri: Uri) {
        var isOk = false
        binding.progress.visibility = View.VISIBLE
        ioScope.launch {
            // The lock is held for the whole copy, so a later openPdf or openFile waits until this
            // file has been completely written.
            fileMutex.withLock {
            try {
                val url = URL(uri.toString())
                val conn: URLConnection = url.openConnection()
                conn.connect()

                // download the file
                val input = BufferedInputStream(conn.getInputStream())
                val output = FileOutputStream(File(activity?.filesDir, "PdfFile.pdf"))
                // Copies in 1024-byte chunks until read returns -1; use closes both streams even
                // when an exception is thrown partway through.
                input.use { output.use {

                var data: Int
                val buffer = ByteArray(1024)
                data = input.read(buffer)
                while (data != -1) {
                    output.write(buffer, 0, data)
                    data = input.read(buffer)
                }
                output.flush()
                output.close()
                input.close()
                } }
                // Set only after a complete copy; a connection or write failure leaves it false,
                // and the UI step then just hides the spinner.
                isOk = true
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            }
            // Views can only be touched on the main thread, and only while the binding is set. If
            // the fragment is detached, context is null and nothing is opened.
            uiScope.launch {
                _binding?.progress?.visibility = View.GONE
                if (isOk) {
                    context?.also { ctx ->
                        try {
                            val pdfOpenIntent = Intent(Intent.ACTION_VIEW)
                            // getUriForFile throws unless this authority names a provider
                            // configured for the files directory; that exception ends in the toast
                            // branch below.
                            pdfOpenIntent.setDataAndType(
                                FileProvider.getUriForFile(
                                    ctx, "com.quarivik.gameday.fileprovider",
                                    File(activity?.filesDir, "PdfFile.pdf")
                                ), "application/pdf"
                            );
                            pdfOpenIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                            // When no installed app can view PDFs, the exception is caught below
                            // and reported with a toast.
                            startActivity(pdfOpenIntent);
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(ctx, "Cannot find any application to open a pdf file", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as openPdf, but writes to TempFile.<extension>, so each image type has
     * its own file, and opens it with a generic image type; callers pass only jpg, jpeg or png.
     */
    private fun openFile(uri: Uri, extension: String) {
        var isOk = false
        binding.progress.visibility = View.VISIBLE
        val newFileName = "TempFile.$extension"
        ioScope.launch {
            fileMutex.withLock {
            try {
                val url = URL(uri.toString())
                val conn: URLConnection = url.openConnection()
                conn.connect()

                // download the file
                val input = BufferedInputStream(conn.getInputStream())
                val output = FileOutputStream(File(activity?.filesDir, newFileName))
                input.use { output.use {

                var data: Int
                val buffer = ByteArray(1024)
                data = input.read(buffer)
                while (data != -1) {
                    output.write(buffer, 0, data)
                    data = input.read(buffer)
                }
                output.flush()
                output.close()
                input.close()
                } }
                isOk = true
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            }
            uiScope.launch {
                _binding?.progress?.visibility = View.GONE
                if (isOk) {
                    context?.also { ctx ->
                        try {
                            val pdfOpenIntent = Intent(Intent.ACTION_VIEW)
                            pdfOpenIntent.setDataAndType(
                                FileProvider.getUriForFile(
                                    ctx, "com.quarivik.gameday.fileprovider",
                                    File(activity?.filesDir, newFileName)
                                ), "image/*"
                            );
                            pdfOpenIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                            startActivity(pdfOpenIntent);
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(ctx, "Cannot find any application to open an image file", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * A url with the custom scheme checked below, host openHogsPage and a slug query parameter
     * opens HogsPlusMainActivity with the action, title and slug as extras. Other hosts in that
     * scheme, or that host without a slug, do nothing. Any other url opens in the in-app web page.
     */
    private fun onShopItemClick(item: SimpleBlockItem) {
        if (isAdded) {
            Analytics.selectShopItem(item, context)
            if (item.url != null){
                try {
                    val parsedUri = Uri.parse(item.url)
                    // A custom-scheme URI with no host fails this test and falls through to the
                    // web page branch.
                    if (parsedUri.scheme == "wmt-arkansasrazorbacks" && parsedUri.host != null) {
                        when (parsedUri.host) {
                            "openHogsPage" -> {
                                val slug = parsedUri.getQueryParameter("slug")
                                if (slug != null) {
                                    val intent = Intent(activity, HogsPlusMainActivity::class.java).apply {
                                        putExtra("dl_action", "openHogsPage")
                                        putExtra("dl_title", item.title ?: "")
                                        putExtra("dl_slug", slug)
                                    }
                                    startActivity(intent)
                                }
                            }
                        }
                    } else {
                        openWebPage(item.url!!, item.title)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

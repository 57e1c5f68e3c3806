/*
 * Shows one event's details: the fragment takes an event id from its arguments, asks
 * EventViewModel to load it, and fills the header, images, text fields, a flexbox list of links
 * and a ticket button whenever the observed event changes. Link taps go one of two ways. Ordinary
 * URLs navigate to the web page fragment. URLs ending in .pdf are downloaded on an IO coroutine
 * into a single file in filesDir, and the main scope then opens that file in an external viewer
 * through a FileProvider URI. Analytics records screen opens and ticket taps.
 */
package com.quarivik.gameday.event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentEventBinding
import com.quarivik.gameday.model.EventLink
import com.quarivik.gameday.model.EventWithSports
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.FormatUtils
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

class EventFragment : Fragment() {
    private lateinit var binding: FragmentEventBinding
    /**
     * -1 means no event; onCreateView only requests details when the id is above -1.
     */
    private var eventId = -1L
    private val vmEvent : EventViewModel by viewModels()
    /**
     * The adapter lives as long as the fragment, not the view, so onDestroyView detaches it from
     * the RecyclerView.
     */
    private val linksAdapter = EventLinkAdapter(this::onLinkClick)

    private val ioScope : CoroutineScope
    private val uiScope : CoroutineScope
    /**
     * Every download writes the same PdfFile.pdf, so the lock makes two quick taps download one
     * after the other instead of writing into the file at once.
     */
    private val pdfMutex = Mutex()

    init {
        ioScope = CoroutineScope(Dispatchers.IO)
        uiScope = CoroutineScope(Dispatchers.Main)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both a missing arguments bundle and a missing key fall back to -1.
        eventId = arguments?.getLong("eventId", -1L) ?: -1L
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEventBinding.inflate(inflater, container, false)

        // Observing with viewLifecycleOwner ties updates to the current view and its freshly
        // inflated binding.
        vmEvent.event.observe(viewLifecycleOwner, { updateEventInfo(it) })
        binding.listLinks.adapter = linksAdapter
        val lm = FlexboxLayoutManager(context)
        lm.flexDirection = FlexDirection.ROW
        lm.justifyContent = JustifyContent.CENTER
        binding.listLinks.layoutManager = lm

        if(eventId > -1L) vmEvent.updateEventDetails(eventId)
        return binding.root
    }

    override fun onDestroyView() {
        binding.listLinks.adapter = null
        super.onDestroyView()
    }

    /**
     * A null event changes nothing, so whatever was shown before stays.
     */
    private fun updateEventInfo(e: EventWithSports?){
        if(e != null) {
            val event = e.event
            // Only the first sport is used; a null or empty list gives a null sport.
            val sport = e.sports?.firstOrNull()

            // Example: sport "Soccer", status_short "vs", no team name and school "Central" gives
            // "Soccer vs Central"; the school is used only when opponent_team_name is null.
            val title = "${sport?.name} ${event.status_short} ${event.opponent_team_name?:event.opponent_school_name}"
            (activity as? AppCompatActivity)?.supportActionBar?.title = title
            // Glide's fallback drawable is shown when the URL to load is null.
            Glide
                .with(binding.ivSportCover)
                .load(sport?.splash_image_url)
                .fallback(R.drawable.event_cover)
                .into(binding.ivSportCover)


            Glide
                .with(binding.ivLogo)
                .load(event.opponent_team_logo)
                .fallback(R.drawable.home_logo_small)
                .into(binding.ivLogo)


            binding.tvDate.text = FormatUtils.getDate(event.date)
            binding.tvTitle.text = title
            binding.tvTime.text = FormatUtils.getTimeOrResultTextForEvent(event)
            binding.tvLocation.text = event.location

            // Links appear in a fixed order: Note, Stats and Results from the single URLs, then
            // the broadcasts, event_links and mobile_links lists.
            val eventLinks = arrayListOf<EventLink>()
            event.note_url?.let { eventLinks.add(EventLink("Note", it, null)) }
            event.stats_url?.let { eventLinks.add(EventLink("Stats", it, null)) }
            event.result_url?.let { eventLinks.add(EventLink("Results", it, null)) }
            event.broadcasts?.let { eventLinks.addAll(it) }
            event.event_links?.let { eventLinks.addAll(it) }
            event.mobile_links?.let { eventLinks.addAll(it) }
            linksAdapter.setupData(eventLinks)


            // Copying the URL to a local val gives the click lambda a non-null String.
            val ticketUrl = event.tickets_url
            if (ticketUrl != null) {
                binding.btnBuyTickets.visibility = View.VISIBLE
                binding.btnBuyTickets.setOnClickListener {
                    Analytics.buyTickets(event, context)
                    val action = EventFragmentDirections.actionEventFragmentToWebPageFragment(ticketUrl, "Buy Tickets")
                    findNavController().navigate(action)
                }
            } else {
                binding.btnBuyTickets.visibility = View.GONE
                // The observer can run again for another event, so the listener is replaced to
                // drop one set while tickets were available.
                binding.btnBuyTickets.setOnClickListener { /*do nothing*/ }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on the first creation.
        Analytics.screenOpened("Event details", context)
    }

    private fun onLinkClick(item: EventLink) {
        val url = item.link
        if(url != null) {
            // The check ignores case, so ".PDF" also downloads, but a URL with a query after
            // ".pdf" opens as a web page.
            if(url.endsWith(".pdf", true)) {
                try {
                    val pdfUrl = Uri.parse(url)
                    openPdf(pdfUrl)
                }catch (e: Exception) {
                    e.printStackTrace()
                }

            }else {
                val action = EventFragmentDirections.actionEventFragmentToWebPageFragment(url, item.title)
                findNavController().navigate(action)
            }

        }
    }


    private fun openPdf(url: Uri) {
        ioScope.launch {
            // This stays false unless the whole copy finishes, so a failed download never launches
            // a viewer.
            var success = false
            pdfMutex.withLock {
                try {
                    val conn: URLConnection = URL(url.toString()).openConnection()
                    conn.connect()
                    val `is`: InputStream = BufferedInputStream(conn.getInputStream())
                    `is`.use {
                        val output = FileOutputStream(File(activity?.filesDir, "PdfFile.pdf"))
                        output.use {
                            val data = ByteArray(1024)
                            var count: Int
                            // count holds the bytes actually read, so the last partial chunk of a
                            // 2500-byte file writes 452 bytes, not 1024.
                            while (`is`.read(data).also { count = it } != -1) {
                                output.write(data, 0, count)
                            }
                            output.flush()
                        }
                    }
                    success = true
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if(success) {
                // The viewer is started on the main dispatcher after the lock is released.
                uiScope.launch {
                    // The fragment may have been detached during the download; then nothing is
                    // opened.
                    val context = context
                    if(context != null){
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            // getUriForFile throws IllegalArgumentException when the authority or
                            // file path is not configured for the provider, and the catch below
                            // handles this.
                            intent.setDataAndType(
                                FileProvider.getUriForFile(
                                    context,
                                    "com.quarivik.gameday.fileprovider",
                                    File(activity?.filesDir, "PdfFile.pdf")
                                ), "application/pdf"
                            )
                            // The receiving app needs this grant to read the content URI.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivity(intent)
                        }
                        catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(context, "Cannot find any application to open a pdf file", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

        }

    }



}

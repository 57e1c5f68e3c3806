/*
 * Shows one sport's event schedule as a list that pages in both directions, tied to a scrolling
 * calendar strip, with a season spinner and a win/loss record line. ScheduleSportViewModel
 * publishes LiveData for events with a paging status, calendar bounds, dates that have events, an
 * ad URL, seasons and records. The fragment observes these and passes them to
 * SportScheduleAdapter, ScheduleDayBinder and the views. Scrolling the list to either end requests
 * the next page, and the calendar follows the date of the first visible event. Tapping a calendar
 * day scrolls the list to that date, and tapping an event goes to a view model scoped to the
 * navigation graph.
 */
package com.quarivik.gameday.schedule_sport

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.App
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentScheduleTabBinding
import com.quarivik.gameday.model.PagedEventSport
import com.quarivik.gameday.utils.Analytics
import com.quarivik.gameday.utils.Constants
import com.quarivik.gameday.utils.WorkaroundLLM
import com.kizitonwose.calendarview.model.CalendarDay
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.ChronoUnit

class ScheduleSportFragment : Fragment() {

    /**
     * The parent fragment's arguments are read only when this fragment has no arguments bundle at
     * all. If this fragment has a bundle that lacks the key, getLong already returns -1L and the
     * parent is not checked.
     */
    internal val vmSchedule: ScheduleSportViewModel by viewModels {
        val sportId = arguments?.getLong("sportId", -1L) ?: requireParentFragment().arguments?.getLong("sportId", -1L) ?: -1L
        val app = requireContext().applicationContext as App
        ScheduleSportVMFactory(sportId, app)
    }

    /**
     * Shared by the destinations inside the R.id.scheduleSportFragment navigation graph, so the
     * event opened in onEventClick is visible to them.
     */
    private val vmScheduleDD: ScheduleDDViewModel by navGraphViewModels(R.id.scheduleSportFragment)

    private val adapter: SportScheduleAdapter = SportScheduleAdapter(this::onEventClick, this::onAdClick)

    private val dayBinder = ScheduleDayBinder(this::onCalendarDayClick)

    private var _binding: FragmentScheduleTabBinding? = null

    /**
     * Throws while _binding is null, so it is only usable from onCreateView until onDestroy clears
     * it.
     */
    internal val binding: FragmentScheduleTabBinding
        get() = _binding!!

    /**
     * Serves as the list's layout manager, and is also the source of visible positions for
     * calendar sync and day taps.
     */
    private val llm: WorkaroundLLM = WorkaroundLLM(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("vmSchedule", "onCreate fragment")
        super.onCreate(savedInstanceState)
        vmSchedule.enableSeasonUserSelection = false
        val sportId = arguments?.getLong("sportId", -1L) ?: requireParentFragment().arguments?.getLong("sportId", -1L) ?: -1L
        Log.d("NestedSchedule", "nested -> sportId: $sportId")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A binding that survives from an earlier view is reused, so the adapter and layout
        // manager are attached only on the first inflation.
        if (_binding == null) {
            _binding = FragmentScheduleTabBinding.inflate(inflater, container, false)
            binding.listSchedule.adapter = adapter
            binding.listSchedule.layoutManager = llm
        }

        binding.listSchedule.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Reaching the bottom edge asks for the page after the adapter's last bottom page,
                // so page 3 leads to loadMoreOnBottom(4). A value of 0 or less means no page is
                // known, so nothing is requested.
                if (!binding.listSchedule.canScrollVertically(1)) {
                    val bottomPage = adapter.getLastBottomPage()
                    if (bottomPage > 0) {
                        vmSchedule.loadMoreOnBottom(bottomPage + 1)
                    }
                }

                // The top edge works the same way, and top pages also count upward, so a last top
                // page of 2 requests page 3.
                if (!binding.listSchedule.canScrollVertically(-1)) {
                    val topPage = adapter.getLastTopPage()
                    if (topPage > 0) {
                        vmSchedule.loadMoreOnTop(topPage + 1)
                    }
                }

                // Keeps the calendar strip on the date of the first visible list item whenever the
                // two differ.
                val topPos = llm.findFirstVisibleItemPosition()
                val topEvent = adapter.getEvent(topPos)
                val topEventDate = topEvent?.event?.date
                val topDay = binding.calendarView.findFirstVisibleDay()?.date

                if (topDay != null && topEventDate != null) {
                    try {
                        if (topDay != topEventDate) {
                            // A gap of more than 7 days jumps to the date, while a smaller one
                            // animates. For example, an event on the 20th with the calendar
                            // showing the 5th is 15 days apart, so it jumps, and a gap of 3 days
                            // scrolls smoothly.
                            val daysDiff = Math.abs(ChronoUnit.DAYS.between(topEventDate, topDay))
                            if (daysDiff > 7) {
                                binding.calendarView.scrollToDate(topEventDate)
                            } else {
                                binding.calendarView.smoothScrollToDate(topEventDate)
                            }
                        }
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }


            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) { }
        })

        // The first element of the pair is the paging status and the second is the full event
        // list. Every success status replaces the adapter data with the whole list instead of
        // appending to it.
        vmSchedule.events.observe(viewLifecycleOwner) { events ->
            Log.d("vmSchedule", "loaded ${events.second.size} events")

            when (events.first) {
                Constants.PAGING_STATUS.LOAD_INIT_PROGRESS -> showLoading()
                Constants.PAGING_STATUS.LOAD_INIT_SUCCESS -> {
                    adapter.setupData(events.second)
                    scrollCalendarView()
                    if (events.second.isEmpty()) {
                        showEmptyText()
                    } else {
                        showContent()
                    }
                }
                Constants.PAGING_STATUS.LOAD_BEGIN_PROGRESS -> changeTopProgressVisibility(true)
                Constants.PAGING_STATUS.LOAD_BEGIN_SUCCESS -> {
                    adapter.setupData(events.second)
                    scrollCalendarView()
                    changeTopProgressVisibility(false)

                    // After a page load at either edge, the empty text is replaced only if items
                    // now exist. An empty result leaves the current state as it is.
                    if (isEmptyTextVisible() && events.second.isNotEmpty()) {
                        showContent()
                    }
                }
                Constants.PAGING_STATUS.LOAD_END_PROGRESS -> changeBottomProgressVisibility(true)
                Constants.PAGING_STATUS.LOAD_END_SUCCESS -> {
                    adapter.setupData(events.second)
                    scrollCalendarView()
                    changeBottomProgressVisibility(false)

                    if (isEmptyTextVisible() && events.second.isNotEmpty()) {
                        showContent()
                    }
                }
                else -> { }
            }

        }

        binding.calendarView.dayBinder = dayBinder

        val currentMonth = YearMonth.now()
        // Until calendarDateBounds arrives, the calendar covers only the current and next month,
        // with weeks starting on Monday.
        binding.calendarView.setup(currentMonth, currentMonth.plusMonths(1), DayOfWeek.MONDAY)
        binding.calendarView.scrollToDate(LocalDate.now())

        // The bounds are a pair of dates reduced to their months. After the range changes, the
        // calendar is aligned with the list again.
        vmSchedule.calendarDateBounds.observe(viewLifecycleOwner) { bounds ->
            val minMonth = YearMonth.from(bounds.first)
            val maxMonth = YearMonth.from(bounds.second)
            binding.calendarView.updateMonthRange(minMonth, maxMonth)
            scrollCalendarView()
        }

        vmSchedule.dateSet.observe(viewLifecycleOwner) {
            dayBinder.updateDateSet(it)
            // Rebinds the visible days so they pick up the new date set held by the day binder.
            binding.calendarView.notifyCalendarChanged()
        }

        vmSchedule.adsUrl.observe(viewLifecycleOwner) { url ->
            adapter.setupAds(url)
        }

        vmSchedule.seasons.observe(viewLifecycleOwner) { seasons ->
            val values = seasons.map { it.name }
            // With no seasons the spinner is hidden, but an empty adapter is still attached.
            if (values.isEmpty()) {
                binding.spinnerSeasons.visibility = View.GONE
            } else {
                binding.spinnerSeasons.visibility = View.VISIBLE
            }

            // When the fragment is detached, context is null and the spinner adapter is not
            // rebuilt.
            context?.let { cnt ->
                val selectedSpinnerIcon = R.id.iv_check
                val textSpinnerItem = R.id.tv_spinner_item
                val seasonAdapter = object : ArrayAdapter<String>(
                    cnt,
                    R.layout.item_spinner_marked,
                    textSpinnerItem,
                    values
                ) {
                    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                        val view = super.getDropDownView(position, convertView, parent)
                        val icon: AppCompatImageView? = view.findViewById(selectedSpinnerIcon)

                        // Only the dropdown row at the spinner's current selection shows the check
                        // icon.
                        if (position == binding.spinnerSeasons.selectedItemPosition) {
                            icon?.visibility = View.VISIBLE
                        } else {
                            icon?.visibility = View.INVISIBLE
                        }

                        return view
                    }
                }
                binding.spinnerSeasons.adapter = seasonAdapter

                val pos = vmSchedule.getSelectedSeasonPos()
                Log.d("vmSchedule", "initial spinner pos: $pos")
                // Setting the selection can fire onItemSelected below, which forwards the chosen
                // season to selectSeason.
                binding.spinnerSeasons.setSelection(pos)
            }
        }

        binding.spinnerSeasons.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // An out-of-range position gives null, and then no season is selected.
                val season = vmSchedule.getSeasonAt(position)
                season?.let {
                    vmSchedule.selectSeason(it)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }

        vmSchedule.records.observe(viewLifecycleOwner) { records ->
            val o = records?.records?.overall
            val c = records?.records?.conference

            // A side counts as present if either wins or loses exists, and a missing count shows
            // as 0. With overall wins of 10 and no losses, the text is the title followed by ": 10
            // - 0".
            val hasOverall = o?.wins != null || o?.loses != null
            var overallTxt = if (hasOverall) "${o?.title?.trim()}: ${(o?.wins ?: 0).toString().trim()} - ${(o?.loses ?: 0).toString().trim()}" else ""

            val hasConference = c?.wins != null || c?.loses != null
            val confTxt = if (hasConference) "${c?.title?.trim()}: ${(c?.wins ?: 0).toString().trim()} - ${(c?.loses ?: 0).toString().trim()}" else ""

            if (!hasOverall) overallTxt = ""

            // When both parts exist they are joined with " | ", and the conference part alone is
            // shown without the separator.
            if (hasConference) {
                if (overallTxt.trim() != "") {
                    overallTxt += " | "
                }
                overallTxt += confTxt
            }

            if (overallTxt.trim() != "") {
                binding.tvOverallConf.text = overallTxt
                binding.tvOverallConf.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the line's layout space, so the views around it do not shift.
                binding.tvOverallConf.visibility = View.INVISIBLE
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.screenOpened("Schedule by sport", context)
    }

    private fun onCalendarDayClick(calendarDay: CalendarDay) {
        Log.d("Calendar", "on day click: ${calendarDay.date}")
        // getDatePosition returns -1 for a date with no event, and in that case the list is not
        // scrolled. Otherwise the matching item is placed at the very top.
        val adapterPos = adapter.getDatePosition(calendarDay.date)
        if (adapterPos > -1) {
            llm.scrollToPositionWithOffset(adapterPos, 0)
        }
    }

    private fun scrollCalendarView() {
        try {
            // Uses the first fully visible item, so a partly scrolled-off row does not decide the
            // date.
            val pos = llm.findFirstCompletelyVisibleItemPosition()
            val eventDate = adapter.getEventDate(pos)
            if (eventDate != null) {
                binding.calendarView.scrollToDate(eventDate)
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    private fun showContent() {
        binding.listSchedule.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE
    }

    /**
     * Also hides the top and bottom paging indicators, which could otherwise stay visible from an
     * earlier load.
     */
    private fun showEmptyText() {
        binding.listSchedule.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.tvEmpty.visibility = View.VISIBLE

        binding.progressTop.visibility = View.GONE
        binding.progressBottom.visibility = View.GONE
    }

    /**
     * Covers the first load. The edge indicators are hidden here and come back only through the
     * changeTop/BottomProgressVisibility calls.
     */
    private fun showLoading() {
        binding.listSchedule.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE

        binding.progressTop.visibility = View.GONE
        binding.progressBottom.visibility = View.GONE
    }

    private fun isEmptyTextVisible(): Boolean {
        return binding.tvEmpty.visibility == View.VISIBLE
    }

    private fun changeTopProgressVisibility(isVisible: Boolean) {
        binding.progressTop.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun changeBottomProgressVisibility(isVisible: Boolean) {
        binding.progressBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun onAdClick(uri: Uri) {
        Analytics.adClick(uri.toString(), context)
        // If no installed app handles ACTION_VIEW for the URI, startActivity throws, and the error
        // is printed instead of crashing the screen.
        val intent = Intent(Intent.ACTION_VIEW)
            .also {
                it.data = uri
            }

        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onEventClick(event: PagedEventSport) {
        // Logs the selection first, then passes only the event id to the shared view model.
        Analytics.selectEvent(event.event, this@ScheduleSportFragment.context)
        vmScheduleDD.openEvent(event.event.eventId)
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

}

/*
 * Shows recent events as tappable rows, each with a sport label, short date, status and opponent
 * name, result text whose leading W or L is tinted, and the opponent logo. setupData replaces the
 * whole list, and onBindViewHolder passes the item at each position to the holder's bind. The
 * adapter and its inner holders share the data list: clicks look up the item by the holder's
 * current adapter position in that list and hand it to the callback.
 */
package com.quarivik.gameday.home.homeadapters

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemRecentScoreBinding
import com.quarivik.gameday.model.EventWithSports
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.WMTHolder
import com.bumptech.glide.Glide

class RecentScoresAdapter (
    private val onEventClick: (event: EventWithSports) -> Unit
) : RecyclerView.Adapter<RecentScoresAdapter.ScoreHolder>() {

    /**
     * Owned by the adapter and read both when binding and when a row is clicked; it changes only
     * through setupData.
     */
    private val data = ArrayList<EventWithSports>()

    fun setupData(items: List<EventWithSports>) {
        data.clear()
        data.addAll(items)
        // There is no diffing, so the whole list is refreshed and every visible row is bound
        // again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreHolder {
        val view = ItemRecentScoreBinding.inflate (LayoutInflater.from(parent.context), parent, false)
        return ScoreHolder(view)
    }

    override fun onBindViewHolder(holder: ScoreHolder, position: Int) {
        // Skips binding when position is out of range, so a stale position leaves
        // the row as it was instead of throwing.
        val item: EventWithSports? = data.getOrNull(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ScoreHolder(private val binding: ItemRecentScoreBinding) : WMTHolder<EventWithSports>(binding) {

        /**
         * Both colors are resolved once per holder and reused on every bind.
         */
        private val colorWin = ResourcesCompat.getColor(binding.root.context.resources, R.color.color_green_win, null)
        private val colorLose = ResourcesCompat.getColor(binding.root.context.resources, R.color.color_grey_lose, null)

        init {
            binding.root.setOnClickListener {
                // bindingAdapterPosition can be -1 while a row is being removed or a layout is
                // pending; getOrNull then returns null and the tap is ignored.
                val item = data.getOrNull(bindingAdapterPosition)
                if (item != null) {
                    onEventClick(item)
                }
            }
        }

        override fun bind(item: EventWithSports) {
            val eventSports = item.sports
            // The short title is the default; the full name replaces it only when it is non-empty
            // and at most 10 characters, so "Football" is shown whole while a longer name falls
            // back to the short title.
            var sportText = eventSports?.firstOrNull()?.short_title ?: ""
            val sportTitle = eventSports?.firstOrNull()?.name ?: ""
            if (sportTitle.isNotEmpty() && sportTitle.length <= 10) {
                sportText = sportTitle
            }

            val dateText = FormatUtils.getShortDate(item.event.date) ?: ""

            // The school name is preferred, and the team name is used when it is null or blank
            // after trimming.
            var mainText = item.event.opponent_school_name?.trim() ?: ""
            if (mainText == "") {
                mainText = item.event.opponent_team_name?.trim() ?: ""
            }
            val status = item.event.status_short?.trim() ?: ""
            // Trimming removes the gap when status is empty, so "" and "Central" give "Central".
            val titleText = ("$status $mainText").trim()

            binding.tvSport.text = sportText
            binding.tvDate.text = dateText
            binding.tvTitle.text = titleText

            var scoreStr: CharSequence = FormatUtils.getTimeOrResultTextForEvent(item.event)
            // Only the first character is colored, so in "W 21-14" just the W turns green;
            // startsWith guarantees the text is non-empty, which makes the 0..1 span range valid.
            if (scoreStr.startsWith("W") || scoreStr.startsWith("L")) {
                val wlColor = if (scoreStr.startsWith("W")) {
                    colorWin
                } else {
                    colorLose
                }
                val spannable = SpannableString(scoreStr)
                try {
                    spannable.setSpan(
                        ForegroundColorSpan(wlColor),
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                scoreStr = spannable
            }
            binding.tvScore.text = scoreStr

            val logoUrl = item.event.opponent_team_logo
            // Glide shows the fallback drawable when logoUrl is null.
            Glide.with(binding.ivLogo)
                .load(logoUrl)
                .fallback(R.drawable.home_logo_small)
                .into(binding.ivLogo)
        }
    }
}

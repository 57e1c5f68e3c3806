/*
 * Flattens three person lists into one mixed rows list of header strings and persons, which
 * RecyclerView reads by position. Each setup call replaces one list and rebuilds all rows, so the
 * calls may come in any order, and a repeated call for the same block simply replaces it. The
 * runtime type of a row picks its view type, its holder kind and its binding. Clicks look up the
 * person from the holder's current position instead of keeping the bound person.
 */
package com.quarivik.gameday.roster

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.databinding.ItemBlockHeaderBinding
import com.quarivik.gameday.model.RosterPerson

/**
 * Shows the coaches, roster and staff blocks in that order, each under its header. An empty block
 * is left out, header included.
 */
class RosterBlocksAdapter(
    private val onPersonClick: (RosterPerson) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var coaches: List<RosterPerson> = emptyList()
    private var roster: List<RosterPerson> = emptyList()
    private var staff: List<RosterPerson> = emptyList()

    /**
     * A String is a header row, a RosterPerson a person row.
     */
    private val rows = ArrayList<Any>()

    fun setupCoaches(items: List<RosterPerson>) {
        coaches = items
        updateRows()
    }

    fun setupRoster(items: List<RosterPerson>) {
        roster = items
        updateRows()
    }

    fun setupStaff(items: List<RosterPerson>) {
        staff = items
        updateRows()
    }

    /**
     * True once any block has a person; RosterFragment uses this to choose between content,
     * loading and empty.
     */
    fun hasAnyData(): Boolean = coaches.isNotEmpty() || roster.isNotEmpty() || staff.isNotEmpty()

    private fun updateRows() {
        rows.clear()
        addBlock("Coaches", coaches)
        addBlock("Roster", roster)
        addBlock("Staff", staff)
        // The whole list is refreshed because one changed block can shift the position of every
        // row below it.
        notifyDataSetChanged()
    }

    private fun addBlock(header: String, persons: List<RosterPerson>) {
        if (persons.isNotEmpty()) {
            rows.add(header)
            rows.addAll(persons)
        }
    }

    /**
     * With two coaches, no roster and one staff member, rows is ["Coaches", c1, c2, "Staff", s1],
     * so positions 0 and 3 are headers.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position] is String) TYPE_HEADER else TYPE_PERSON

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderHolder(ItemBlockHeaderBinding.inflate(inflater, parent, false))
        } else {
            PersonHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when (holder) {
            is HeaderHolder -> holder.binding.tvHeader.text = row as String
            is PersonHolder -> holder.bind(row as RosterPerson)
        }
    }

    override fun getItemCount(): Int = rows.size

    class HeaderHolder(val binding: ItemBlockHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PersonHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The root of simple_list_item_1 is its only TextView.
        private val tvName = view as TextView

        init {
            // The position is read at click time, so a reused holder reports its current person;
            // getOrNull and the safe cast drop clicks on a stale position, where adapterPosition
            // is NO_POSITION (-1).
            view.setOnClickListener {
                (rows.getOrNull(adapterPosition) as? RosterPerson)?.let { onPersonClick(it) }
            }
        }

        fun bind(person: RosterPerson) {
            // A player shows the jersey number first, e.g. "#23 John Smith".
            tvName.text = person.number?.let { "#$it ${person.fullName}" } ?: person.fullName
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_PERSON = 1
    }
}

/*
 * Shows menu entries as a RecyclerView list, one row per entry with its title, and hands a tapped
 * entry to the callback passed in. setupData replaces the whole backing list. Rows read from that
 * same list both when bound and when clicked, so a click resolves to whatever entry now sits at
 * the row's position.
 */
package com.quarivik.gameday.hogsplus.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.databinding.HItemMenuBinding
import com.quarivik.gameday.hogsplus.rest.MenuItemGson
import com.quarivik.gameday.utils.WMTHolder

class HogsMoreAdapter(
    private val onItemClick: (MenuItemGson) -> Unit,
) : RecyclerView.Adapter<HogsMoreAdapter.MoreMenuHolder>() {
    private val data: ArrayList<MenuItemGson> = arrayListOf()

    /**
     * Clearing first means a repeated call replaces the rows rather than appending, and an empty
     * list leaves no rows.
     */
    fun setupData(items: List<MenuItemGson>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreMenuHolder {
        val binding =
            HItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MoreMenuHolder(binding)
    }

    override fun onBindViewHolder(holder: MoreMenuHolder, position: Int) {
        // Uses getOrNull, so a position past the end binds nothing.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    inner class MoreMenuHolder(private val binding: HItemMenuBinding) :
        WMTHolder<MenuItemGson>(binding) {
        init {
            binding.root.setOnClickListener {
                // The position is looked up at click time. A holder that is no longer bound gives
                // NO_POSITION (-1), which getOrNull turns into no callback.
                val pos = adapterPosition
                data.getOrNull(pos)?.let { onItemClick(it) }
            }
        }

        override fun bind(item: MenuItemGson) {
            binding.tvTitle.text = item.title
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }
}

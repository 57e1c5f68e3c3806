/*
 * Shows menu entries in a RecyclerView, each row with an icon and a title, and passes row taps to
 * the onItemClick callback. setupData replaces the backing list and dispatches DiffUtil updates.
 * Holders read from that same list both when binding and when handling clicks, so a tap resolves
 * to the item at the row's current adapter position.
 */
package com.quarivik.gameday.menu

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemMenuBinding
import com.quarivik.gameday.model.MenuDiff
import com.quarivik.gameday.model.MenuItem
import com.quarivik.gameday.utils.Utils
import com.bumptech.glide.Glide

class MenuAdapter(
    val onItemClick: (item: MenuItem) -> Unit
) : RecyclerView.Adapter<MenuAdapter.MenuHolder>()  {

    private val data = ArrayList<MenuItem>()

    fun setupData(menu: List<MenuItem>) {
        // The diff is calculated before data is cleared because MenuDiff receives the live data
        // list; clearing first would make it compare the new list with itself. Passing true asks
        // DiffUtil to also detect moved items.
        val diff = MenuDiff(data, menu)
        val diffResult = DiffUtil.calculateDiff(diff, true)
        data.clear()
        data.addAll(menu)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuHolder {
        val binding = ItemMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MenuHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        val item = data.getOrNull(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun getItemCount() = data.size

    inner class MenuHolder(
        private val binding: ItemMenuBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // While a row is being removed or is not yet laid out, adapterPosition is
                // RecyclerView.NO_POSITION (-1). getOrNull then returns null and the tap is
                // ignored.
                val item = data.getOrNull(adapterPosition)
                if (item != null) {
                    onItemClick.invoke(item)
                }
            }
        }

        fun bind(item: MenuItem) {
            // Ids -1, -3, -2 and -5 get bundled drawables. Any other id loads icon_url resized to
            // 40dp, and home_logo_small is shown when icon_url is null.
            if (item.id == -1L || item.id == -3L) { //Buy ticket screen
                Glide.with(binding.ivIcon)
                    .load(R.drawable.ic_tickets2)
                    .into(binding.ivIcon)
            } else if (item.id == -2L) { //Sports screen
                Glide.with(binding.ivIcon)
                    .load(R.drawable.ic_football)
                    .into(binding.ivIcon)
            } else if (item.id == -5L) {//shop
                Glide.with(binding.ivIcon)
                    .load(R.drawable.ic_shop)
                    .into(binding.ivIcon)
            } else {
                Glide.with(binding.ivIcon)
                    .load(item.icon_url)
                    .override(Utils.dpToPx(40))
                    .fallback(R.drawable.home_logo_small)
                    .into(binding.ivIcon)
            }
            binding.tvText.text = item.title
        }
    }
}

/*
 * Shows a list of link items, each with an icon, a text and an action button, and reports button
 * taps through onItemClick. setupShopItems replaces the whole list and redraws every row, with no
 * diff.
 */
package com.quarivik.gameday.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.databinding.ItemLinkBinding
import com.quarivik.gameday.model.LinkBlockItem
import com.bumptech.glide.Glide

class HomeBlockLinksAdapter(val onItemClick: (LinkBlockItem) -> Unit) :
    RecyclerView.Adapter<HomeBlockLinksAdapter.LinkHolder>() {

    private val data = arrayListOf<LinkBlockItem>()

    inner class LinkHolder(private val binding: ItemLinkBinding) :
        RecyclerView.ViewHolder(binding.root) {

         init {
            binding.btnAction.setOnClickListener {
                // Only the button is clickable; the item is looked up by its position at tap time
                // and ignored when that position is out of range.
                data.getOrNull(adapterPosition)?.also {
                    onItemClick(it)
                }
            }
        }

        fun bind(item: LinkBlockItem) {
            binding.run {
                Glide.with(ivIcon).load(item.iconUrl).into(ivIcon)
                tvText.text = item.title
                btnAction.text = item.btnTitle
            }
        }
    }

    fun setupShopItems(newData: List<LinkBlockItem>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LinkHolder(ItemLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LinkHolder, position: Int) {
        // getOrNull skips binding when the position is past the end of the list.
        data.getOrNull(position)?.also {
            holder.bind(it)
        }
    }

    override fun getItemCount() = data.size
}

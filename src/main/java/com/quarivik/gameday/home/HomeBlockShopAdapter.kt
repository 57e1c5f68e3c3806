/*
 * Backs a RecyclerView of shop items, each row showing an icon and title from a SimpleBlockItem.
 * setupShopItems swaps in the whole list and redraws all rows, and a tap sends the row's current
 * item to onItemClick.
 */
package com.quarivik.gameday.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemHomeBlockShopBinding
import com.quarivik.gameday.model.SimpleBlockItem
import com.bumptech.glide.Glide

class HomeBlockShopAdapter(
    val onItemClick: ((SimpleBlockItem) -> Unit)
) : RecyclerView.Adapter<HomeBlockShopAdapter.ShopItemViewHolder>() {

    private val data: ArrayList<SimpleBlockItem> = ArrayList()

    fun setupShopItems(newData: List<SimpleBlockItem>) {
        // This is a full replace with no diff: notifyDataSetChanged rebinds every visible row.
        this.data.clear()
        this.data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopItemViewHolder {
        val binding =
            ItemHomeBlockShopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShopItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShopItemViewHolder, position: Int) {
        // When position is out of range getOrNull yields null and the row is left unbound.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ShopItemViewHolder(private val binding: ItemHomeBlockShopBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The item is resolved at tap time so recycled holders report the right item;
                // NO_POSITION (-1) gives null and the tap is ignored.
                data.getOrNull(bindingAdapterPosition)?.let {
                    onItemClick.invoke(it)
                }
            }
        }

        fun bind(item: SimpleBlockItem) {
            // A null iconUrl shows the fallback image, and the placeholder shows while the image
            // loads.
            Glide.with(binding.ivShopCover)
                .load(item.iconUrl)
                .fallback(R.drawable.img_placeholder)
                .placeholder(R.drawable.img_placeholder)
                .into(binding.ivShopCover)
            // The title is set on every bind so a recycled row never keeps the previous item's
            // title.
            binding.tvTitle.text = item.title
        }
    }
}

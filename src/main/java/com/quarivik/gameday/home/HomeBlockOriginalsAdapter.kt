/*
 * Backs a RecyclerView whose rows show only the cover image of each SimpleBlockItem. setupItems
 * replaces the adapter's own list and redraws all rows. A tap looks up the row's item at that
 * moment and passes it to onItemClick.
 */
package com.quarivik.gameday.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemHomeOriginalsBinding
import com.quarivik.gameday.model.SimpleBlockItem
import com.bumptech.glide.Glide

class HomeBlockOriginalsAdapter(
    val onItemClick: ((SimpleBlockItem) -> Unit)
) : RecyclerView.Adapter<HomeBlockOriginalsAdapter.OriginalHolder>() {

    private val data: ArrayList<SimpleBlockItem> = ArrayList()

    fun setupItems(newData: List<SimpleBlockItem>) {
        this.data.clear()
        // This is a full replace, and notifyDataSetChanged rebinds every visible row because no
        // per-item changes are computed.
        this.data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OriginalHolder {
        val binding =
            ItemHomeOriginalsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OriginalHolder(binding)
    }

    override fun onBindViewHolder(holder: OriginalHolder, position: Int) {
        // When position is out of range getOrNull yields null, so the row is left unbound.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class OriginalHolder(private val binding: ItemHomeOriginalsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder and resolved at tap time, so a recycled holder
            // reports its current item; NO_POSITION (-1) yields null and the tap is ignored.
            binding.root.setOnClickListener {
                data.getOrNull(adapterPosition)?.let {
                    onItemClick.invoke(it)
                }
            }
        }

        fun bind(item: SimpleBlockItem) {
            // The fallback covers a null iconUrl, and the placeholder shows while the image loads.
            Glide.with(binding.ivCover)
                .load(item.iconUrl)
                .fallback(R.drawable.img_placeholder)
                .placeholder(R.drawable.img_placeholder)
                .into(binding.ivCover)
        }
    }
}

/*
 * Shows HogsVideo items as cards: setupData swaps the backing list and dispatches a DiffUtil
 * result, onBindViewHolder hands each item to VideoHolder.bind, which fills the text and loads the
 * cover with Glide, and a tap on a card passes its item to onItemClick.
 */
package com.quarivik.gameday.hogsplus.newreleases

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.HItemSingleVideoBinding
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.hogsplus.rest.HogsVideoDiff
import com.quarivik.gameday.utils.TopCropBitmapTransformation
import com.quarivik.gameday.utils.WMTHolder
import com.bumptech.glide.Glide

class NewReleasesAdapter(private val onItemClick: (HogsVideo) -> Unit) :
	RecyclerView.Adapter<WMTHolder<HogsVideo>>() {
	private val data = arrayListOf<HogsVideo>()
	
	fun setupData(items: List<HogsVideo>) {
		// The diff is given this.data itself, so it must be calculated before the list is cleared
		// and refilled; moves are detected too.
		val diff = HogsVideoDiff(this.data, items)
		val result = DiffUtil.calculateDiff(diff, true)
		this.data.clear()
		this.data.addAll(items)
		result.dispatchUpdatesTo(this)
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WMTHolder<HogsVideo> =
		VideoHolder(
			HItemSingleVideoBinding.inflate(
				LayoutInflater.from(parent.context)
				, parent, false
			)
		)
	
	override fun onBindViewHolder(holder: WMTHolder<HogsVideo>, position: Int) {
		// getOrNull skips binding when position is out of range.
		data.getOrNull(position)?.let { holder.bind(it) }
	}
	
	override fun getItemCount() = data.size
	
	inner class VideoHolder(private val binding: HItemSingleVideoBinding) :
		WMTHolder<HogsVideo>(binding) {
		init {
			binding.root.setOnClickListener {
				// While the holder has no position, adapterPosition is -1, getOrNull returns null
				// and the tap is dropped.
				data.getOrNull(adapterPosition)?.let { onItemClick(it) }
			}
		}
		
		override fun bind(item: HogsVideo) {
			binding.tvTitle.visibility = View.VISIBLE
			binding.tvTitle.text = item.title
			binding.tvDesc.text = item.description?.trim() ?: ""
			binding.contentGroup.visibility = View.VISIBLE
			binding.buttonsGroup.visibility = View.GONE
			// A null or blank description becomes "" after trim, for example "  " becomes "", and
			// the description line is then hidden.
			if (binding.tvDesc.text == "") binding.tvDesc.visibility = View.GONE
			else binding.tvDesc.visibility = View.VISIBLE
			
			Glide.with(binding.ivCover)
				.load(item.imageUrl)
				.transform(TopCropBitmapTransformation())
				.placeholder(R.drawable.img_hogs_placeholder)
				.fallback(R.drawable.img_hogs_placeholder)
				.into(binding.ivCover)
		}
	}
}

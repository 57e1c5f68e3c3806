/*
 * Backs a RecyclerView of sport schedule tiles, each with an icon, a short name and a rounded
 * background colour. setupSports replaces the list and redraws all rows. bind picks the icon and
 * colour for each item, and a tap sends the item at the row's current position to onSportClick.
 */
package com.quarivik.gameday.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemHomeBlockSportBinding
import com.quarivik.gameday.model.SportScheduleBlock
import com.quarivik.gameday.utils.Utils
import com.bumptech.glide.Glide

class HomeBlockSportAdapter(
    val onSportClick: ((SportScheduleBlock) -> Unit)
) : RecyclerView.Adapter<HomeBlockSportAdapter.SportScheduleViewHolder>() {

    private val data: ArrayList<SportScheduleBlock> = ArrayList()
    private var blockWidth: Int? = null

    fun setBlockWidth(width: Int) {
        blockWidth = width
    }

    fun setupSports(newData: List<SportScheduleBlock>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportScheduleViewHolder {
        val binding =
            ItemHomeBlockSportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SportScheduleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SportScheduleViewHolder, position: Int) {
        // When position is out of range getOrNull yields null and the row is left unbound.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class SportScheduleViewHolder(private val binding: ItemHomeBlockSportBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The colour is looked up once per holder and reused for every item it binds.
         */
        private val defaultColor = ResourcesCompat.getColor(binding.root.context.resources, R.color.default_sport_bg_color, null)

        init {
            binding.root.setOnClickListener {
                // adapterPosition may be NO_POSITION (-1) while layout is pending; getOrNull then
                // gives null and the tap is ignored.
                data.getOrNull(adapterPosition)?.let {
                    onSportClick.invoke(it)
                }
            }
        }

        fun bind(item: SportScheduleBlock) {
            val logoUrl = item.logoUrl
            // The item's own sportBgColor is only used when a logo exists; for example, logoUrl
            // null with sportBgColor set still gets defaultColor.
            if (logoUrl != null) {
                // Loading into the same ImageView lets Glide drop any earlier request for this
                // recycled view.
                Glide.with(binding.ivSportIcon).load(logoUrl).into(binding.ivSportIcon)
                val color = item.sportBgColor ?: defaultColor
                val drawable = Utils.getRoundedRectDrawable(color)
                // The background is replaced on every bind, so a recycled tile never keeps the
                // previous item's colour.
                binding.root.background = drawable
            } else {
                // No logo: show the app logo on the default background
                Glide.with(binding.ivSportIcon).load(R.drawable.home_logo_small).into(binding.ivSportIcon)
                val drawable = Utils.getRoundedRectDrawable(defaultColor)
                binding.root.background = drawable
            }
            binding.tvSportName.text = item.sportShortName
        }
    }
}

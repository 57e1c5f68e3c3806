/*
 * Shows custom push topics as a list of switches, one row per topic. setupItems swaps the whole
 * backing list and redraws every row. Each holder sets the switch label and checked state from its
 * topic. A switch click sends the topic at the holder's current position to onClick, and the
 * callback decides what changes.
 */
package com.quarivik.gameday.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.databinding.ItemPushTopicBinding
import com.quarivik.gameday.model.CustomPushTopic
import com.quarivik.gameday.utils.WMTHolder

class PushTopicAdapter(
    private val onClick: (CustomPushTopic) -> Unit
) : RecyclerView.Adapter<PushTopicAdapter.TopicHolder>() {

    private val data = arrayListOf<CustomPushTopic>()

    /**
     * Keeps the same list object and replaces its contents, so the holders' click lookups read the
     * new items; notifyDataSetChanged redraws all rows without diffing.
     */
    fun setupItems(items: List<CustomPushTopic>) {
        data.apply {
            clear()
            addAll(items)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
        val binding = ItemPushTopicBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TopicHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        // getOrNull skips binding when position is outside the list.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = data.size

    inner class TopicHolder(private val binding: ItemPushTopicBinding) :
        WMTHolder<CustomPushTopic>(binding) {

        init {
            binding.swCustomPushTopic.setOnClickListener {
                // bindingAdapterPosition is -1 while the row is being removed; getOrNull then
                // returns null and the click is dropped.
                data.getOrNull(bindingAdapterPosition)?.let { onClick(it) }
            }
        }

        override fun bind(item: CustomPushTopic) {
            binding.swCustomPushTopic.text = item.label
            // The switch shows isEnabled from the item, so a tap's visual toggle is overwritten
            // when the row is bound again.
            binding.swCustomPushTopic.isChecked = item.isEnabled
        }

    }
}

/*
 * Displays inbox messages in a RecyclerView: setupData replaces the whole backing list, and each
 * MessageHolder fills one row from an InboxMsg. A tap on a row hands that message to the
 * constructor's click callback, then rebinds the row so any change the callback made to the
 * message is shown. Each row's layout depends on whether the message has an image URL and a body,
 * and its text colour depends on wasOpened.
 */
package com.quarivik.gameday.inbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ItemMessageBinding
import com.quarivik.gameday.model.InboxMsg
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Utils
import com.bumptech.glide.Glide

class InboxAdapter(private val onItemClick: (message: InboxMsg) -> Unit) :
    RecyclerView.Adapter<InboxAdapter.MessageHolder>() {
    /**
     * Only setupData replaces this list; holders read from it through their inner-class access.
     */
    private val data = ArrayList<InboxMsg>()

    /**
     * Copies newData, so later edits to the caller's list don't show until the next call;
     * notifyDataSetChanged rebinds every row because no per-item diff is computed.
     */
    fun setupData(newData: List<InboxMsg>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        val binding: ItemMessageBinding =
            ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        // getOrNull binds nothing when position is past the end.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount() = data.size

    /**
     * Inner so holders can read data and call notifyItemChanged on the adapter.
     */
    inner class MessageHolder(private val binding: ItemMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Resolved once per holder from grey_2 (unread) and grey_4 (opened), so bind does no
         * resource lookups.
         */
        private val newMsgText: Int
        private val oldMsgText: Int

        init {
            binding.root.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the list is changing;
                // getOrNull then returns null and the tap is ignored.
                data.getOrNull(adapterPosition)?.let {
                    onItemClick(it)
                    // Rebinds this row after the callback runs.
                    notifyItemChanged(adapterPosition)
                }
            }
            newMsgText = ResourcesCompat.getColor(
                binding.root.context.resources, R.color.grey_2, null
            )
            oldMsgText = ResourcesCompat.getColor(
                binding.root.context.resources, R.color.grey_4, null
            )
        }

        fun bind(item: InboxMsg) {
            // True whenever imageUrl is non-null, even if Glide later fails to load it; the elvis
            // turns a null URL into false.
            val isImageLoaded = item.imageUrl?.let { url ->
                binding.ivImage.setBackgroundResource(0)
                binding.ivImage.setPadding(0, 0, 0, 0)
                Glide.with(binding.ivImage)
                    .load(url)
                    .circleCrop()
                    .into(binding.ivImage)
                return@let true
            } ?: false

            // no image url -> show the app logo on a red circle
            if (!isImageLoaded) {
                binding.ivImage.setBackgroundResource(R.drawable.circle_red)
                // A 4 dp inset on every side keeps the logo inside the circle background.
                val size = Utils.dpToPx(4)
                binding.ivImage.setPadding(size, size, size, size)
                Glide.with(binding.ivImage)
                    .load(R.drawable.logo_splash)
                    .into(binding.ivImage)
            }
            binding.tvMsgTitle.text = item.title
            binding.tvMsgBody.text = item.body
            // With no body the title may wrap to two lines and the body leaves the layout; both
            // branches set values because recycled holders keep the previous row's state.
            if (item.body == null) {
                binding.tvMsgTitle.maxLines = 2
                binding.tvMsgBody.visibility = View.GONE
            } else {
                binding.tvMsgTitle.maxLines = 1
                binding.tvMsgBody.visibility = View.VISIBLE
            }
            binding.tvTime.text = FormatUtils.getDateTimeText(item.date)

            // Both branches set all three colours, so recycled rows never keep a stale shade.
            if (item.wasOpened) {
                binding.tvMsgTitle.setTextColor(oldMsgText)
                binding.tvMsgBody.setTextColor(oldMsgText)
                binding.tvTime.setTextColor(oldMsgText)
            } else {
                binding.tvMsgTitle.setTextColor(newMsgText)
                binding.tvMsgBody.setTextColor(newMsgText)
                binding.tvTime.setTextColor(newMsgText)
            }
        }
    }
}

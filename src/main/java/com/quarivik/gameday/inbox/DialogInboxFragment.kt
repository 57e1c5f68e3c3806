/*
 * Shows one inbox message as a dialog, taking the message from the fragment arguments under the
 * "message" key. The message is read in onCreate, and onCreateView then fills in the title, long
 * date and time, an optional image and an optional body. When no message is present, a placeholder
 * title is shown and the image and body are hidden.
 */
package com.quarivik.gameday.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.DialogInboxMsgBinding
import com.quarivik.gameday.model.InboxMsg
import com.quarivik.gameday.utils.FormatUtils
import com.bumptech.glide.Glide

class DialogInboxFragment : DialogFragment() {

    private lateinit var binding: DialogInboxMsgBinding
    private var msg : InboxMsg? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one written by DialogInboxFragmentArgs.toBundle.
        msg = arguments?.getParcelable("message")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DialogInboxMsgBinding.inflate(inflater, container, false)

        val m = msg
        if (m != null) {
            dialog?.setTitle(m.title)
            binding.tvTitle.text = m.title
            binding.tvDate.text = FormatUtils.getDateTimeTextLong(m.date)

            val url = m.imageUrl
            // The image view is visible only when the message has a URL; otherwise it is removed
            // from the layout.
            if (url != null) {
                binding.ivSplash.visibility = View.VISIBLE
                Glide.with(binding.ivSplash)
                    .load(url)
                    .fallback(R.drawable.img_placeholder)
                    .into(binding.ivSplash)
            } else {
                binding.ivSplash.visibility = View.GONE
            }

            binding.tvText.text = m.body
            // The body is shown only when it has non-whitespace text, so a body of just spaces is
            // hidden.
            if (m.body != null && m.body?.trim() != "") {
                binding.tvText.visibility = View.VISIBLE
            } else {
                binding.tvText.visibility = View.GONE
            }
        } else {
            binding.tvTitle.text = "Not found"
            binding.ivSplash.visibility = View.GONE
            binding.tvText.visibility = View.GONE
        }

        binding.btnClose.setOnClickListener {
            dialog?.dismiss()
        }

        return binding.root
    }
}

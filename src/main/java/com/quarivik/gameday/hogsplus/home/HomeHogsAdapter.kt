/*
 * Shows a list of HogsVideo rows, each with a title and a cover image, and fetches missing
 * metadata lazily as rows bind. setupData replaces the list and sends row changes computed by
 * HogsVideoDiff. bind either asks CompactVideoRepository for data using the token captured at
 * construction, or loads the image with Glide once imageWasRequested is set. The repository
 * callbacks change the shared HogsVideo objects and call notifyItem, which rebinds only that row.
 */
package com.quarivik.gameday.hogsplus.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.HItemVideoBinding
import com.quarivik.gameday.hogsplus.repo.CompactVideoRepository
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.hogsplus.rest.HogsVideoDiff
import com.quarivik.gameday.utils.TopCropBitmapTransformation
import com.quarivik.gameday.utils.Utils
import com.bumptech.glide.Glide

class HomeHogsAdapter(
  private val onItemClick: (HogsVideo) -> Unit,
  private val getToken: () -> String?
) :
  RecyclerView.Adapter<HomeHogsAdapter.HogsVideoHolder>() {
  internal val data = arrayListOf<HogsVideo>()
  private val repo = CompactVideoRepository()

  /**
   * The token is read once, when the adapter is created. If it is null, no metadata is requested,
   * and unrequested rows keep the placeholder with the title hidden.
   */
  private var token: String? = getToken.invoke()

  fun setupData(items: List<HogsVideo>) {
    // The diff must be computed against the old contents before data is cleared. Moves are
    // detected as well.
    val diff = HogsVideoDiff(data, items)
    val result = DiffUtil.calculateDiff(diff, true)
    data.clear()
    data.addAll(items)
    result.dispatchUpdatesTo(this)
  }

  fun getLastPage(): Int{
    // Returns the page of the last item, or -1 when the list is empty.
    return data.lastOrNull()?.page ?: -1
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HogsVideoHolder {
    val binding = HItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return HogsVideoHolder(binding)
  }

  override fun onBindViewHolder(holder: HogsVideoHolder, position: Int) {
    holder.bind(data[position])
  }

  override fun getItemCount(): Int = data.size

  private fun notifyItem(item: HogsVideo) {
    // Matching is by identity, so an item already replaced by setupData gives -1 and no row is
    // refreshed.
    val index = data.indexOfFirst { it === item }
    if (index >= 0) notifyItemChanged(index)
  }

  inner class HogsVideoHolder(private val binding: HItemVideoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val userAgent = Utils.getFullUA(binding.root.context)

    init {
      binding.coverContainer.setOnClickListener {
        // During layout changes adapterPosition can be -1. getOrNull then returns null and the
        // click is ignored.
        data.getOrNull(adapterPosition)?.run { onItemClick(this) }
      }
    }


    fun bind(item: HogsVideo) {
      binding.tvTitle.text = item.title
      // The first bind shows the placeholder and starts a metadata request. onSuccess copies the
      // result into the shared item and refreshes the row. onError sets the flag and refreshes the
      // row, so the image path runs at that rebind.
      if (!item.imageWasRequested) {
        binding.tvTitle.visibility = View.GONE
        binding.ivCover.setImageResource(R.drawable.img_hogs_placeholder)
        // The callback looks up the item's current row, so the refresh follows list changes.
        token?.run {
          repo.getVideoData(item, this, userAgent,
            onSuccess = {
              item.imageUrl = it.imageUrl
              item.imageWasRequested = it.imageWasRequested
              item.title = it.title
              item.datePublished = it.datePublished
              notifyItem(item)
            },
            onFail = {
              item.imageWasRequested = true
              notifyItem(item)
            }
          )
        }
      } else {
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.text = item.title
        // Glide.with(view) ties the load to the view. The fallback is shown when imageUrl is null.
        Glide.with(binding.ivCover)
          .load(item.imageUrl)
          .transform(TopCropBitmapTransformation())
          .placeholder(R.drawable.img_hogs_placeholder)
          .fallback(R.drawable.img_hogs_placeholder)
          .into(binding.ivCover)
      }
    }
  }

}

/*
 * Fills a vertical home list with blocks of four kinds. Each block's type value picks a holder: a
 * horizontal category row, a cover card, a single video card, or an empty placeholder. setupData
 * replaces the shared data list, which the holders bind from and read by adapter position when
 * clicked. Cover and single video cards fetch their details on first bind, then ask for their row
 * to be redrawn when the details arrive. Category rows request further pages when scrolled to
 * their end. No request starts until setToken has given a non-null token.
 */
package com.quarivik.gameday.hogsplus.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.HItemCoverVideoBinding
import com.quarivik.gameday.databinding.HItemPlaceholderBinding
import com.quarivik.gameday.databinding.HItemSingleVideoBinding
import com.quarivik.gameday.databinding.HItemVideorowBinding
import com.quarivik.gameday.hogsplus.model.CategoryBlock
import com.quarivik.gameday.hogsplus.model.CoverBlock
import com.quarivik.gameday.hogsplus.model.HomeBlock
import com.quarivik.gameday.hogsplus.model.HomeBlockType
import com.quarivik.gameday.hogsplus.model.SingleVideoBlock
import com.quarivik.gameday.hogsplus.repo.CompactVideoRepository
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.quarivik.gameday.utils.HorizontalSpacing
import com.quarivik.gameday.utils.TopCropBitmapTransformation
import com.quarivik.gameday.utils.Utils
import com.quarivik.gameday.utils.WMTHolder
import com.bumptech.glide.Glide

class HomePageHogsAdapter(
    val onItemClick: (HogsVideo) -> Unit,
    val openPlayer: (HogsVideo) -> Unit,
    private val toggleFavState: (HogsVideo) -> Unit,
    val showAccessError: () -> Unit
) :
    RecyclerView.Adapter<WMTHolder<HomeBlock>>() {
    /**
     * One repository serves every holder's detail and page requests.
     */
    private val repo = CompactVideoRepository()
    /**
     * Read when a request starts, and through getToken by each row's child adapter, so a new token
     * reaches only later requests.
     */
    private var token: String? = null
    /**
     * Holders look up their block here by adapterPosition, so it must stay in step with what the
     * list shows.
     */
    val data = arrayListOf<HomeBlock>()

    fun setToken(newToken: String?) {
        token = newToken
    }

    fun setupData(items: List<HomeBlock>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The block type's value becomes the view type that onCreateViewHolder matches.
        return data[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WMTHolder<HomeBlock> {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == HomeBlockType.SingleVideoBlock.value) {
            return SingleVideoHolder(HItemSingleVideoBinding.inflate(inflater, parent, false))
        }
        if (viewType == HomeBlockType.CoverBlock.value) {
            return CoverHolder(HItemCoverVideoBinding.inflate(inflater, parent, false))
        }
        return if (viewType == HomeBlockType.CategoryBlock.value) {
            CategoryHolder(HItemVideorowBinding.inflate(inflater, parent, false))
        } else {
            // Any view type that matches none of the three known blocks gets a holder that binds
            // nothing.
            StubHolder(HItemPlaceholderBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: WMTHolder<HomeBlock>, position: Int) {
        // getOrNull binds nothing when the position is out of range.
        data.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount() = data.size

    private fun notifyItem(item: HomeBlock) {
        // Matches by identity, so after setupData brings in new block objects, a late callback for
        // an old block finds no row and notifies nothing.
        val index = data.indexOfFirst { it === item }
        if (index >= 0) notifyItemChanged(index)
    }

    inner class CategoryHolder(val binding: HItemVideorowBinding) :
        WMTHolder<HomeBlock>(binding) {
        /**
         * Each row holder owns its own child adapter, and that adapter is reused when the holder
         * is rebound to another category.
         */
        val adapter = HomeHogsAdapter(
            onItemClick = onItemClick,
            getToken = { token }
        )
        val llm: LinearLayoutManager
        private val userAgent = Utils.getFullUA(binding.root.context)

        init {
            llm = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            binding.listVideos.adapter = adapter
            binding.listVideos.layoutManager = llm
            // Added in init, so rebinding does not stack a further spacing decoration each time.
            binding.listVideos.addItemDecoration(HorizontalSpacing(14))
        }

        // Requests the page after the adapter's last one, unless it was already requested
        fun loadNextPage(item: CategoryBlock) {
            val auth = token ?: return
            // For example, if the last page is 3, page 4 is requested unless lastLoadedPage is
            // already 4 or more; a last page of 0 or less, or no category ids, requests nothing.
            var lastPage = adapter.getLastPage()
            val category = item.category.categories
            if (lastPage <= 0 || category == null) return
            lastPage++
            if (lastPage <= item.category.lastLoadedPage) {
                return
            }
            // Marked before the response comes back, so repeated scroll events at the edge do not
            // send the same request again.
            item.category.lastLoadedPage = lastPage
            repo.getVideosFor(auth, category, lastPage, userAgent, {
                val oldItems = item.category.items
                // An empty page, or a category with no items yet, leaves the list unchanged. The
                // page stays marked as requested; a failed request clears the mark so the page
                // can be requested again.
                if (it.isNotEmpty() && oldItems != null) {
                    val newItems = arrayListOf<HogsVideo>()
                    // Builds a fresh list holding the old items then the new ones, and gives it to
                    // both the block and the child adapter.
                    newItems.addAll(oldItems)
                    newItems.addAll(it)
                    item.category.items = newItems
                    adapter.setupData(newItems)
                }
            }, {
                // Rolls back only if no later page was marked in the meantime; after rolling back,
                // the page can be requested again on the next scroll.
                if (item.category.lastLoadedPage == lastPage) {
                    item.category.lastLoadedPage = lastPage - 1
                }
            })
        }


        override fun bind(item: HomeBlock) {
            if (item !is CategoryBlock) {
                return
            }
            binding.tvTitle.text = item.category.title
            // Blank or missing labels become an empty string, which hides the subtitle below.
            binding.tvSubtitle.text = item.category.label?.trim()?.toString() ?: ""
            if (binding.tvSubtitle.text == "") {
                binding.tvSubtitle.visibility = View.GONE
            } else {
                binding.tvSubtitle.visibility = View.VISIBLE
            }
            // When items is null, the child adapter keeps whatever it showed for the block this
            // holder last bound.
            item.category.items?.let { adapter.setupData(it) }

            // A recycled holder must not keep listening for a previously bound item
            binding.listVideos.clearOnScrollListeners()
            binding.listVideos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Stores the first fully visible position on the block.
                    item.category.lastScrollPos = llm.findFirstCompletelyVisibleItemPosition()
                    // Cannot scroll right any further, so the row is at its end.
                    if (!binding.listVideos.canScrollHorizontally(1)) {
                        loadNextPage(item)
                    }
                }
            })
        }
    }

    inner class CoverHolder(private val binding: HItemCoverVideoBinding) :
        WMTHolder<HomeBlock>(binding) {
        private val userAgent = Utils.getFullUA(binding.root.context)

        init {
            // Stays hidden until a bind with loaded details picks the play or lock icon.
            binding.ivIcon.visibility = View.INVISIBLE
            binding.btnWatchNow.setOnClickListener {
                // With no valid position, getOrNull returns null and the click does nothing.
                val maybeVideoItem = data.getOrNull(adapterPosition)
                if (maybeVideoItem is CoverBlock) {
                    if (maybeVideoItem.video.accessGranted) {
                        openPlayer(maybeVideoItem.video)
                    } else {
                        showAccessError()
                    }
                }
            }
            binding.btnInfo.setOnClickListener {
                val maybeVideoItem = data.getOrNull(adapterPosition)
                if (maybeVideoItem is CoverBlock) {
                    onItemClick(maybeVideoItem.video)
                }
            }
        }

        override fun bind(item: HomeBlock) {
            if (item !is CoverBlock) {
                return
            }
            val video = item.video
            // The flag splits binding into two phases. The first bind shows the placeholder and
            // starts the request; a later bind, such as the one notifyItem causes, shows the
            // details.
            if (video.imageWasRequested) {
                binding.ivIcon.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = video.title

                if (video.accessGranted) {
                    binding.ivIcon.setImageResource(R.drawable.ic_round_play)
                } else {
                    binding.ivIcon.setImageResource(R.drawable.ic_lock_white)
                }
                Glide.with(binding.ivCover)
                    .load(video.imageUrl).centerCrop()
                    .placeholder(R.drawable.img_hogs_placeholder)
                    .fallback(R.drawable.img_hogs_placeholder)
                    .into(binding.ivCover)
            } else {
                // Set before the token check, so without a token no request is made and the next
                // bind takes the details branch anyway.
                video.imageWasRequested = true
                binding.tvTitle.visibility = View.GONE
                binding.ivCover.setImageResource(R.drawable.img_hogs_placeholder)
                val auth = token ?: return
                // The callback looks up the item's current row, so the refresh follows list changes.
                repo.getVideoData(video, auth, userAgent, {
                    item.video.datePublished = it.datePublished
                    item.video.title = it.title
                    item.video.imageUrl = it.imageUrl
                    item.video.accessGranted = it.accessGranted
                    notifyItem(item)
                }, { item.video.imageWasRequested = false })
            }
        }
    }

    inner class StubHolder(private val binding: HItemPlaceholderBinding) :
        WMTHolder<HomeBlock>(binding) {
        /**
         * Placeholder rows show only their layout.
         */
        override fun bind(item: HomeBlock) {
        }
    }

    inner class SingleVideoHolder(private val binding: HItemSingleVideoBinding) :
        WMTHolder<HomeBlock>(binding) {
        private val userAgent = Utils.getFullUA(binding.root.context)

        init {
            binding.root.setOnClickListener {
                val maybeVideoItem = data.getOrNull(adapterPosition)
                if (maybeVideoItem is SingleVideoBlock) {
                    onItemClick(maybeVideoItem.video)
                }
            }
        }

        override fun bind(item: HomeBlock) {
            if (item !is SingleVideoBlock) {
                return
            }
            val video = item.video
            if (video.imageWasRequested) {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = video.title
                binding.tvDesc.text = video.description?.trim()?.toString() ?: ""
                if (binding.tvDesc.text == "") {
                    binding.tvDesc.visibility = View.GONE
                } else {
                    binding.tvDesc.visibility = View.VISIBLE
                }
                binding.contentGroup.visibility = View.VISIBLE
                // The buttons group is hidden in both phases of this card.
                binding.buttonsGroup.visibility = View.GONE
                Glide.with(binding.ivCover)
                    .load(video.imageUrl)
                    .transform(TopCropBitmapTransformation())
                    .placeholder(R.drawable.img_hogs_placeholder)
                    .fallback(R.drawable.img_hogs_placeholder)
                    .into(binding.ivCover)
            } else {
                // The same two-phase flag as in the cover card. Here the description is copied
                // too, but access is not.
                video.imageWasRequested = true
                binding.tvTitle.visibility = View.GONE
                binding.tvDesc.visibility = View.GONE
                binding.contentGroup.visibility = View.GONE
                binding.buttonsGroup.visibility = View.GONE
                binding.ivCover.setImageResource(R.drawable.img_hogs_placeholder)
                // Without a token, nothing is fetched, even though the flag is already set.
                val auth = token ?: return
                // The callback looks up the item's current row, so the refresh follows list changes.
                repo.getVideoData(video, auth, userAgent, {
                    item.video.datePublished = it.datePublished
                    item.video.title = it.title
                    item.video.imageUrl = it.imageUrl
                    item.video.description = it.description
                    notifyItem(item)
                }, { item.video.imageWasRequested = false })
            }
        }
    }
}

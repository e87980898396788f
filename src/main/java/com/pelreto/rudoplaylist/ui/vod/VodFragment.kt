/*
 * Shows the video-on-demand feed and defines the adapters it is built from. The fragment observes
 * a category list from its ViewModel and fills a RecyclerView with a ConcatAdapter made of a top
 * ad, one row per category and a bottom ad. Each category row holds a horizontal list of show
 * images. Tapping an image navigates to the detail destination with the show as JSON, and "view
 * all" opens search with the category. A separate UI-state flow toggles the progress bar and retry
 * button, and the binding exists only between onCreateView and onDestroyView, so callbacks check
 * it before touching views.
 */
package com.pelreto.rudoplaylist.ui.vod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.pelreto.commons.api.RemoteAPI
import com.pelreto.core.api.videos.RudoEntry
import com.pelreto.core.api.videos.RudoShow
import com.pelreto.rudoplaylist.DetailActivity
import com.pelreto.rudoplaylist.R
import com.pelreto.rudoplaylist.SearchActivity
import com.pelreto.rudoplaylist.databinding.FragmentVodBinding
import com.pelreto.rudoplaylist.loadBanner
import com.pelreto.rudoplaylist.ui.vod.detail.VodDetailFragment
import com.pelreto.rudoplaylist.ui.vod.promoted.PromotedTitleFragment
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

/**
 * Hilt entry point, so the ViewModel delegate below can be supplied with injected dependencies.
 */
@AndroidEntryPoint(Fragment::class)
class VodFragment : Hilt_VodFragment() {

    /** ViewModel associated with this Fragment */
    private val viewModel: VodViewModel by viewModels()

    /** View binding property */
    private var binding: FragmentVodBinding? = null

    /**
     * The binding stored here is cleared in onDestroyView, so code that runs after that must treat
     * it as null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVodBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            viewModel.categories.observe(viewLifecycleOwner) { categories ->
                val categories = categories ?: return@observe
                // Re-reads the fragment's binding rather than trusting the captured one, and drops
                // the emission if the view has been torn down.
                val binding = this@VodFragment.binding ?: return@observe

                // Every emission rebuilds the layout manager and the whole adapter chain,
                // including new ad adapters that load their banners again.
                binding.recyclerViewVodFeed.layoutManager = LinearLayoutManager(binding.recyclerViewVodFeed.context)

                val concatAdapter = ConcatAdapter()
                // Order matters: the top ad is item 0, categories follow, then the bottom ad. With
                // 3 categories the list has 5 items, and the bottom ad is at position 4.
                concatAdapter.addAdapter(AdViewAdapter(R.string.vod_top))

                val feedAdapter = VodFeedAdapter(categories) { show ->
                    val navController = binding.recyclerViewVodFeed.findNavController()
                    val bundle = Bundle()
                    // The show is passed as a Gson JSON string under EXTRA_RUDO_SHOW, so the
                    // destination must parse it back with the same type.
                    bundle.putString(VodDetailFragment.EXTRA_RUDO_SHOW, Gson().toJson(show))
                    navController.navigate(R.id.navigation_vod_detail, bundle)
                }
                // Keeps any saved scroll position pending until this adapter has items, so
                // restoring does not happen against an empty list and get lost.
                feedAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                concatAdapter.addAdapter(feedAdapter)

                concatAdapter.addAdapter(AdViewAdapter(R.string.vod_bottom))

                binding.recyclerViewVodFeed.adapter = concatAdapter
            }

            binding.buttonRetry.setOnClickListener {
                // Asks the ViewModel to fetch again; the result arrives through the categories
                // observer and the uiState flow rather than as a return value.
                viewModel.getVideos()
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Collects UI state while the fragment itself is at least started
                this@VodFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.uiState.collect { uiState ->
                        binding.progressBar.visibility = if (uiState.isLoading) View.VISIBLE else View.GONE
                        binding.buttonRetry.visibility = if (uiState.isDisplayingError) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Dropped before super so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
        super.onDestroyView()
    }

    /**
     * Declared inner so each bind can reach the fragment's activity for the middle banner. The tap
     * handler is passed down unchanged to every category's title adapter.
     */
    inner class VodFeedAdapter(private val categories: List<RudoEntry>, private val itemTappedHandler: ((RudoShow) -> Unit)?): RecyclerView.Adapter<VodFeedViewHolder>() {

        /**
         * The banner view from the previous bind of the first row, handed back to loadBanner the
         * next time that row is bound.
         */
        private var adViewMiddle: AdManagerAdView? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodFeedViewHolder {
            return VodFeedViewHolder(parent)
        }

        /**
         * Defers to the default, so every category row shares one view type and one layout.
         */
        override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
        }

        override fun onBindViewHolder(holder: VodFeedViewHolder, position: Int) {
            // A position outside the list leaves the row as inflated or recycled, without binding
            // it.
            val category = categories.getOrNull(position) ?: return
            // Null when the fragment is detached; in that case no middle banner is loaded.
            val activity = activity

            val view = holder.itemView
            val categoryTitleView: TextView = view.findViewById(R.id.textview_vod_category)!!
            categoryTitleView.text = category.title

            view.findViewById<View>(R.id.textview_view_all)?.setOnClickListener {
                val intent = Intent(view.context, SearchActivity::class.java)
                // The category is passed as a Gson JSON string under EXTRA_VOD_CATEGORY, so
                // SearchActivity must read it with the same key and type.
                intent.putExtra(SearchActivity.EXTRA_VOD_CATEGORY, Gson().toJson(category))
                view.context.startActivity(intent)
            }

            view.findViewById<RecyclerView>(R.id.recyclerview_vod_category_titles)?.let { recyclerView ->
                category.programs?.let { programs ->
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.isNestedScrollingEnabled = false
                    // A new horizontal adapter is made on each bind over this category's programs,
                    // so a recycled row shows the new category's titles.
                    recyclerView.adapter = VodTitleAdapter(programs, itemTappedHandler)
                }
            }

            view.findViewById<ViewGroup>(R.id.layout_ad_banner_container)?.let { adBannerContainerView ->
                // Only the first category shows the middle banner
                if (position == 0) {
                    // The position here is local to this adapter, not the ConcatAdapter, so the
                    // top ad does not shift it: the banner sits inside the first category row.
                    adBannerContainerView.visibility = View.VISIBLE
                    val bannerContainerView: ViewGroup? = adBannerContainerView.findViewById(R.id.view_banner_container)
                    if (bannerContainerView != null) {
                        adViewMiddle = activity?.loadBanner(adViewMiddle, adBannerContainerView.context, bannerContainerView, R.string.vod_middle)
                    }
                } else {
                    // Needed because a recycled view may previously have been the first row with
                    // its banner showing.
                    adBannerContainerView.visibility = View.GONE
                }
            }
        }

        override fun getItemCount(): Int {
            return categories.size
        }

    }

    class VodFeedViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_vod_category, parent, false))

    /**
     * Contributes exactly one row holding a banner. The string resource identifies which ad slot
     * loadBanner should request, and the banner view is kept between binds and passed back in.
     */
    class AdViewAdapter(@StringRes private val tagResource: Int): RecyclerView.Adapter<AdViewViewHolder>() {
        private var adView: AdManagerAdView? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewViewHolder {
            return AdViewViewHolder(parent)
        }

        override fun onBindViewHolder(holder: AdViewViewHolder, position: Int) {
            val view = holder.itemView
            view.findViewById<ViewGroup>(R.id.layout_ad_banner_container)?.let { adBannerContainerView ->
                val bannerContainerView: ViewGroup? = adBannerContainerView.findViewById(R.id.view_banner_container)
                if (bannerContainerView != null) {
                    adView = adBannerContainerView.context?.loadBanner(adView, adBannerContainerView.context, bannerContainerView, tagResource)
                }
            }
        }

        override fun getItemCount(): Int {
            // Always one row, whether or not the banner loads.
            return 1
        }
    }

    class AdViewViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_ad_banner, parent, false))

    /**
     * Binds one image per show. A tap hands the show to the optional handler, which lets the
     * fragment navigate without this adapter knowing about navigation.
     */
    class VodTitleAdapter(private val titles: List<RudoShow>, private val itemTappedHandler: ((RudoShow) -> Unit)?): RecyclerView.Adapter<VodTitleViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodTitleViewHolder {
            return VodTitleViewHolder(parent)
        }

        override fun onBindViewHolder(holder: VodTitleViewHolder, position: Int) {
            // Returns without binding for an out-of-range position.
            val title = titles.getOrNull(position) ?: return

            holder.itemView.let { view ->
                val imageView: ImageView = view.findViewById(R.id.imageview_vod_title)!!
                // A null or blank image URL loads nothing and clears the view, so a recycled row
                // shows no other title's picture.
                Picasso.get().load(title.image?.ifBlank { null }).fit().centerCrop().into(imageView)

                view.setOnClickListener {
                    // With a null handler, a tap does nothing.
                    itemTappedHandler?.invoke(title)
                }
            }
        }

        override fun getItemCount(): Int {
            return titles.size
        }
    }

    class VodTitleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_vod_title, parent, false))

    /**
     * One header row holding a swipeable pager of promoted shows. Two flags control whether the
     * logo and the search button are visible.
     */
    class VodHeaderAdapter(var shows: List<RemoteAPI.C13VodShow>, val showLogo: Boolean = false, val showSearchButton: Boolean = true): RecyclerView.Adapter<VodHeaderViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodHeaderViewHolder {
            return VodHeaderViewHolder(parent)
        }

        override fun onBindViewHolder(holder: VodHeaderViewHolder, position: Int) {
            holder.itemView.let { _ ->
                val tabLayout = holder.itemView.findViewById<TabLayout>(R.id.tab_layout_promoted_titles)!!
                val viewPager: ViewPager2? = holder.itemView.findViewById(R.id.view_pager_promoted_titles)
                if (viewPager != null) {
                    // The pager needs a FragmentActivity to host its page fragments. If the
                    // context is anything else, the pager is left without an adapter.
                    val activity = viewPager.context as? FragmentActivity
                    if (activity != null) {
                        val adapter = PromotedTitlesPagerAdapter(activity, shows)
                        viewPager.adapter = adapter

                        // The configuration callback sets nothing, so there is one tab per page
                        // with no text or icon.
                        val tabLayoutMediator = TabLayoutMediator(
                            tabLayout,
                            viewPager
                        ) { _, _ -> }

                        // Attaching links tab selection and page swipes; each bind creates a fresh
                        // pager adapter and mediator.
                        tabLayoutMediator.attach()
                    }
                }

                holder.itemView.findViewById<View>(R.id.button_search)?.let {
                    it.visibility = if (showSearchButton)
                        View.VISIBLE
                    else
                        View.GONE
                    // Opens search with no category extra.
                    it.setOnClickListener { view -> view.context.navigateToSearch() }
                }

                holder.itemView.findViewById<View>(R.id.imageview_logo)?.visibility = if (showLogo)
                    View.VISIBLE
                else
                    View.GONE
            }
        }

        override fun getItemCount(): Int {
            return 1
        }
    }

    class VodHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_vod_header, parent, false))

    /**
     * Page fragments belong to the activity's fragment manager, not to any fragment. There is one
     * page per promoted show, built by PromotedTitleFragment.newInstance.
     */
    class PromotedTitlesPagerAdapter(
        fa: FragmentActivity,
        private val promotedTitles: List<RemoteAPI.C13VodShow>
    ): FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = promotedTitles.size

        override fun createFragment(position: Int): Fragment {
            return PromotedTitleFragment.newInstance(promotedTitles[position])
        }
    }

}

/**
 * Starts SearchActivity with no extras, unlike the "view all" path, which adds a category.
 */
fun Context.navigateToSearch() {
    startActivity(
        Intent(this,SearchActivity::class.java))
}

/**
 * The show is sent as Gson JSON under EXTRA_VOD_TITLE with action ACTION_VOD; the receiver must
 * read that key and type.
 */
fun Context.navigateToVodDetail(show: RemoteAPI.C13VodShow) {
    startActivity(
        Intent(this,DetailActivity::class.java).apply {
            action = DetailActivity.ACTION_VOD
            putExtra(DetailActivity.EXTRA_VOD_TITLE, Gson().toJson(show))
        }
    )
}

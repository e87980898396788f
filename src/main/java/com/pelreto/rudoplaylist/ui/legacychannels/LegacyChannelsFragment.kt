/*
 * Shows a two-column grid of playlists, a pager of banners with tab indicators and three ad slots,
 * all fed by LegacyChannelsViewModel. The playlist and banner observers build their adapters on
 * the first emission and afterwards swap in the new list and redraw, while the uiState flow
 * toggles the spinners and retry buttons. Both lists are requested again each time the view
 * reaches RESUMED. Tapping a playlist either hands the media to the cast manager or runs
 * OneTimeITTActivity, whose OK result starts PlaybackActivity. A banner click navigates to a web
 * view destination that receives the banner's link.
 */
package com.pelreto.rudoplaylist.ui.legacychannels

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelreto.rudoplaylist.OneTimeITTActivity
import com.pelreto.rudoplaylist.PlaybackActivity
import com.pelreto.rudoplaylist.R
import com.pelreto.rudoplaylist.api.banners.RemoteBanner
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.databinding.FragmentLegacyChannelsBinding
import com.pelreto.rudoplaylist.loadBanner
import com.pelreto.rudoplaylist.playback.RudoMediaManager
import com.pelreto.rudoplaylist.ui.legacychannels.banners.BannerClickedListener
import com.pelreto.rudoplaylist.ui.legacychannels.banners.BannerFragment
import com.pelreto.rudoplaylist.ui.legacychannels.webview.BannerWebViewDetailFragment
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LegacyChannelsFragment : Hilt_LegacyChannelsFragment(), BannerClickedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds views only while its
     * view exists; code in between reaches it through let.
     */
    var binding: FragmentLegacyChannelsBinding? = null
    val viewModel: LegacyChannelsViewModel by viewModels()

    /**
     * The ad views are fields, not binding members: each slot's previous view is passed back into
     * loadBanner and replaced by the view it returns.
     */
    var adViewTop: AdManagerAdView? = null
    var adViewMiddle: AdManagerAdView? = null
    var adViewBottom: AdManagerAdView? = null
    /**
     * Kept so that the previous mediator can be detached before the next banner emission attaches
     * a new one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    @Inject
    lateinit var rudoMediaManager: RudoMediaManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here; the container only supplies layout parameters.
        binding = FragmentLegacyChannelsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->

            viewModel.playlists.observe(viewLifecycleOwner) { playlist ->
                with(binding.recyclerviewPlaylist) {
                    // A recreated view brings a new RecyclerView with no adapter, so the grid and
                    // adapter are built once per view and later emissions only replace the list.
                    if (this.adapter == null) {
                        this.layoutManager = GridLayoutManager(this.context, 2)
                        this.adapter = HomeAdapter(playlist) { media ->
                            if (rudoMediaManager.activeCastSession) {
                                rudoMediaManager.media = media
                            } else {
                                val intent = Intent(this.context, OneTimeITTActivity::class.java)
                                // The playlist travels as a JSON string, because the intent extra
                                // carries a String.
                                intent.putExtra(OneTimeITTActivity.EXTRA_MEDIA, Gson().toJson(media))
                                showSingleTimeITT.launch(intent)
                            }
                        }.apply {
                            // PREVENT_WHEN_EMPTY holds back the saved scroll position until the
                            // adapter has items, so it is not applied to an empty list and lost.
                            this.stateRestorationPolicy =
                                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                        }
                    } else {
                        // Any exception during the refresh is logged, so the observer keeps
                        // running.
                        try {
                            (this.adapter as? HomeAdapter)?.apply {
                                this.channels = playlist
                                this.notifyDataSetChanged()
                            }
                        } catch (ex: Exception) {
                            Log.e(TAG, "Could not restore position", ex)
                        }
                    }
                }
            }

            viewModel.banners.observe(viewLifecycleOwner) { remoteBanners ->
                with(binding.viewPagerBanners) {
                    try {
                        if (this.adapter == null) {
                            // Banner pages are child fragments. The lifecycle here is the
                            // fragment's own, because the ViewPager2 receiver has no lifecycle
                            // property.
                            this.adapter = BannersPagerAdapter(childFragmentManager, lifecycle, remoteBanners)
                        } else {
                            (this.adapter as? BannersPagerAdapter)?.apply {
                                this.banners = remoteBanners
                                this.notifyDataSetChanged()
                            }
                        }
                        // A new mediator replaces the previous one on every banner emission, so the
                        // tabs are regenerated to match the page count. The empty configure block
                        // leaves the tabs without text.
                        tabLayoutMediator?.detach()
                        tabLayoutMediator = TabLayoutMediator(
                            binding.tabLayoutBanners,
                            this
                        ) { _: TabLayout.Tab, _: Int ->
                        }
                        tabLayoutMediator?.attach()
                    } catch (ex: Exception) {
                        Log.e(TAG, "Could not reload banners", ex)
                    }
                }
            }

            binding.buttonRetryPlaylists.setOnClickListener {
                viewModel.getPlaylists()
            }

            binding.buttonRetryBanners.setOnClickListener {
                viewModel.getBanners()
            }

            // UI state is collected only while the view is at least STARTED, so the visibility
            // updates stop in the background and end with the view.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.uiState.collect { uiState ->
                        binding.apply {
                            progressbarPlaylists.visibility = (if (uiState.isLoading) View.VISIBLE else View.GONE)
                            buttonRetryPlaylists.visibility = (if (uiState.isDisplayingError) View.VISIBLE else View.GONE)
                            progressbarBanners.visibility = (if (uiState.isLoadingBanners) View.VISIBLE else View.GONE)
                            buttonRetryBanners.visibility = (if (uiState.isDisplayingBannersError) View.VISIBLE else View.GONE)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // The fetches repeat on every resume, for example after returning from
                // PlaybackActivity, so both lists are reloaded then.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.getPlaylists()
                    viewModel.getBanners()
                }
            }

            // Without a context, no ad slot is loaded and the three ad fields keep their old
            // values.
            context?.let {
                adViewTop = activity?.loadBanner(adViewTop, it, binding.viewTopBannerContainer, R.string.live_top)
                adViewMiddle = activity?.loadBanner(adViewMiddle, it, binding.viewMiddleBannerContainer, R.string.live_middle)
                adViewBottom = activity?.loadBanner(adViewBottom, it, binding.viewBottomBannerContainer, R.string.live_bottom)
            }
        }
    }

    /**
     * Views are released here while the fragment itself may live on, for example in the back
     * stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The link is passed under the web view fragment's EXTRA_URL key as a navigation argument.
     */
    override fun onBannerClicked(banner: RemoteBanner) {
        findNavController().navigate(
            R.id.navigation_banner_webview_detail,
            bundleOf(BannerWebViewDetailFragment.EXTRA_URL to banner.link)
        )
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires. Only a RESULT_OK result continues. The
     * forwarded playlist is the EXTRA_MEDIA string from the returned data, not the one sent, so a
     * result without data sends a null extra.
     */
    private val showSingleTimeITT = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && context !== null) {
            val intent = Intent(context!!, PlaybackActivity::class.java)
            intent.action = PlaybackActivity.ACTION_PLAYLIST
            intent.putExtra(PlaybackActivity.EXTRA_RUDO_PLAYLIST, result.data?.getStringExtra(OneTimeITTActivity.EXTRA_MEDIA))
            startActivity(intent)
        }
    }

    /**
     * The fragment replaces the channels list and then calls notifyDataSetChanged. A null list
     * counts as zero items.
     */
    @SuppressLint("NotifyDataSetChanged")
    class HomeAdapter(
        var channels: List<RudoPlaylist>?,
        val itemTappedHandler: (RudoPlaylist) -> Unit
    ) : RecyclerView.Adapter<HomeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return HomeViewHolder(inflater, parent)
        }

        /**
         * getOrNull makes an out-of-range position bind nothing, so the holder keeps its old
         * contents.
         */
        override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
            channels?.let { channelList ->
                channelList.getOrNull(position)?.let {
                    with (holder.itemView) {
                        findViewById<TextView>(R.id.textview_playlist_title)?.text = it.name_live

                        // Example: an active item titled "News" that is not an ad gives "Estás
                        // viendo: News". With no active item, or when is_ads is true, the subtitle
                        // falls back to name_live.
                        findViewById<TextView>(R.id.textview_playlist_subtitle)?.let { textView ->
                            val title = if(it.active_item_data !== null && it.active_item_data?.is_ads != true) it.active_item_data?.title else null
                            textView.text = title?.let { title -> "Estás viendo: $title" } ?: it.name_live
                        }

                        // A null or blank URL loads nothing and clears the view, so a recycled
                        // holder shows no other channel's picture.
                        findViewById<ImageView>(R.id.imageview_home_channel_logo)?.let { imageView ->
                            Picasso.get()
                                .load(it.logo?.ifBlank { null })
                                .into(imageView)
                        }

                        // The current item's image takes precedence over the channel background.
                        val bgImage = it.active_item_data?.image ?: it.background_image
                        // fit() makes Picasso wait until the ImageView has been measured, then
                        // scales the image to that size, and centerCrop fills it without
                        // distortion.
                        findViewById<ImageView>(R.id.imageview_home_channel)?.let { imageView ->
                            Picasso.get()
                                .load(bgImage?.ifBlank { null })
                                .fit()
                                .centerCrop()
                                .into(imageView)
                        }

                        // The listener is set again on every bind, so a recycled holder reports
                        // the playlist it now shows rather than an earlier one.
                        setOnClickListener { _ ->
                            itemTappedHandler(it)
                        }
                    }
                }
            }
        }

        /**
         * A null list reports 0, so the grid shows nothing until a list arrives.
         */
        override fun getItemCount(): Int = channels?.size ?: 0

    }

    /**
     * The item layout is inflated against the parent for layout parameters but is not attached;
     * RecyclerView attaches it itself.
     */
    class HomeViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.recycler_home_item, parent, false))

    /**
     * The fragment replaces the banners list and then calls notifyDataSetChanged. The page count
     * follows the list size, and each page fragment is built from the banner at its position.
     */
    class BannersPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        var banners: List<RemoteBanner>
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        @SuppressLint("NotifyDataSetChanged")
        override fun getItemCount(): Int = banners.size

        override fun createFragment(position: Int): Fragment =
            BannerFragment.newInstance(banners[position])

        /**
         * The page id is the banner's hashCode, so a page fragment is kept across a refresh while
         * a banner with the same hash stays in the list. A position past the end gives id 0.
         */
        override fun getItemId(position: Int): Long =
            (banners.getOrNull(position)?.hashCode() ?: 0).toLong()

        /**
         * This uses the same hashCode mapping as getItemId, so after notifyDataSetChanged,
         * FragmentStateAdapter removes the fragments whose ids no longer match any banner.
         */
        override fun containsItem(itemId: Long): Boolean =
            banners.map { banner -> banner.hashCode().toLong() }.contains(itemId)
    }

    companion object {
        /**
         * This is the log tag for the adapter-refresh and banner-reload errors.
         */
        const val TAG = "LegacyChannelsFragment"
    }
}

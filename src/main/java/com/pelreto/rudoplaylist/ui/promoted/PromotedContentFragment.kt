/*
 * Builds a home screen list. When the view model signals loaded content, the fragment builds a
 * ConcatAdapter: an optional promoted VOD header first, then one feed adapter. The feed adapter
 * shows each title and adapter pair as a section. Each section has a heading, a view-all link
 * chosen by matching the title against the companion tags, and a horizontal nested list run by the
 * paired adapter. HomeAdapter fills the live TV rows, tinting views with the channel colour and
 * loading images with Picasso, and reports taps through a callback.
 */
package com.pelreto.rudoplaylist.ui.promoted

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelreto.commons.api.RemoteAPI
import com.pelreto.rudoplaylist.R
import com.pelreto.rudoplaylist.databinding.FragmentPromotedContentBinding
import com.pelreto.rudoplaylist.ui.radio.LiveRadioFragment
import com.pelreto.rudoplaylist.ui.vod.VodFragment
import com.pelreto.rudoplaylist.utils.parseHexColor
import com.google.gson.Gson
import com.squareup.picasso.Picasso

class PromotedContentFragment : Fragment() {

    /**
     * Set in onCreateView; the observer reaches it only through safe calls, so a null binding
     * skips the rebuild.
     */
    var binding: FragmentPromotedContentBinding? = null
    val viewModel: PromotedContentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentPromotedContentBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission rebuilds the layout manager and the whole adapter tree from the view
        // model's current fields, and the emitted value itself is ignored. Observing with
        // viewLifecycleOwner ties the updates to the view's lifetime rather than the fragment's.
        viewModel.didLoadContent.observe(viewLifecycleOwner) {
            binding?.recyclerviewContent?.let { recyclerView ->
                val context = recyclerView.context
                recyclerView.layoutManager = LinearLayoutManager(context)
                val adapter = ConcatAdapter()

                // The header is added first, so it sits above every feed section; with no promoted
                // VOD the list starts with the sections.
                viewModel.promotedVod?.let { vod ->
                    adapter.addAdapter(VodFragment.VodHeaderAdapter(vod, true, false))
                }

                // Each row shows at most six items, and a null list in the view model becomes an
                // empty row. Tapping a playlist navigates to live video, passing the playlist as
                // JSON under the argument key from the string resource.
                val liveTvAdapter = HomeAdapter(
                    viewModel.activePlaylist?.take(6) ?: listOf())
                {
                    recyclerView.findNavController().navigate(R.id.navigation_live_video, bundleOf(getString(R.string.playlist_arg) to Gson().toJson(it)))
                }
                // A tapped radio is played through the activity's media controller, using the
                // radio's name as the media id; with no activity or controller the tap does
                // nothing.
                val liveRadioAdapter = LiveRadioFragment.LiveRadioAdapter(
                    viewModel.radios?.take(6) ?: listOf(),
                    R.layout.recycler_home_item)
                { localRadio ->
                    activity?.getMediaController()?.transportControls?.playFromMediaId(localRadio.name, null)
                }
                // List order sets section order. The strings serve both as headings and as the
                // keys the view-all link matches, so editing a tag changes both.
                val feed = listOf(
                    LIVE_TV_TAG to liveTvAdapter,
                    LIVE_RADIO_TAG to liveRadioAdapter,
                )

                adapter.addAdapter(PromotedContentFeedAdapter(feed))
                recyclerView.adapter = adapter
            }
        }
    }

    companion object {
        const val LIVE_TV_TAG = "TV en vivo"
        const val LIVE_RADIO_TAG = "Radios en vivo"
    }

    /**
     * A null feed yields zero sections, and a position past the end binds nothing.
     */
    class PromotedContentFeedAdapter(val feed: List<Pair<String, RecyclerView.Adapter<*>>>?) : RecyclerView.Adapter<VodFragment.VodFeedViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VodFragment.VodFeedViewHolder {
            return VodFragment.VodFeedViewHolder(parent)
        }

        override fun onBindViewHolder(holder: VodFragment.VodFeedViewHolder, position: Int) {
            feed?.getOrNull(position)?.let { feedPair ->
                val view = holder.itemView
                val categoryTextView = view.findViewById<TextView>(R.id.textview_vod_category)!!
                categoryTextView.text = feedPair.first
                view.findViewById<View>(R.id.textview_view_all)!!.setOnClickListener {
                    // Only a title equal to one of the two tags gets a destination; any other
                    // title leaves the link inert.
                    val navigationId = when (feedPair.first) {
                        LIVE_TV_TAG -> R.id.navigation_live_video
                        LIVE_RADIO_TAG -> R.id.navigation_live_radio
                        else -> null
                    }
                    navigationId?.let { id ->
                        view.findNavController().navigate(id)
                    }
                }
                // Inner lists scroll horizontally, and nested scrolling is turned off so the outer
                // vertical list keeps its scrolling. The paired adapter instance is attached again
                // on every rebind of the section.
                view.findViewById<RecyclerView?>(R.id.recyclerview_vod_category_titles)?.let { recyclerView ->
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.isNestedScrollingEnabled = false
                    recyclerView.adapter = feedPair.second
                }
            }
        }

        override fun getItemCount(): Int {
            return feed?.size ?: 0
        }

    }
    class HomeAdapter(private val channels: List<RemoteAPI.RudoPlaylist>?, val itemTappedHandler: (item: RemoteAPI.RudoPlaylist) -> Unit): RecyclerView.Adapter<HomeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
            return HomeViewHolder(LayoutInflater.from(parent.context), parent)
        }

        override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
            channels?.getOrNull(position)?.let { channel ->
                val view = holder.itemView
                // Tinting happens only when parseHexColor accepts the string. It then colours the
                // bottom strip, the image background, the right background tint and the title
                // container with one colour.
                channel.color?.let { channelColor ->
                    channelColor.parseHexColor()?.let { color ->
                        view.findViewById<View>(R.id.view_left_bottom_rect)?.setBackgroundColor(color)
                        view.findViewById<ImageView>(R.id.imageview_home_channel)?.setBackgroundColor(color)
                        view.findViewById<ImageView>(R.id.imageview_home_channel_right_background)?.imageTintList = ColorStateList.valueOf(color)
                        view.findViewById<FrameLayout>(R.id.layout_title_container)?.setBackgroundColor(color)
                    }
                }

                view.findViewById<TextView>(R.id.textview_home_channel_now_playing)?.let {
                    // The active item's title wins unless is_ads is exactly true; null counts as
                    // not an ad. Example: is_ads true, or no active item, or a null title all show
                    // name_live instead.
                    it.text = channel.active_item_data?.takeIf { itemData -> itemData.is_ads != true }?.title ?: channel.name_live
                }
                // A null or blank URL loads nothing and clears the view, so a recycled row shows
                // no other channel's picture.
                view.findViewById<ImageView?>(R.id.imageview_home_channel_logo)?.let {
                    Picasso.get().load(channel.logo?.ifBlank { null }).into(it)
                }
                // The active item's image takes priority over the channel background.
                val imageURL = channel.active_item_data?.image ?: channel.background_image
                view.findViewById<ImageView?>(R.id.imageview_home_channel)?.let {
                    Picasso.get()
                        .load(imageURL?.ifBlank { null })
                        .fit().centerCrop()
                        .into(it)
                }

                // The bound channel goes to the handler supplied by the fragment.
                view.setOnClickListener { itemTappedHandler(channel) }
            }
        }

        override fun getItemCount(): Int {
            return channels?.size ?: 0
        }


    }
    /**
     * Each row inflates recycler_home_item, the same layout handed to the radio adapter above.
     */
    class HomeViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
        inflater.inflate(R.layout.recycler_home_item, parent, false)
    )
}

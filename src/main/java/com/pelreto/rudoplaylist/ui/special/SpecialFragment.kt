/*
 * Shows a special screen made of a header image, a two-column grid of playlists and an embedded
 * portrait player, all driven by SpecialViewModel's LiveData and its uiState flow. Tapping a grid
 * item writes that playlist into viewModel.playlist. The playlist observer then hands it to the
 * child player fragment and to the injected RudoMediaManager. When the view model reports the
 * special playlist unavailable, the first active playlist is selected instead. The binding exists
 * only between onCreateView and onDestroyView, and the retry button asks the view model to load
 * the special again.
 */
package com.pelreto.rudoplaylist.ui.special

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelreto.rudoplaylist.MainActivity
import com.pelreto.rudoplaylist.R
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.databinding.FragmentSpecialBinding
import com.pelreto.rudoplaylist.playback.RudoMediaManager
import com.pelreto.rudoplaylist.playback.exo.PortraitPlayerFragment
import com.pelreto.rudoplaylist.ui.special.vm.SpecialViewModel
import com.pelreto.rudoplaylist.utils.parseHexColor
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class SpecialFragment: Hilt_SpecialFragment() {
    val viewModel: SpecialViewModel by viewModels()

    /**
     * Looked up on every access from the child fragment manager, so it is null whenever no
     * PortraitPlayerFragment sits under that id.
     */
    private val fragmentPlayer: PortraitPlayerFragment?
        get() {
            val fragment = childFragmentManager.findFragmentById(R.id.fragment_portrait_player)
            return fragment as? PortraitPlayerFragment
        }

    @Inject
    lateinit var rudoMediaManager: RudoMediaManager

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated does its setup only while it
     * is non-null.
     */
    var binding: FragmentSpecialBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpecialBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            viewModel.special.observe(viewLifecycleOwner) { special ->
                special?.info?.brandingL?.takeIf { it.isNotBlank() }?.let {
                    // The header picture is loaded only when brandingL is non-blank; otherwise the
                    // image view is left untouched.
                    viewHeader.findViewById<ImageView>(R.id.imageview_special)?.apply {
                        Picasso.get().load(it).into(this)
                    }
                }
            }

            viewModel.activePlaylists.observe(viewLifecycleOwner) { active ->
                recyclerSpecial.apply {
                    setHasFixedSize(true)
                    // The adapter and its two-column layout manager are created on the first
                    // emission only. Later emissions swap the new list into the existing adapter
                    // and redraw every item.
                    if (adapter == null) {
                        layoutManager = GridLayoutManager(context, 2)
                        adapter = SpecialAdapter(
                            channels = active,
                            itemTappedHandler = {
                                viewModel.playlist.value = it
                            }
                        ).apply {
                            // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position
                            // until the adapter has at least one item.
                            stateRestorationPolicy =
                                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                        }
                    } else {
                        try {
                            (adapter as? SpecialAdapter)?.let {
                                it.channels = active
                                it.notifyDataSetChanged()
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "Could not restore position", e)
                        }
                    }
                }
            }

            // Runs for every playlist that gets set, whether by a tap or by the fallback below;
            // null values are ignored.
            viewModel.playlist.observe(viewLifecycleOwner) { playlist ->
                playlist?.let {
                    fragmentPlayer?.setMedia(it)
                    rudoMediaManager.media = it
                }
            }

            viewModel.isSpecialPlaylistAvailable.observe(viewLifecycleOwner) { available ->
                if (!available) {
                    // The fallback only picks something if activePlaylists already holds a
                    // non-empty list when availability turns false; with a null or empty list
                    // nothing is selected.
                    viewModel.activePlaylists.value?.firstOrNull()?.let { playlist ->
                        viewModel.playlist.value = playlist
                    }
                }
            }

            // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so the
            // views are not touched while the fragment is in the background.
            lifecycleScope.launch {
                viewModel.uiState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collect { state ->
                        progressbarSpecial.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                        buttonRetry.visibility = if (state.isDisplayingError) View.VISIBLE else View.GONE
                    }
            }

            buttonRetry.setOnClickListener {
                viewModel.getSpecial()
            }
            (activity as? MainActivity)?.apply {
                // Hands the layout's media route button to the host activity, but only when that
                // host is a MainActivity.
                setupMediaRouteButton(mediaRouteButton)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to views after its view is
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "SpecialFragment"
    }

    class HomeViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder(
        inflater.inflate(R.layout.recycler_home_item, parent, false)) {}

    class SpecialAdapter(
        var channels: List<RudoPlaylist>?,
        private val itemTappedHandler: ((RudoPlaylist) -> Unit)?,
    ): RecyclerView.Adapter<HomeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            return HomeViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
            // A position outside the list binds nothing, so the holder keeps whatever it showed
            // before.
            channels?.getOrNull(position)?.let { channel ->
                val view = holder.itemView
                // Only a colour that parses changes the item: it hides the right-hand background
                // image and paints the title container with that colour.
                channel.color?.parseHexColor()?.let { value ->
                    view.findViewById<ImageView?>(R.id.imageview_home_channel_right_background)?.visibility = View.GONE
                    view.findViewById<FrameLayout?>(R.id.layout_title_container)?.setBackgroundColor(value)
                }

                view.findViewById<TextView?>(R.id.textview_home_channel_now_playing)?.apply {
                    // Shows the active item's title unless that item is flagged as an ad; for ads,
                    // or when there is no active item, it falls back to name_live.
                    text =  channel.active_item_data
                        ?.takeIf { it.is_ads != true }
                        ?.title ?: channel.name_live
                }

                // A null or blank URL loads nothing and clears the view, so a recycled holder
                // shows no other channel's picture.
                view.findViewById<ImageView?>(R.id.imageview_home_channel_logo)?.apply {
                    Picasso.get().load(channel.logo?.ifBlank { null }).into(this)
                }

                // The active item's image takes precedence over the playlist background.
                view.findViewById<ImageView?>(R.id.imageview_home_channel)?.apply {
                    Picasso.get().load((channel.active_item_data?.image ?: channel.background_image)
                        ?.ifBlank { null }).fit().centerCrop().into(this)
                }


                view.setOnClickListener {
                    itemTappedHandler?.invoke(channel)
                }
            }
        }

        override fun getItemCount(): Int {
            // A null list counts as zero items.
            return channels?.size ?: 0
        }

        override fun getItemId(position: Int): Long {
            // The id comes from the playlist's order field and is 0 when the position is out of
            // range or order is null.
            return channels?.getOrNull(position)?.order?.toLong() ?: 0
        }

    }
}

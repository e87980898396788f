/*
 * Shows the detail screen for one show. The show arrives as JSON in the fragment arguments, is
 * parsed into VodDetailViewModel, and observing it builds a RecyclerView that chains a header
 * adapter, an episode adapter and a bottom ad adapter through ConcatAdapter. Tapping an episode
 * turns it back into JSON and starts PlaybackActivity with the VOD action. While resumed, the
 * injected media manager is registered as a cast session listener, and it is removed on pause.
 */
package com.pelreto.rudoplaylist.ui.vod.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelreto.rudoplaylist.PlaybackActivity
import com.pelreto.rudoplaylist.R
import com.pelreto.core.api.videos.RudoEpisode
import com.pelreto.core.api.videos.RudoShow
import com.pelreto.rudoplaylist.databinding.FragmentVodDetailBinding
import com.pelreto.rudoplaylist.loadBanner
import com.pelreto.rudoplaylist.playback.RudoMediaManager
import com.pelreto.rudoplaylist.ui.vod.VodFragment
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.cast.framework.CastSession
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The explicit-base form of Hilt's annotation: the class extends Hilt_VodDetailFragment and names
 * Fragment as its real base, which is how rudoMediaManager gets injected.
 */
@AndroidEntryPoint(Fragment::class)
class VodDetailFragment: Hilt_VodDetailFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views between
     * view lifecycles.
     */
    var binding: FragmentVodDetailBinding? = null

    /**
     * Fragment-scoped, so the show survives configuration changes; it is still re-parsed from the
     * arguments on each onCreateView.
     */
    val viewModel: VodDetailViewModel by viewModels()

    @Inject lateinit var rudoMediaManager: RudoMediaManager

    companion object {
        const val EXTRA_RUDO_SHOW = "rudoShow"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing argument, or JSON that Gson cannot parse, leaves show unset, so the observer
        // never fires and the list stays empty.
        arguments?.getString(EXTRA_RUDO_SHOW)?.let { showJsonString ->
            val showTypeToken = object: TypeToken<RudoShow>() { }.type
            val rudoShow: RudoShow? = runCatching {
                Gson().fromJson<RudoShow>(showJsonString, showTypeToken)
            }.getOrNull()

            // Set synchronously on the main thread, so the value is already there when
            // onViewCreated attaches the observer.
            rudoShow?.let { viewModel.show.value = it }
        }

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentVodDetailBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view lifecycle and removed in onDestroyView; each new show
        // value builds fresh adapters that replace the previous ones.
        binding?.let { vodTitleBinding ->
            viewModel.show.observe(viewLifecycleOwner) { show ->
                show?.let { vodTitle ->
                    vodTitleBinding.recyclerViewVodTitleEpisodes.apply {
                        layoutManager = LinearLayoutManager(context)
                        // Adapter order is screen order: header row, then episodes, then the
                        // bottom ad.
                        adapter = ConcatAdapter(
                            VodDetailHeaderAdapter(vodTitle),
                            VodEpisodesAdapter(vodTitle.capitulos) { previewVideo ->
                                this.context?.let { context ->
                                    val intent = Intent(
                                        context,
                                        PlaybackActivity::class.java
                                    )
                                    // The tapped episode is sent as JSON under the EXTRA_VOD extra.
                                    // Changing the action or the key changes what the playback
                                    // screen receives.
                                    intent.action = PlaybackActivity.ACTION_VOD
                                    intent.putExtra(PlaybackActivity.EXTRA_VOD, Gson().toJson(previewVideo))
                                    startActivity(intent)
                                }
                            },
                            VodFragment.AdViewAdapter(R.string.vod_bottom)
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // When castContext or its session manager is null, nothing is registered, and the matching
        // removal in onPause is skipped too.
        rudoMediaManager.castContext?.sessionManager?.addSessionManagerListener(
            rudoMediaManager,
            CastSession::class.java
        )
    }

    override fun onPause() {
        super.onPause()

        // Pairing this with onResume keeps at most one registration active while the fragment is
        // in the foreground.
        rudoMediaManager.castContext?.sessionManager?.removeSessionManagerListener(
            rudoMediaManager,
            CastSession::class.java
        )
    }

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    /**
     * Inflates the episode row without attaching it; its child views are looked up on every bind
     * instead of being cached.
     */
    class VodEpisodeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.recycler_vod_episode, parent, false)
    )

    /**
     * A null episode list is treated as empty, and a null tap handler makes rows ignore taps.
     */
    class VodEpisodesAdapter(
        var episodes: List<RudoEpisode>?,
        private val itemTappedHandler: ((RudoEpisode) -> Unit)?
    ): RecyclerView.Adapter<VodEpisodeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodEpisodeViewHolder {
            return VodEpisodeViewHolder(parent)
        }


        override fun onBindViewHolder(holder: VodEpisodeViewHolder, position: Int) {
            // getOrNull leaves the row unbound if the position is past the end of the list.
            episodes?.getOrNull(position)?.let { episode ->
                holder.itemView.let { episodeView ->
                    episodeView.findViewById<TextView>(R.id.textview_vod_episode_title)!!.text = episode.title
                    episodeView.findViewById<TextView>(R.id.textview_vod_episode_duration)!!.text = episode.duration

                    // A null or blank URL skips the Picasso request and leaves the ImageView
                    // untouched.
                    episode.image?.takeUnless { it.isBlank() }?.let { image ->
                        val imageView = episodeView.findViewById<ImageView>(R.id.imageview_vod_title)
                        // fit() sizes the request to the ImageView's measured bounds, which
                        // centerCrop needs.
                        Picasso.get().load(image)
                            .fit()
                            .centerCrop()
                            .into(imageView)
                    }

                    // The listener is set again on every bind, so a recycled row reports the
                    // episode it currently shows.
                    episodeView.setOnClickListener {
                        itemTappedHandler?.invoke(episode)
                    }
                }

            }
        }

        override fun getItemCount(): Int {
            return episodes?.size ?: 0
        }
    }

    class VodDetailHeaderViewHolder(
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.recycler_vod_detail_header, parent, false)
    )

    /**
     * Inner, so that bind can reach the fragment's activity to load banners.
     */
    inner class VodDetailHeaderAdapter(
        var vodTitle: RudoShow?
    ): RecyclerView.Adapter<VodDetailHeaderViewHolder>() {
        /**
         * The previous ad views are kept so each rebind can pass the old one to loadBanner as
         * adView.
         */
        var adViewTop: AdManagerAdView? = null
        var adViewMiddle: AdManagerAdView? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodDetailHeaderViewHolder {
            return VodDetailHeaderViewHolder(parent = parent)
        }

        override fun onBindViewHolder(holder: VodDetailHeaderViewHolder, position: Int) {
            holder.itemView.let { headerView ->
                val vodTitle = vodTitle
                // When the fragment is detached, activity is null and loadBanner is skipped; each
                // ad field whose container is found is then set to null.
                val activity = activity

                headerView.findViewById<TextView?>(R.id.textview_vod_title)?.text = vodTitle?.title
                headerView.findViewById<TextView?>(R.id.textview_vod_description)?.text = vodTitle?.title
                vodTitle?.image?.takeUnless { it.isBlank() }?.let { image ->
                    headerView.findViewById<ImageView?>(R.id.image_view_vod_title)?.let { imageView ->
                        Picasso.get().load(image)
                            .fit()
                            .centerCrop()
                            .into(imageView)
                    }
                }

                // findViewById checks the view itself first, so this inner lookup with the same id
                // returns the same container.
                headerView.findViewById<ViewGroup?>(R.id.view_top_banner_container)?.let { bannerViewContainer ->
                    bannerViewContainer.findViewById<ViewGroup?>(R.id.view_top_banner_container)?.let { bannerAdParent ->
                        adViewTop = activity?.loadBanner(
                            adView = adViewTop,
                            context = bannerViewContainer.context,
                            container = bannerAdParent,
                            R.string.vod_top
                        )
                    }
                }
                // Same pattern as the top banner, with the middle ad unit and its own stored view.
                headerView.findViewById<ViewGroup?>(R.id.view_banner_container)?.let { bannerViewContainer ->
                    bannerViewContainer.findViewById<ViewGroup?>(R.id.view_banner_container)?.let { bannerAdParent ->
                        adViewMiddle = activity?.loadBanner(
                            adView = adViewMiddle,
                            context = bannerViewContainer.context,
                            container = bannerAdParent,
                            R.string.vod_middle
                        )
                    }
                }
            }
        }

        /**
         * The header is always exactly one row.
         */
        override fun getItemCount(): Int {
            return 1
        }
    }
}

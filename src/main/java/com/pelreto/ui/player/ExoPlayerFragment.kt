/*
 * Player screen that inflates a view binding and feeds its views to BasePlayerFragment through
 * overridden getters. On view creation it loads the media the activity's manager holds and then
 * wires three sources to the UI: played percentage drives a progress bar, controller visibility
 * toggles the now-playing container, and playlist media sets the title. The getters and observers
 * read the binding through safe calls, so they do nothing when the binding is null.
 */
package com.pelreto.ui.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import com.pelreto.core.api.playlists.RudoPlaylist
import com.pelreto.rudo.ui.databinding.FragmentExoPlayerBinding
import com.pelreto.ui.player.base.BasePlayerFragment
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView

open class ExoPlayerFragment : BasePlayerFragment() {

    /**
     * Set in onCreateView; stays null until then, and the overridden views below return null while
     * it is.
     */
    var binding: FragmentExoPlayerBinding? = null
    override val viewModel: ExoPlayerViewModel by viewModels()

    override val playerView: PlayerView? get() = binding?.playerview
    override val progressbarLiveVideo: ProgressBar? get() = binding?.progressbarLiveVideo
    override val buttonRetry: Button? get() = binding?.buttonRetry
    override val imageviewBackground: ImageView? get() = binding?.imageviewBackground

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentExoPlayerBinding.inflate(inflater, container, false)
        // The binding was assigned on the previous line, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The media that the portrait player handed to the manager before opening this screen.
        (activity as? PlaybackActivity)?.mediaManager?.media?.let { setMedia(it) }

        viewModel.playedPercentage.observe(viewLifecycleOwner) { percentage ->
            binding?.progressbarActiveNowPlayingItem?.apply {
                // A null percentage hides the bar; any exception while showing progress also hides
                // it rather than propagating.
                if (percentage != null) {
                    try {
                        visibility = View.VISIBLE
                        progress = percentage.toInt()
                    }
                    catch (e: Exception) {
                        visibility = View.GONE
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }

        binding?.let { bind ->
            bind.playerview.apply {
                showController()
                // The now-playing container takes the exact visibility value the controller
                // reports, so the title shows and hides together with the playback controls.
                setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility -> bind.containerNowPlaying.visibility = visibility })
            }
            // Playlists
            viewModel.media.observe(viewLifecycleOwner) { item ->
                if (item is RudoPlaylist) {
                    bind.textviewNowPlayingTitle.text = item.name_live
                    bind.textviewNowPlayingSubtitle.text = null
                }
            }

            bind.buttonRetry.setOnClickListener { }
        }
    }

    /**
     * The shadow over the background image is removed once video is actually drawing, before the
     * base class handles the event.
     */
    override fun onRenderedFirstFrame() {
        binding?.imageviewBackgroundShadow?.visibility = View.GONE
        super.onRenderedFirstFrame()
    }

    companion object {
        const val TAG = "ExoPlayerFragment"
        const val KEY_ADS_LOADER_STATE = "ads_loader_state"
    }
}

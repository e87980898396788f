/*
 * Shows a playlist's live stream with a progress bar for the item now playing. It reads the
 * playlist as JSON from the hosting activity's intent and parses it lazily with Gson. It inflates
 * the view binding and hands the base player fragment its player, progress bar, retry button and
 * background views through overridden getters, which return null once the view is destroyed. In
 * onViewCreated it observes the view model's played percentage, links the now-playing panel to the
 * controller's visibility and passes the playlist to setMedia.
 */
package com.pelreto.rudoplaylist.playback.exo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.pelreto.rudoplaylist.PlaybackActivity
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.databinding.FragmentExoPlayerBinding
import com.pelreto.rudoplaylist.playback.base.BasePlayerFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BasePlayerFragment::class)
open class ExoPlayerFragment : Hilt_ExoPlayerFragment() {

    /**
     * First read in onViewCreated, so a missing extra, failed parse or null Gson result throws
     * there with "Playlist required".
     */
    private val playlist: RudoPlaylist by lazy {
        val playlistStr = activity?.intent?.getStringExtra(PlaybackActivity.EXTRA_RUDO_PLAYLIST) ?: throw Exception("Playlist required")
        runCatching {
            Gson().fromJson<RudoPlaylist>(playlistStr, object : TypeToken<RudoPlaylist>() {}.type)
        }.getOrNull() ?: throw Exception("Playlist required")
    }

    override val viewModel: ExoPlayerViewModel by viewModels()


    /**
     * Non-null only between onCreateView and onDestroyView, so every view access goes through safe
     * calls.
     */
    var binding: FragmentExoPlayerBinding? = null

    override val playerView
        get() = binding?.playerview

    override val progressbarLiveVideo
        get() = binding?.progressbarLiveVideo

    override val buttonRetry
        get() = binding?.buttonRetry

    override val imageviewBackground
        get() = binding?.imageviewBackground



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentExoPlayerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null value hides the bar, and so does any exception while setting progress; otherwise
        // a value such as 42 shows the bar at 42.
        viewModel.playedPercentage.observe(viewLifecycleOwner) {
            binding?.progressbarActiveNowPlayingItem?.also { progressbar ->
                if (it == null) {
                    progressbar.isVisible = false
                } else {
                    try {
                        progressbar.isVisible = true
                        progressbar.progress = it
                    } catch (e: Exception) {
                        progressbar.isVisible = false
                    }
                }
            }
        }

        binding?.run {
            playerview.showController()
            // The now-playing panel takes the controller's visibility, so it shows and hides with
            // the controls.
            playerview.setControllerVisibilityListener { visibility ->
                binding?.containerNowPlaying?.visibility = visibility
            }

            textviewNowPlayingTitle.text = playlist.name_live
            textviewNowPlayingSubtitle.text = null
            viewModel.setMedia(playlist)
            buttonRetry.setOnClickListener { }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view.
        binding = null
        super.onDestroyView()
    }

    /**
     * The shadow image is hidden once video appears, before the base class handles the first
     * frame.
     */
    override fun onRenderedFirstFrame() {
        binding?.imageviewBackgroundShadow?.isVisible = false
        super.onRenderedFirstFrame()
    }

    companion object {
        const val TAG = "ExoPlayerFragment"
        const val KEY_ADS_LOADER_STATE = "ads_loader_state"
    }


}

/*
 * Plays one on-demand episode on top of the shared player base. The episode is read as JSON from
 * the hosting activity's intent, its title and subtitle are shown, and it is handed to the view
 * model. The playback position is saved in the view model whenever the player is reloaded,
 * released or fails. It is applied once the player next reports ready, then cleared. The binding
 * exists only between onCreateView and onDestroyView, so the view getters return null outside that
 * span.
 */
package com.pelreto.ui.player

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import com.pelreto.rudo.ui.databinding.FragmentVodPlayerBinding
import com.pelreto.ui.player.base.BasePlayerFragment
import com.pelreto.ui.player.base.BasePlayerViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class VodPlayerFragment : BasePlayerFragment() {

    companion object {
        const val TAG: String = "VodPlayerFragment"
    }

    override val viewModel: BasePlayerViewModel by viewModels()


    override val playerView: PlayerView? get() = binding?.playerview

    override val progressbarLiveVideo: ProgressBar? get() = binding?.progressbarLiveVideo

    override val buttonRetry: Button? get() = binding?.buttonRetry

    override val imageviewBackground: ImageView? get() = binding?.imageviewBackground

    private var binding: FragmentVodPlayerBinding? = null

    /**
     * Parsed on first access. A missing extra and JSON that fails to parse both end in an
     * exception, so the fragment cannot work without a valid episode.
     */
    private val vodEpisode: RudoEpisode by lazy {
        activity?.intent?.getStringExtra(PlaybackActivity.EXTRA_VOD)?.let {
            runCatching {
                Gson().fromJson<RudoEpisode>(it, object : TypeToken<RudoEpisode>() {}.type)
            }.getOrNull()
        } ?: throw Exception("Episode required")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVodPlayerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            playerview.apply {
                findViewById<DefaultTimeBar>(com.pelreto.rudo.ui.R.id.exo_progress)?.apply {
                    // Each key step on the time bar moves playback by 30,000 ms, which is 30
                    // seconds.
                    setKeyTimeIncrement(30_000)
                }

                showController()


                // Keeps the now-playing title block shown and hidden in step with the player
                // controls.
                setControllerVisibilityListener { visibility ->
                    binding?.containerNowPlaying?.visibility = visibility
                }

                setOnClickListener {
                    playerview.showController()
                }
            }

            textviewVodTitle.text = vodEpisode.title
            textviewVodSubtitle.text = vodEpisode.subtitle

            viewModel.setMedia(vodEpisode)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        if(state == Player.STATE_READY) {
            viewModel.resumeToPosition?.also { pos ->
                try {
                    player?.seekTo(pos.toLong())
                } catch (e: Exception) {
                    Log.d(TAG, "Could not resume to position")
                }
                // Cleared even when the seek throws, so the saved position is applied at most
                // once.
                viewModel.resumeToPosition = null
            }
        }
        super.onPlaybackStateChanged(state)
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding on to the destroyed view
        // hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun reloadPlayer() {
        savePlayerPosition()
        super.reloadPlayer()
    }

    override fun releasePlayer() {
        savePlayerPosition()
        super.releasePlayer()
    }

    override fun onPlayerError(error: PlaybackException) {
        savePlayerPosition()
        super.onPlayerError(error)
    }

    private fun savePlayerPosition() {
        player?.contentPosition?.also { position ->
            if (position != 0L) viewModel.resumeToPosition = position
        }
    }

    override fun onRenderedFirstFrame() {
        binding?.imageviewBackgroundShadow?.visibility = View.GONE
        super.onRenderedFirstFrame()
    }
}

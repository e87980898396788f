/*
 * Plays a single on-demand episode through the shared BasePlayerFragment flow. The episode arrives
 * as JSON in the hosting activity's intent and is parsed lazily. It is then shown in the title and
 * subtitle views and handed to the view model to play. The playback position is saved in the view
 * model's resumeToPosition whenever the player is reloaded, released or fails. The next time
 * playback reaches the ready state, one seek uses that position, so a rebuilt player continues
 * where the previous one stopped.
 */
package com.pelreto.rudoplaylist.playback.vod

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import com.pelreto.rudoplaylist.PlaybackActivity
import com.pelreto.rudoplaylist.R
import com.pelreto.rudoplaylist.databinding.FragmentVodPlayerBinding
import com.pelreto.rudoplaylist.playback.base.BasePlayerFragment
import com.pelreto.rudoplaylist.playback.base.BasePlayerViewModel
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player.STATE_READY
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class VodPlayerFragment : BasePlayerFragment() {

    private var binding: FragmentVodPlayerBinding? = null

    override val playerView: PlayerView?
        get() = binding?.playerview

    override val progressbarLiveVideo: ProgressBar?
        get() = binding?.progressbarLiveVideo

    override val buttonRetry: Button?
        get() = binding?.buttonRetry

    override val imageviewBackground: ImageView?
        get() = binding?.imageviewBackground

    override val viewModel: BasePlayerViewModel by viewModels()

    /**
     * A missing extra or a parsing failure ends in an exception on first access, which happens in
     * onViewCreated.
     */
    private val vodEpisode: RudoEpisode by lazy {
        val episode = activity?.intent?.getStringExtra(PlaybackActivity.EXTRA_VOD)?.let { episode ->
            runCatching {
                Gson().fromJson<RudoEpisode>(
                    episode,
                    object : TypeToken<RudoEpisode>() {}.type
                )
            }.getOrNull()
        }
        episode ?: throw Exception("Episode required")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentVodPlayerBinding.inflate(inflater, container, false).also {
            // The overridden view getters reach the inflated views through this binding. It is
            // cleared in onDestroyView, and after that the getters return null.
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.playerview?.apply {
            // Each key press on the time bar moves playback by 30,000 ms, that is 30 seconds.
            findViewById<DefaultTimeBar>(R.id.exo_progress)?.setKeyTimeIncrement(30_000)
            showController()
            setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
                binding?.containerNowPlaying?.visibility = visibility
            })
        }
        // The label lets the inner apply block, whose receiver is the episode, still reach the
        // binding's text views.
        binding?.apply episode@{
            vodEpisode.apply {
                this@episode.textviewVodTitle.text = this.title
                this@episode.textviewVodSubtitle.text = this.subtitle
            }
            viewModel.setMedia(vodEpisode)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == STATE_READY) {
            viewModel.resumeToPosition?.let {
                try { player?.seekTo(it) } catch (e: Exception) {
                    Log.d(TAG, "Could not resume to position")
                }
                // Clearing it means the saved position is applied only once, even if the player
                // reaches the ready state again later.
                viewModel.resumeToPosition = null
            }
        }
        super.onPlaybackStateChanged(playbackState)
    }

    override fun onDestroyView() {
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
        // A position of 0 yields null, so nothing is stored and any earlier saved value stays in
        // place; with no player, nothing changes either.
        player?.run {
            val contentPosition = this.contentPosition
            if (contentPosition == 0L)
                null
            else contentPosition
        }?.let {
            viewModel.resumeToPosition = it
        }
    }

    override fun onRenderedFirstFrame() {
        binding?.imageviewBackgroundShadow?.visibility = View.GONE
        super.onRenderedFirstFrame()
    }

    companion object {
        const val TAG = "VodPlayerFragment"
    }

}

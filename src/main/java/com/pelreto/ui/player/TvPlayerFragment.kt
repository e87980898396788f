/*
 * Fills the player views that the base player fragment needs from an inflated view binding, and
 * shows now-playing details from the shared view model. The host passes in its callbacks through
 * playerViewCreated and dispatchKeyEvent, and both are read only once, in onViewCreated, so they
 * must be set before the view is created. Until onCreateView runs, binding is null, so each
 * overridden view getter returns null.
 */
package com.pelreto.ui.player

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import com.pelreto.core.api.playlists.RudoPlaylist
import com.pelreto.rudo.ui.databinding.FragmentTvPlayerBinding
import com.pelreto.ui.player.base.BasePlayerFragment
import com.google.android.exoplayer2.ui.PlayerView

class TvPlayerFragment : BasePlayerFragment(){

    override val playerView: PlayerView?
        get() = binding?.playerview

    override val progressbarLiveVideo: ProgressBar?
        get() = binding?.progressbarLiveVideo

    override val buttonRetry: Button?
        get() = binding?.buttonRetry

    override val imageviewBackground: ImageView?
        get() = binding?.imageviewBackground

    /**
     * Set in onCreateView; the view getters and handlers all reach the layout through this.
     */
    var binding: FragmentTvPlayerBinding? = null

    override val viewModel by viewModels<ExoPlayerViewModel>()

    /**
     * This is copied onto the player view in onViewCreated, so assigning it later does not reach
     * the view.
     */
    var dispatchKeyEvent: ((keyEvent: KeyEvent?) -> Unit)? = null

    var playerViewCreated: ((playerView: PlayerView?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentTvPlayerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // The host gets the player view before the observers below are attached.
            playerViewCreated?.invoke(it.playerview)

            // Only RudoPlaylist media update the header, and they clear the subtitle and hide the
            // progress bar; other media leave the header unchanged.
            viewModel.media.observe(viewLifecycleOwner) { rudomedia ->
                if(rudomedia is RudoPlaylist) {
                    it.textviewNowPlayingTitle.text = rudomedia.name_live
                    it.textviewNowPlayingSubtitle.text = null
                    it.progressbarActiveNowPlayingItem.visibility = View.GONE
                }
            }

            viewModel.playedPercentage.observe(viewLifecycleOwner){ percentage ->
                with(it.progressbarActiveNowPlayingItem) {
                    // A null percentage hides the bar, and so does any exception thrown while
                    // showing the progress.
                    if(percentage == null) this.visibility = View.GONE
                    else {
                        try {
                            this.visibility = View.VISIBLE
                            this.progress = percentage
                        }
                        catch(ex: Exception) {
                            this.visibility = View.GONE
                        }
                    }
                }
            }

            it.buttonRetry.setOnClickListener {
            }

            it.playerview.dispatchKeyEvent = dispatchKeyEvent
            // The view lifecycle is not yet started here, so these views start hidden before
            // either observer delivers a value.
            it.textviewNowPlayingSubtitle.visibility = View.GONE
            it.progressbarActiveNowPlayingItem.visibility = View.GONE
        }
    }

    /**
     * Expects a View visibility constant such as View.GONE; the progress bar is left to the
     * percentage observer.
     */
    fun toggleControlsVisibility(visibility: Int) {
        binding?.let {
            it.textviewNowPlayingTitle.visibility = visibility
            it.textviewNowPlayingSubtitle.visibility = visibility
            it.containerNowPlaying.visibility = visibility
        }
    }

    override fun onRenderedFirstFrame() {
        // The shadow is hidden once video is on screen, before the base class handles the first
        // frame.
        binding?.imageviewBackgroundShadow?.visibility = View.GONE
        super.onRenderedFirstFrame()
    }


}

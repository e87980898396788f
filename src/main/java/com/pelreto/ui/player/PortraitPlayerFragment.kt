/*
 * Runs the inline portrait video player, inflating a view binding and handing its views to the
 * base fragment through the overridden properties. Two flags from the media manager,
 * picture-in-picture and casting, decide whether the local player runs. While either flag is true,
 * the player is released and a matching overlay is shown, and `initializePlayer` refuses to start
 * it. The fullscreen and PiP buttons both pass the current media to the manager and open
 * `PlaybackActivity` with that media serialized as JSON.
 */
package com.pelreto.ui.player

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelreto.core.RudoMedia
import com.pelreto.core.api.playlists.RudoPlaylist
import com.pelreto.rudo.ui.R
import com.pelreto.rudo.ui.databinding.FragmentPortraitPlayerBinding
import com.pelreto.ui.managers.RudoMediaManager
import com.pelreto.ui.player.base.BasePlayerFragment
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BasePlayerFragment::class)
class PortraitPlayerFragment: Hilt_PortraitPlayerFragment() {

    /**
     * Non-null only between `onCreateView` and `onDestroyView`. Every use goes through `?.`, so
     * callbacks that arrive after the view is destroyed do nothing.
     */
    var binding: FragmentPortraitPlayerBinding? = null

    override val viewModel: ExoPlayerViewModel by viewModels()

    @Inject lateinit var mediaManager: RudoMediaManager

    override val playerView: PlayerView?
        get() = binding?.playerview

    override val progressbarLiveVideo:ProgressBar?
        get() = binding?.progressbarLiveVideo

    override val buttonRetry: Button?
        get() = binding?.buttonRetry

    override val imageviewBackground: ImageView?
        get() = binding?.imageviewBackground

    /**
     * Looked up on each access inside the player view's controller layout. It is null when the
     * binding is gone or the layout lacks the id.
     */
    private val exoToggleFullscreen: ImageButton?
        get() = binding?.playerview?.findViewById(R.id.exo_fullscreen)

    private val exoEnterPipMode: ImageButton?
        get() = binding?.playerview?.findViewById(R.id.exo_pip)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentPortraitPlayerBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            playerview.showController()

            // Copies the controller's visibility onto the now-playing container, so the title
            // overlay shows and hides together with the playback controls.
            playerview.setControllerVisibilityListener(PlayerControlView.VisibilityListener {
                binding?.containerNowPlaying?.visibility = it
            })

            // Turning PiP off calls `initializePlayer`, but the override still skips the start
            // while casting is true.
            mediaManager.isRunningInPiP().observe(viewLifecycleOwner) {
                if(it){
                    releasePlayer()
                    binding?.viewRunningInPip?.visibility = View.VISIBLE
                }
                else {
                    initializePlayer()
                    binding?.viewRunningInPip?.visibility = View.GONE
                }
            }

            mediaManager.isCasting().observe(viewLifecycleOwner) {
                if(it){
                    releasePlayer()
                    binding?.viewGoogleCast?.visibility = View.VISIBLE
                    // The route button is set up again each time casting turns on, and only while
                    // a context and a binding exist.
                    context?.let { ctx ->
                        binding?.mediaRouteButton?.let { button ->
                            CastButtonFactory.setUpMediaRouteButton(ctx, button)
                        }
                    }
                }
                else {
                    initializePlayer()
                    binding?.viewGoogleCast?.visibility = View.GONE
                }
            }

            exoEnterPipMode?.let {
                // A missing package manager counts as no PiP support, which hides the button.
                val hasPipFeature = it.context?.packageManager
                    ?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) ?: false

                it.visibility = if (hasPipFeature) View.VISIBLE else View.GONE

                it.setOnClickListener {
                    enterInPiP()
                }
            }

            exoToggleFullscreen?.setOnClickListener {
                // The full-screen player takes its media from the manager.
                mediaManager.setMedia(viewModel.media.value)
                context?.let { ctx ->
                    val intent = Intent(ctx, PlaybackActivity::class.java).apply {
                        action = PlaybackActivity.ACTION_PLAYLIST
                        // The extra is null when the view model holds no media.
                        putExtra(PlaybackActivity.EXTRA_RUDO_PLAYLIST, viewModel.media.value?.let { Gson().toJson(it) })
                    }
                    startActivity(intent)
                }
            }

            context?.let { CastButtonFactory.setUpMediaRouteButton(it, mediaRouteButton) }

            viewModel.media.observe(viewLifecycleOwner) {
                // Only playlists update the titles, so other media types leave the previous text
                // in place.
                if(it is RudoPlaylist) {
                    textviewNowPlayingTitle.text = it.name_live
                    textviewNowPlayingSubtitle.text = null
                }
            }
        }
    }

    private fun enterInPiP(){
        // The flag is set first so that the PiP observer releases the local player and `setMedia`
        // switches to its PiP branch before the activity opens.
        mediaManager.isRunningInPiP().value = true
        mediaManager.setMedia(viewModel.media.value)
        lifecycleScope.launch {
            activity?.let { act ->
                val intent = Intent(act, PlaybackActivity::class.java).apply {
                    action = PlaybackActivity.ACTION_PLAYLIST
                    putExtra(PlaybackActivity.EXTRA_PIP_MODE, true)
                    putExtra(PlaybackActivity.EXTRA_RUDO_PLAYLIST, viewModel.media.value?.let { Gson().toJson(it) })
                }
                act.startActivity(intent)
            }
        }
    }

    override fun setMedia(media: RudoMedia?) {
        // `!= true` treats an unset flag as false, so the normal path runs until PiP is actually
        // reported.
        if(mediaManager.isRunningInPiP().value != true)
            super.setMedia(media)
        else {
            // While in PiP, only switch when the live stream actually changes
            if((media as? RudoPlaylist)?.key_live != (mediaManager.media as? RudoPlaylist)?.key_live) {
                // Both sides of the key comparison are null when neither the new media nor the
                // manager's media is a playlist. In that case the media is not replaced.
                viewModel.media.value = media
                mediaManager.setMedia(media)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding makes every view getter return null, so the base fragment sees no
        // views after this point.
        binding = null
    }

    override fun onRenderedFirstFrame() {
        // The shadow is hidden before the base class handles the first frame.
        binding?.imageviewBackgroundShadow?.visibility = View.GONE
        super.onRenderedFirstFrame()
    }

    override fun initializePlayer(fromReload: Boolean) {
        // A flag that was never set counts as false, so playback starts when neither state has
        // been reported.
        if(mediaManager.isRunningInPiP().value != true && mediaManager.isCasting().value != true)
            super.initializePlayer(fromReload)
    }

}

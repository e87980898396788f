/*
 * Hosts an ExoPlayer view in portrait layout and shows the now-playing title for playlist media.
 * The base fragment reads the overridden view properties to drive the player. Two app-wide flags,
 * picture-in-picture and casting, release this player while either is set and reinitialize it when
 * cleared. The fullscreen and PiP buttons open PlaybackActivity with the current media serialized
 * to JSON. While PiP runs, new media goes to the shared remote media and an event instead of the
 * local player.
 */
package com.pelreto.rudoplaylist.playback.exo

import android.content.Intent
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

import com.pelreto.rudoplaylist.PlaybackActivity
import com.pelreto.rudoplaylist.R
import com.pelreto.rudoplaylist.RudoPlaylistApplication
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.playback.base.BasePlayerFragment
import com.pelreto.rudoplaylist.databinding.FragmentPortraitPlayerBinding
import com.pelreto.rudoplaylist.playback.base.RudoMedia
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BasePlayerFragment::class)
class PortraitPlayerFragment: Hilt_PortraitPlayerFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every view getter below returns null
     * outside that window.
     */
    var binding: FragmentPortraitPlayerBinding? = null
    override val viewModel: ExoPlayerViewModel by viewModels()
    override val playerView: PlayerView?
        get() = binding?.playerview
    override val progressbarLiveVideo: ProgressBar?
        get() = binding?.progressbarLiveVideo
    override val buttonRetry: Button?
        get() = binding?.buttonRetry
    override val imageviewBackground: ImageView?
        get() = binding?.imageviewBackground

    /**
     * Looked up inside the player's controller layout, so null when the binding is cleared or the
     * layout lacks the id.
     */
    private val exoToggleFullscreen: ImageButton?
        get() = binding?.playerview?.findViewById(R.id.exo_fullscreen)
    private val exoEnterPipMode: ImageButton?
        get() = binding?.playerview?.findViewById(R.id.exo_pip)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPortraitPlayerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shadows the nullable property so the rest of setup works on one non-null binding.
        val binding = binding ?: return

        binding.playerview.apply {
            showController()
            // The now-playing container takes the controller's visibility, so the title appears
            // and hides with the playback controls.
            setControllerVisibilityListener { visibility ->
                this@PortraitPlayerFragment.binding?.containerNowPlaying?.visibility = visibility
            }
        }

        // LiveData hands a new observer its current value, so on view creation the player is
        // either started or released to match the PiP state.
        RudoPlaylistApplication.shared.isRunningInPiP.observe(viewLifecycleOwner) {
            if (it) {
                releasePlayer()
                this@PortraitPlayerFragment.binding?.viewRunningInPip?.visibility = View.VISIBLE
            } else {
                // Clearing PiP while casting is still true leaves the player released, because
                // initializePlayer returns early on either flag.
                initializePlayer()
                this@PortraitPlayerFragment.binding?.viewRunningInPip?.visibility = View.GONE
            }
        }

        RudoPlaylistApplication.shared.isCasting.observe(viewLifecycleOwner) { casting ->
            if (casting) {
                releasePlayer()
                this@PortraitPlayerFragment.binding?.viewGoogleCast?.visibility = View.VISIBLE
                // The route button is set up again each time casting starts.
                context?.let { context ->
                    this@PortraitPlayerFragment.binding?.mediaRouteButton?.let { button ->
                        CastButtonFactory.setUpMediaRouteButton(context, button)
                    }
                }
            } else {
                initializePlayer()
                this@PortraitPlayerFragment.binding?.viewGoogleCast?.visibility = View.GONE
            }
        }

        exoEnterPipMode?.let {
            it.visibility =
                if (it.context?.packageManager?.hasSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE) == true)
                    View.VISIBLE
                else
                    View.GONE
            it.setOnClickListener {
                enterInPiP()
            }
        }
        exoToggleFullscreen?.setOnClickListener {
            context?.also {
                val intent = Intent(it, PlaybackActivity::class.java).apply {
                    action = PlaybackActivity.ACTION_PLAYLIST
                    // The extra is null when no media has been set yet.
                    putExtra(PlaybackActivity.EXTRA_RUDO_PLAYLIST, viewModel.media.value?.let { media -> Gson().toJson(media) })
                }
                startActivity(intent)
            }
        }

        context?.also {
            CastButtonFactory.setUpMediaRouteButton(it, binding.mediaRouteButton)
        }

        viewModel.media.observe(viewLifecycleOwner) {
            if (it is RudoPlaylist) {
                binding.textviewNowPlayingTitle.text = it.name_live
                binding.textviewNowPlayingSubtitle.text = null
            }
        }
    }

    private fun enterInPiP() {
        RudoPlaylistApplication.shared.apply {
            // Setting the flag fires the observer above, which releases this fragment's player
            // before the PiP activity starts.
            isRunningInPiP.value = true
            remoteMedia = viewModel.media.value
        }
        lifecycleScope.launch {
            activity?.let {
                val intent = Intent(it, PlaybackActivity::class.java).apply {
                    action = PlaybackActivity.ACTION_PLAYLIST
                    putExtra(PlaybackActivity.EXTRA_PIP_MODE, true)
                    putExtra(PlaybackActivity.EXTRA_RUDO_PLAYLIST, viewModel.media.value?.let { media -> Gson().toJson(media) })
                }
                it.startActivity(intent)
            }
        }
    }

    override fun setMedia(media: RudoMedia) {
        if (RudoPlaylistApplication.shared.isRunningInPiP.value == true) {
            // Media that is not a RudoPlaylist casts to null, so two non-playlist items, or a
            // non-playlist item with no remote media, compare equal and are ignored. Matching
            // key_live values also skip the update.
            if ((media as? RudoPlaylist)?.key_live == (RudoPlaylistApplication.shared.remoteMedia as? RudoPlaylist)?.key_live) {
                return
            }
            viewModel.media.value = media
            RudoPlaylistApplication.shared.remoteMedia = media
            // Subscribers receive the new media so the PiP player can switch to it; the local
            // player is left untouched.
            EventBus.getDefault().post(UpdatePipMediaEvent(media))
        } else {
            super.setMedia(media)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed after the view is destroyed while
        // the fragment lives on.
        binding = null
    }

    override fun onRenderedFirstFrame() {
        // The background shadow is hidden once video is actually drawing, before the base class
        // handles the frame.
        binding?.imageviewBackgroundShadow?.visibility = View.GONE
        super.onRenderedFirstFrame()
    }

    override fun initializePlayer() {
        // Either flag being true blocks initialization, so a PiP or cast session never runs
        // alongside a local player.
        if (RudoPlaylistApplication.shared.isRunningInPiP.value == true || RudoPlaylistApplication.shared.isCasting.value == true) return
        super.initializePlayer()
    }
}

/*
 * Shows a live channel: it decodes a JSON channel from the fragment arguments into the view model,
 * asks the view model to load, and binds the view model's LiveData to the views. The playlist goes
 * to both the portrait player and the injected media manager, the blocking rule drives an overlay,
 * and the loading and error flags toggle a progress bar and a retry button. All observers use the
 * view lifecycle, so they stop when the view is destroyed.
 */
package com.pelreto.rudoplaylist.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pelreto.rudoplaylist.MainActivity
import com.pelreto.rudoplaylist.R
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.databinding.MainFragmentBinding
import com.pelreto.rudoplaylist.playback.RudoMediaManager
import com.pelreto.rudoplaylist.playback.exo.PortraitPlayerFragment
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The live video screen: the portrait player with the channel sent under playlist_arg, and the
 * overlay of the channel's blocking rule.
 */
@AndroidEntryPoint(Fragment::class)
class MainFragment : Hilt_MainFragment() {
    val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var rudoMediaManager: RudoMediaManager

    /**
     * Looked up on each access; it is null when the child is missing or of another type, and then
     * setMedia is skipped.
     */
    private val fragmentPlayer: PortraitPlayerFragment?
        get() = childFragmentManager.findFragmentById(R.id.fragment_portrait_player) as? PortraitPlayerFragment

    /**
     * Cleared in onDestroyView so the fragment does not keep the old view tree alive; code run
     * after that must handle null.
     */
    var binding: MainFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainFragmentBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument key is read from a string resource; if the argument is absent, the playlist
        // value is left as it was.
        arguments?.getString(getString(R.string.playlist_arg))?.let {
            // Set before the observer is registered; LiveData still delivers this latest value
            // once the observer becomes active.
            viewModel.playlist.value = Gson().fromJson(it, RudoPlaylist::class.java)
        }
        viewModel.loadData()

        binding?.apply {
            // A null playlist is ignored, so the player and the media manager keep the previous
            // media.
            viewModel.playlist.observe(viewLifecycleOwner) { playlist ->
                playlist?.let {
                    fragmentPlayer?.setMedia(it)
                    rudoMediaManager.media = it
                }
            }
            viewModel.channelBlockedRule.observe(viewLifecycleOwner) { rule ->
                containerChannelBlocked.visibility = if (rule != null) View.VISIBLE else View.GONE
                textViewChannelBlockedReason.text = rule?.reason
            }
            viewModel.isLoading.observe(viewLifecycleOwner) {
                progressbarEpg.visibility = if (it) View.VISIBLE else View.GONE
            }
            viewModel.isDisplayingError.observe(viewLifecycleOwner) {
                buttonRetryEpg.visibility = if (it) View.VISIBLE else View.GONE
            }
            buttonRetryEpg.setOnClickListener {
                // Retry calls getActivePlaylistAsync, not loadData.
                viewModel.getActivePlaylistAsync()
            }
            (activity as? MainActivity)?.setupMediaRouteButton(mediaRouteButton)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}

fun logVideo(containsAds: Boolean = false, type: Int, playlist: RudoPlaylist? = null, episodeName: String? = null) {
}

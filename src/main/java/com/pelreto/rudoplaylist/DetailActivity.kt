/*
 * Hosts a detail screen chosen by the launching intent's action. On create it applies the app
 * theme, calls syncId on the DpsId repository and inflates the layout. On first creation it adds a
 * VodDetailFragment that receives the intent's VOD title; the close button goes back and the
 * search button opens search.
 */
package com.pelreto.rudoplaylist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.pelreto.core.api.dpsid.DpsIdRepository
import com.pelreto.rudoplaylist.databinding.ActivityDetailBinding
import com.pelreto.rudoplaylist.ui.vod.detail.VodDetailFragment
import com.pelreto.rudoplaylist.ui.vod.navigateToSearch
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class DetailActivity: Hilt_DetailActivity() {
    @Inject
    lateinit var repositoryDpsId: DpsIdRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that views inflated afterwards pick it
        // up.
        setTheme(R.style.Theme_RudoPlaylist)
        super.onCreate(savedInstanceState)

        repositoryDpsId.syncId()

        val binding =  ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.beginTransaction()
            // Any action other than ACTION_VOD, including no action, throws and crashes the
            // launch.
            when (intent.action) {
                ACTION_VOD -> {
                    fragment.add(R.id.fragment_container_view, VodDetailFragment().apply {
                        // A missing extra yields null, which the fragment then receives as its
                        // show argument.
                        arguments = bundleOf(VodDetailFragment.EXTRA_RUDO_SHOW to intent.getStringExtra(EXTRA_VOD_TITLE))
                    }).commit()
                }
                else -> throw Exception("Specify detail action")
            }
        }

        binding.buttonClose.setOnClickListener {
            this.onBackPressed()
        }
        binding.buttonSearch.setOnClickListener {
            this.navigateToSearch()
        }
    }

    companion object {
        const val ACTION_VOD = "vod"
        const val EXTRA_RUDO_PLAYLIST = "rudoPlaylist"
        const val EXTRA_VOD_TITLE = "vodTitle"
    }
}

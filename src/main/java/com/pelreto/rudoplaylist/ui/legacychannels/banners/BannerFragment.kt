/*
 * Shows a single banner image and reports taps on it to the parent fragment. The banner is passed
 * as a Gson JSON string in the fragment arguments. The view model factory parses that string the
 * first time viewModel is read. The view model then supplies the same banner to both the image
 * load and the click handler. The view binding exists only between onCreateView and onDestroyView.
 */
package com.pelreto.rudoplaylist.ui.legacychannels.banners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.pelreto.rudoplaylist.api.banners.RemoteBanner
import com.pelreto.rudoplaylist.databinding.FragmentBannerBinding
import com.pelreto.rudoplaylist.ui.legacychannels.banners.vm.BannerViewModel
import com.google.gson.Gson
import com.squareup.picasso.Picasso

private const val ARG_BANNER = "banner"

class BannerFragment : Fragment() {

    companion object {
        /**
         * Serializing to JSON stores the banner as a plain String argument, which is restored with
         * the fragment on recreation.
         */
        fun newInstance(banner: RemoteBanner) = BannerFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_BANNER, Gson().toJson(banner))
            }
        }
    }

    private var binding: FragmentBannerBinding? = null


    private val viewModel: BannerViewModel by viewModels {
        viewModelFactory {
            initializer {
                // A missing argument and JSON that fails to parse or yields null both end in the
                // same exception.
                val jsonBanner = arguments?.getString(ARG_BANNER) ?: throw Exception("Banner not valid")
                val banner = runCatching { Gson().fromJson(jsonBanner, RemoteBanner::class.java) }.getOrNull() ?: throw Exception("Banner not valid")
                BannerViewModel(banner)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBannerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null or blank img nothing is loaded, and the image view keeps its layout state.
        viewModel.getBanner().img?.takeIf { it.isNotBlank() }?.let { imageURL ->
            binding?.let { binding ->
                Picasso
                    .get()
                    .load(imageURL)
                    .fit()
                    .centerCrop()
                    .into(binding.imageviewBanner)
            }
        }

        // The tap is forwarded only if the parent fragment implements BannerClickedListener;
        // otherwise it is ignored.
        view.setOnClickListener {
            (parentFragment as? BannerClickedListener)?.onBannerClicked(viewModel.getBanner())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here.
        binding = null
    }
}

/*
 * Shows one promoted VOD show. The show travels as JSON in the fragment arguments, is parsed once
 * by the view model factory, and then fills an image, a title and a subtitle fetched from the
 * remote API. It also opens the detail screen. Build instances with newInstance, because the
 * factory throws when the argument is missing or cannot be parsed.
 */
package com.pelreto.rudoplaylist.ui.vod.promoted

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.pelreto.commons.api.RemoteAPI
import com.pelreto.commons.api.Result
import com.pelreto.rudoplaylist.DetailActivity
import com.pelreto.rudoplaylist.databinding.FragmentPromotedTitleBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch

/**
 * Bundle key under which newInstance stores the show as JSON and the view model factory reads it
 * back.
 */
private const val ARG_VOD_TITLE = "vodTitle"

/**
 * A simple [Fragment] subclass.
 * Use the [PromotedTitleFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PromotedTitleFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView and null outside that span, so any use
     * outside it must go through a null check.
     */
    var mBinding: FragmentPromotedTitleBinding? = null

    /**
     * The initializer runs only when the view model is first accessed, and the parsed show is then
     * kept across configuration changes.
     */
    val viewModel: PromotedTitleViewModel by viewModels {
        viewModelFactory {
            initializer {
                val json = arguments?.getString(ARG_VOD_TITLE)
                // A parse failure becomes null here, so bad JSON ends in the exception below
                // rather than in a Gson error.
                val vodTitleOfArgument = runCatching {
                    Gson().fromJson<RemoteAPI.C13VodShow>(
                        json,
                        object : TypeToken<RemoteAPI.C13VodShow>() {}.type
                    )
                }.getOrNull()

                val vodTitle = vodTitleOfArgument
                    ?: throw Exception("Invalid vod title")

                PromotedTitleViewModel(vodTitle)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentPromotedTitleBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first access of viewModel, so a bad argument fails here when the view is
        // created.
        val vodTitle = viewModel.vodTitle
        mBinding?.let { binding ->
            vodTitle.image_horizontal
                ?.takeIf { it.isNotBlank() }
                ?.let { horizontalImage ->
                    Picasso.get()
                        .load(horizontalImage)
                        .fit()
                        .centerCrop()
                        .into(binding.imageViewVodTitle)
                }
            // The detail screen gets the same show, serialized again as JSON, together with the
            // VOD action.
            binding.layoutButtonDetail.setOnClickListener {
                val intent = Intent(context, DetailActivity::class.java)
                intent.action = DetailActivity.ACTION_VOD
                intent.putExtra(DetailActivity.EXTRA_VOD_TITLE, Gson().toJson(vodTitle))
                startActivity(intent)
            }
            binding.textviewTitle.text = vodTitle.title
            // Running in the view lifecycle scope cancels the request when the view is destroyed,
            // so the captured binding is not written after that.
            viewLifecycleOwner.lifecycleScope.launch {
                // Without an id, no request is sent and the subtitle keeps its layout text.
                val id = vodTitle.id ?: return@launch
                // A result that is not Success gives null, and data of another type also gives
                // null on the next line.
                val result = (RemoteAPI.shared.getVodTitleInfo(id) as? Result.Success)?.data
                // Cleared as well when the request fails
                binding.textviewSubtitle.text = (result as? RemoteAPI.C13VodShow)?.description
            }
        }
    }

    override fun onDestroyView() {
        mBinding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment PromotedTitleFragment.
         */
        @JvmStatic
        fun newInstance(vodTitle: RemoteAPI.C13VodShow) =
            PromotedTitleFragment().apply {
                // Storing the show in arguments lets the system restore it when the fragment is
                // recreated.
                arguments = Bundle().apply {
                    putString(ARG_VOD_TITLE, Gson().toJson(vodTitle))
                }
            }
    }
}

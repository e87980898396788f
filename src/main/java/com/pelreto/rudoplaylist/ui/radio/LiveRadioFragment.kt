/*
 * Shows a two-column grid of live radios supplied by LiveRadioViewModel, with a progress bar and a
 * retry button driven by its LiveData. The binding is inflated in onCreateView, kept in mBinding
 * until onDestroyView clears it, and observers registered in onViewCreated push view-model state
 * into it. Each time a radio list arrives, a new LiveRadioAdapter is installed. Tapping a row asks
 * the activity's media controller to play that radio by name. Rows show a border for the radio
 * whose name matches LocalRepo.shared.selectedRadio.
 */
package com.pelreto.rudoplaylist.ui.radio

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelreto.commons.api.LocalRepo
import com.pelreto.commons.radio.LocalRadio
import com.pelreto.commons.vm.LiveRadioViewModel
import com.pelreto.rudoplaylist.R
import com.pelreto.rudoplaylist.databinding.FragmentLiveRadioBinding
import com.squareup.picasso.Picasso

class LiveRadioFragment: Fragment() {

    val viewModel: LiveRadioViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through safe calls, so
     * callbacks arriving without a view do nothing.
     */
    var mBinding: FragmentLiveRadioBinding? = null
    class LiveRadioViewHolder(parent: ViewGroup, resourceId: Int): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(resourceId, parent, false))

    /**
     * The selection is not stored here: each bind reads LocalRepo.shared.selectedRadio and
     * compares names, so any two radios sharing a name both get the border.
     */
    class LiveRadioAdapter(
        private val radios: List<LocalRadio>,
        @LayoutRes val resourceId: Int = R.layout.recycler_radio_item,
        private val itemTappedHandler: ((LocalRadio) -> Unit)?
    ) : RecyclerView.Adapter<LiveRadioViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveRadioViewHolder {
            return LiveRadioViewHolder(parent, resourceId)
        }

        override fun onBindViewHolder(holder: LiveRadioViewHolder, position: Int) {
            // An out-of-range position yields null, and the row is left as it was.
            radios.getOrNull(position)?.also { radio ->
                holder.itemView.apply {
                    findViewById<TextView>(R.id.textview_home_channel_now_playing)!!.apply {
                        this.text = radio.name
                        // When darkBackground is null the text colour is not touched.
                        radio.darkBackground?.let {
                            this.setTextColor(if (it) Color.WHITE else Color.BLACK)
                        }
                    }
                    radio.color?.let {
                        // Color.parseColor throws on strings it cannot read; runCatching swallows
                        // that and leaves the background unchanged, while "#FF0000" would paint it
                        // red.
                        runCatching { Color.parseColor(it) }.onSuccess {
                            findViewById<FrameLayout>(R.id.layout_title_container)?.setBackgroundColor(it)
                        }
                    }
                    findViewById<View>(R.id.imageview_home_channel_right_background)?.visibility = View.GONE
                    findViewById<View>(R.id.view_background_dimmer)?.visibility = View.GONE
                    // A blank image URL is treated like a missing one: nothing is loaded, and the
                    // view is cleared, so a recycled row shows no other radio's logo.
                    findViewById<ImageView>(R.id.imageview_home_channel)?.also { imageView ->
                        Picasso
                            .get()
                            .load(radio.image?.ifBlank { null })
                            .fit()
                            .centerCrop()
                            .into(imageView)
                    }
                    findViewById<View>(R.id.imageview_play_video)!!.visibility = View.GONE
                    findViewById<View>(R.id.imageview_play_radio)!!.visibility = View.VISIBLE
                    findViewById<View>(R.id.view_selected_border)?.also {
                        it.visibility = if (LocalRepo.shared.selectedRadio?.name == radio.name) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    setOnClickListener {
                        // Remember the previously selected item so it can be redrawn without its border
                        val oldIndex = radios.indexOfFirst { it.name == LocalRepo.shared.selectedRadio?.name }
                        itemTappedHandler?.invoke(radio)
                        if (oldIndex != -1) {
                            notifyItemChanged(oldIndex)
                        }
                        // position is the one captured at bind time. If the tapped row was already
                        // selected, oldIndex equals position and the same row is notified twice.
                        // Redrawing re-runs the border check against LocalRepo.
                        notifyItemChanged(position)
                    }
                }
            }
        }

        override fun getItemCount(): Int = radios.size
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FragmentLiveRadioBinding.inflate(inflater, container, false).also {
            mBinding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.isLoading.observe(viewLifecycleOwner) {
            mBinding?.progressBar?.isVisible = it
        }
        viewModel.displayingError.observe(viewLifecycleOwner) {
            mBinding?.buttonRetry?.isVisible = it
        }
        // Every non-null emission replaces both the layout manager and the adapter; a null
        // emission keeps whatever list is already shown.
        viewModel.liveRadios.observe(viewLifecycleOwner) {
            mBinding?.recyclerViewLiveTv?.apply {
                if (it != null) {
                    this.layoutManager = GridLayoutManager(context, 2)
                    this.adapter = LiveRadioAdapter(it, itemTappedHandler = { selectedRadio ->
                        activity?.mediaController?.transportControls
                            ?.playFromMediaId(selectedRadio.name, null)
                    })
                }
            }
        }

        mBinding?.buttonRetry?.setOnClickListener {
            // Only requests a reload; the button's visibility follows displayingError, and the new
            // list arrives through liveRadios.
            viewModel.getRadiosAsync()
        }

        mBinding?.viewHeader?.findViewById<TextView>(R.id.textview_now_on)?.also {
            it.text = "Radios en Vivo"
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the binding and its views are not held after the view is
        // destroyed.
        mBinding = null
        super.onDestroyView()
    }
}

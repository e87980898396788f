/*
 * Shows search results for on-demand shows in a two-column grid and opens a show's detail screen
 * when it is tapped. The view model is built from a category that the hosting activity passes as
 * JSON. The fragment only observes the view model's LiveData for the query text, loading state,
 * error state and results, and redraws its views from them. Callers start a search through
 * search(), which stores the query and then asks for results. The retry button repeats the request
 * with the query the view model already holds.
 */
package com.pelreto.rudoplaylist.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelreto.commons.api.RemoteAPI
import com.pelreto.rudoplaylist.R
import com.pelreto.rudoplaylist.SearchActivity
import com.pelreto.rudoplaylist.databinding.FragmentSearchBinding
import com.pelreto.rudoplaylist.ui.vod.navigateToVodDetail
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

class SearchFragment : Fragment() {
    private var binding: FragmentSearchBinding? = null
    private val viewModel: SearchViewModel by viewModels {
        viewModelFactory {
            initializer {
                // The category to search in is passed as JSON in the activity's extras
                val categoryJson = activity?.intent?.extras?.getString(SearchActivity.EXTRA_VOD_CATEGORY)
                // runCatching with getOrNull turns malformed JSON into a null category rather than
                // an exception inside the factory, and a missing extra also gives null.
                val vodCategory: RemoteAPI.C13VodCategory? = categoryJson?.runCatching {
                    // The anonymous TypeToken subclass keeps the generic type at runtime so Gson
                    // can use it.
                    val typeToken = object: TypeToken<RemoteAPI.C13VodCategory>(){}.type
                    Gson().fromJson<RemoteAPI.C13VodCategory>(categoryJson, typeToken)
                }?.getOrNull()

                SearchViewModel(vodCategory)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept so that observers and listeners can reach the views, and
        // onDestroyView clears it.
        return FragmentSearchBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer is tied to the view lifecycle and reaches views through safe calls on
        // binding, so it does nothing once binding has been cleared.
        viewModel.activeQuery.observe(viewLifecycleOwner) {
            binding?.textViewActiveQuery?.text = it
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding?.progressBar?.isVisible = it
        }

        viewModel.displayingError.observe(viewLifecycleOwner) {
            binding?.buttonRetry?.isVisible = it
        }

        // Each emission installs a new layout manager and adapter instead of updating the current
        // ones, and null results show an empty grid.
        viewModel.results.observe(viewLifecycleOwner) {
            binding?.recyclerViewResults?.let { recyclerViewResults ->
                recyclerViewResults.run {
                    layoutManager = GridLayoutManager(context, 2)
                    adapter = SearchResultAdapter(it ?: emptyList()) {item ->
                        context.navigateToVodDetail(item)
                    }.apply {
                        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until
                        // the adapter has items.
                        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                    }
                }
            }
        }

        binding?.buttonRetry?.setOnClickListener {
            this.viewModel.getSearchResults()
        }
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so dropping the binding releases the old view
        // hierarchy.
        binding = null
        super.onDestroyView()
    }

    fun search(query: String) {
        // Setting the query also updates the displayed query text through the activeQuery observer
        // before results are requested.
        this.viewModel.activeQuery.value = query
        this.viewModel.getSearchResults()
    }

    class SearchResultViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.recycler_search_result, parent, false)
    )

    class SearchResultAdapter(private val results: List<RemoteAPI.C13VodShow>,
                              val itemTappedHandler: ((item: RemoteAPI.C13VodShow) -> Unit)?
    ) : RecyclerView.Adapter<SearchResultViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SearchResultViewHolder {
            return SearchResultViewHolder(parent)
        }

        override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
            // A position outside the list leaves the row unbound instead of throwing.
            results.getOrNull(position)?.let {
                holder.itemView.apply {
                    // A null or blank image URL loads nothing and clears the view, so a recycled
                    // row shows no other show's image.
                    findViewById<ImageView?>(R.id.imageview_search_result)?.let { imageView ->
                        Picasso.get()
                            .load(it.image_horizontal?.ifBlank { null })
                            .fit()
                            .centerCrop()
                            .into(imageView)
                    }
                    // The listener is replaced on every bind, so a recycled row reports the show
                    // it currently displays.
                    setOnClickListener {_ ->
                        itemTappedHandler?.invoke(it)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return results.size
        }
    }
}

/*
 * Holds the state of a show search: on creation it seeds the query with the category's title when
 * there is one, then runs a search. getSearchResults cancels any request still running and
 * launches a new one in viewModelScope. A null query, or one equal to the category title, loads
 * that category's shows. Any other query fetches every searchable item and keeps those whose title
 * contains it. The loading flag, error flag and results are LiveData the UI observes.
 */
package com.pelreto.rudoplaylist.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.commons.AsyncViewModel
import com.pelreto.commons.Reloadable
import com.pelreto.commons.api.RemoteAPI
import com.pelreto.commons.api.RemoteAPI.C13VodCategory
import com.pelreto.commons.api.RemoteAPI.C13VodShow
import com.pelreto.commons.api.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel(val category: C13VodCategory?) : ViewModel(), Reloadable, AsyncViewModel {

    override val isLoading = MutableLiveData<Boolean>()
    override val displayingError = MutableLiveData<Boolean>()

    val results = MutableLiveData<List<C13VodShow>>()

    val activeQuery = MutableLiveData<String>()

    private var searchJob: Job? = null

    /**
     * With a category, the first query equals its title, so the first load lists the category's
     * shows rather than filtering.
     */
    init {
        if (category != null) {
            activeQuery.value = category.title
        }
        getSearchResults()
    }

    fun getSearchResults() {
        // With neither a category nor a query there is nothing to fetch, so the else branch only
        // clears the loading flag.
        if (category != null || activeQuery.value != null) {
            displayingError.value = false
            isLoading.value = true
            // A request still running is cancelled, so its results cannot overwrite the new ones.
            searchJob?.cancel()
            searchJob = viewModelScope.launch {
                // The query is read inside the coroutine, so it is the value current when the
                // coroutine runs.
                val query = activeQuery.value
                // A query equal to the category title lists the category's shows instead of searching
                if (query == null || query == category?.title) {
                    // Because of the guard above, a null query reaches this branch only when a
                    // category exists.
                    when (val result = RemoteAPI.shared.getVodCategoryShows(category?.key ?: "")) {
                        is Result.Success -> {
                            results.value = result.data.programs
                        }
                        else -> {
                            displayingError.value = true
                        }
                    }
                    isLoading.value = false
                } else {
                    // Old results are cleared before the request, so matches for the previous
                    // query are not shown while the new one loads.
                    results.value = listOf()
                    when (val result = RemoteAPI.shared.getSearchableItems()) {
                        is Result.Success -> {
                            // Null items and null titles are dropped, and matching ignores case:
                            // for example "news" matches "Evening News".
                            results.value = result.data.filter { it?.title?.contains(query, true) == true }
                        }
                        else -> {
                            displayingError.value = true
                        }
                    }
                    isLoading.value = false
                }
            }
        } else {
            isLoading.value = false
        }
    }
}

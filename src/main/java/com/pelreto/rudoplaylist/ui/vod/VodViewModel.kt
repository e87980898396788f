/*
 * Loads video entries from the injected repository when the view model is created and again on
 * each getVideos call. Entries go to the categories LiveData, while loading and error flags go
 * through a separate StateFlow of VodUiState. Each call raises the loading flag and clears the
 * error first, then clears loading once the repository flow completes or fails.
 */
package com.pelreto.rudoplaylist.ui.vod

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelreto.core.api.videos.RudoEntry
import com.pelreto.core.api.videos.VideosRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

@HiltViewModel
class VodViewModel @Inject constructor(
    private val repository: VideosRepository
) : ViewModel() {

    val categories = MutableLiveData<List<RudoEntry>>()

    private val _uiState = MutableStateFlow(VodUiState())
    val uiState: StateFlow<VodUiState> = _uiState.asStateFlow()

    init {
        getVideos()
    }

    /**
     * Each call resets the error flag, so an earlier failure is not still flagged while the new
     * load runs.
     */
    fun getVideos() {
        _uiState.update { currentState ->
            currentState.copy(
                isLoading = true,
                isDisplayingError = false
            )
        }
        viewModelScope.launch {
            repository.getVideos()
                .catch {
                    _uiState.update { currentState ->
                        currentState.copy(
                            isDisplayingError = true
                        )
                    }
                }
                .collect { videoRemote ->
                    categories.value = videoRemote
                }
            // Reached after the flow finishes, whether it emitted or failed, so isLoading drops in
            // both cases.
            _uiState.update { currentState ->
                currentState.copy(
                    isLoading = false
                )
            }
        }
    }

}

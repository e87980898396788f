/*
 * Drives the welcome screen: getInfo collects ad splash info from the repository into the info
 * LiveData, while uiState tracks the loading and error flags.
 */
package com.pelreto.rudoplaylist.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.rudoplaylist.api.adsplash.AdSplashRepository
import com.pelreto.rudoplaylist.api.adsplash.network.AdSplashInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WelcomeActivityModelModel @Inject constructor(
    val repository: AdSplashRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(WelcomeActivityUiState())
    val uiState: StateFlow<WelcomeActivityUiState> = _uiState.asStateFlow()

    val info = MutableLiveData<AdSplashInfo>()

    fun getInfo() {
        viewModelScope.launch {
            // Each load clears any error left by an earlier attempt.
            _uiState.update {
                it.copy(isLoading = true, isDisplayingError = false)
            }
            // A flow error sets the error flag and ends collection without rethrowing, so the
            // loading flag below is still cleared.
            repository.getInfo().catch {
                _uiState.update { it.copy(isDisplayingError = true) }
            }.collect {
                info.value = it
            }
            _uiState.update {
                it.copy(isLoading = false)
            }
        }
    }
}

/*
 * Keeps the main screen's state in LiveData and loads the special event from the injected
 * repository. getSpecial collects the repository flow and writes each emitted value to special, so
 * observers of special see every result the flow produces.
 */
package com.pelreto.rudoplaylist

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.commons.radio.DPSRadioPlayerInfo
import com.pelreto.rudoplaylist.api.special.SpecialEventRepository
import com.pelreto.rudoplaylist.api.special.network.SpecialResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val repository: SpecialEventRepository
): ViewModel() {
    val playerInfo: MutableLiveData<DPSRadioPlayerInfo> = MutableLiveData()
    val special:MutableLiveData<SpecialResponse> = MutableLiveData()

    /**
     * Fetches the special event once into special. A failed request only logs, and special keeps
     * its last value.
     */
    fun getSpecial() {
        // viewModelScope cancels the collection when the ViewModel is cleared, so a late response
        // is dropped instead of being written for a screen that is gone.
        viewModelScope.launch {
            repository.getSpecial()
                .catch { Log.e(TAG, "Special event not available", it) }
                .collect { special.value = it }
        }
    }
    companion object{
        const val TAG = "MainActivityViewModel"
    }
}

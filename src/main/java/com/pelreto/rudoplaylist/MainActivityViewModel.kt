package com.pelreto.rudoplaylist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelreto.commons.radio.DPSRadioPlayerInfo
import com.pelreto.rudoplaylist.api.special.SpecialEventRepository
import com.pelreto.rudoplaylist.api.special.network.SpecialResponse
import javax.inject.Inject

/**
 * The repository comes from the unscoped provider in Modules.
 */
class MainActivityViewModel @Inject constructor(
    private val repository: SpecialEventRepository
): ViewModel() {
    /**
     * Both holders start empty, so observers get nothing until a value is set.
     */
    val playerInfo: MutableLiveData<DPSRadioPlayerInfo> = MutableLiveData()
    val special:MutableLiveData<SpecialResponse> = MutableLiveData()

    fun getSpecial_2(){
        //TODO: Implementar
    }
    companion object{
        const val TAG = "MainActivityViewModel"
    }
}

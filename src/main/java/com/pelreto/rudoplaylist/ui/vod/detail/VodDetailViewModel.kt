/*
 * Holds the show that VodDetailFragment parses from its arguments and observes to build its list.
 */
package com.pelreto.rudoplaylist.ui.vod.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelreto.core.api.videos.RudoShow

class VodDetailViewModel : ViewModel() {

    val show = MutableLiveData<RudoShow>()

}

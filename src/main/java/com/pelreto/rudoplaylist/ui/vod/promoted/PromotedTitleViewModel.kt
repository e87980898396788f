/*
 * Holds the promoted show that the fragment received as its argument.
 */
package com.pelreto.rudoplaylist.ui.vod.promoted

import androidx.lifecycle.ViewModel
import com.pelreto.commons.api.RemoteAPI

class PromotedTitleViewModel(val vodTitle: RemoteAPI.C13VodShow) : ViewModel()

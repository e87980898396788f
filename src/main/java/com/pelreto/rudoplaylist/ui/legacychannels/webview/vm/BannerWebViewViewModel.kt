package com.pelreto.rudoplaylist.ui.legacychannels.webview.vm

import androidx.lifecycle.ViewModel

/**
 * The target URL is fixed at construction, so loading another page needs a new instance.
 */
class BannerWebViewViewModel(

    /** La URL destino del WebView. */
    val url: String?
) : ViewModel()

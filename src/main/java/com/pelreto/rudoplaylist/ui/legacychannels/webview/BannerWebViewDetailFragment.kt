/*
 * Shows a web page in a WebView, with its address read from the fragment arguments under EXTRA_URL
 * and passed through a view model built by an inline factory. onCreateView creates the view
 * binding. onViewCreated uses it to enable JavaScript and cookies and to attach a progress bar
 * before loading the page. onDestroyView clears it. If no address was passed, nothing is
 * configured or loaded.
 */
package com.pelreto.rudoplaylist.ui.legacychannels.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.pelreto.rudoplaylist.databinding.FragmentBannerWebViewDetailBinding
import com.pelreto.rudoplaylist.ui.legacychannels.webview.vm.BannerWebViewViewModel

class BannerWebViewDetailFragment : Fragment() {

    var binding: FragmentBannerWebViewDetailBinding? = null

    /**
     * The factory reads arguments only when viewModel is first accessed, so the arguments must be
     * set before onViewCreated runs.
     */
    val viewModel by viewModels<BannerWebViewViewModel> {
        viewModelFactory {
            initializer {
                BannerWebViewViewModel(arguments?.getString(EXTRA_URL))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBannerWebViewDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = viewModel.url
        url?.let {
            binding?.run {
                webview.settings.javaScriptEnabled = true
                webview.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        // Checks the WebView's own progress rather than newProgress. At 100 the
                        // bar is hidden. Otherwise the bar is shown again if it was hidden and set
                        // to the reported value, for example 40.
                        if(webview.progress == 100) {
                            this@run.progressbarWebviewLoading.visibility = View.GONE
                        }
                        else {
                            this@run.run {
                                if(progressbarWebviewLoading.visibility == View.GONE) {
                                    progressbarWebviewLoading.visibility = View.VISIBLE
                                }
                                progressbarWebviewLoading.progress = newProgress
                            }
                        }
                    }
                }
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                webview.webViewClient = WebViewClient()
                CookieManager.getInstance().apply {
                    setAcceptCookie(true)
                    setAcceptThirdPartyCookies(this@run.webview, true)
                }
                webview.loadUrl(url)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment itself stays
        // alive.
        binding = null
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}

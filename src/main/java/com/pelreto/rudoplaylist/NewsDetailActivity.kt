/*
 * Shows a web page whose URL comes from the launching intent, with a load progress bar and buttons
 * to share the page or open it in a browser. onCreate sets up the WebView only when the extra is
 * present. Back presses and the up button first step back through the WebView history, and they
 * close the activity only when there is no history left. The share and browser buttons use the
 * WebView's current URL, so after in-page navigation they act on the page being shown.
 */
package com.pelreto.rudoplaylist

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.pelreto.rudoplaylist.databinding.ActivityNewsDetailBinding

class NewsDetailActivity : AppCompatActivity() {
    /**
     * Read lazily so the intent is available. It is null when the extra is missing, and then the
     * WebView stays empty.
     */
    private val mUrl: String? by lazy {
        intent.getStringExtra(EXTRA_DETAIL_URL)
    }

    /**
     * Kept so that goBack can reach the WebView outside onCreate. While it is null, goBack returns
     * false.
     */
    private var mBinding: ActivityNewsDetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNewsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mBinding = binding
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mUrl?.let {
            val webview = binding.webview
            webview.settings.javaScriptEnabled = true
            webview.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, progress: Int) {
                    // Hides the bar once the page reports 100. Otherwise the bar is shown again if
                    // a new load has started, and it then shows the current percentage.
                    if (webview.progress == 100) {
                        binding.progressbarWebviewLoading.visibility = View.GONE
                    } else {
                        if (binding.progressbarWebviewLoading.visibility == View.GONE) {
                            binding.progressbarWebviewLoading.visibility = View.VISIBLE
                        }
                        binding.progressbarWebviewLoading.progress = progress
                    }
                }
            }
            // A plain WebViewClient keeps link clicks inside this WebView instead of sending them
            // to another app.
            webview.webViewClient = WebViewClient()
            webview.loadUrl(it)
        }

        findViewById<View>(R.id.imagebutton_share)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                binding.webview.url?.let { url ->
                    this@NewsDetailActivity.share(url)
                }
            }
        }

        findViewById<View>(R.id.imagebutton_open_in_browser)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                binding.webview.url?.let { url ->
                    runCatching {
                        val uri = Uri.parse(url)
                        this@NewsDetailActivity.startActivity(
                            Intent(Intent.ACTION_VIEW, uri)
                        )
                    }
                }
            }
        }
    }

    private fun goBack(): Boolean = mBinding?.webview?.let { webView ->
        val canGoBack = webView.canGoBack()
        if (canGoBack) {
            webView.goBack()
        }
        canGoBack
    } ?: false

    override fun onBackPressed() {
        if (!goBack())
            super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including up, is handled as a back press.
        onBackPressed()
        return true
    }

    companion object {
        const val EXTRA_DETAIL_URL = "extraDetailUrl"
        const val TAG = "InfinyNewsDetailAct"
    }
}

/**
 * Opens the system share sheet with the url as plain text.
 */
fun Context.share(url: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, url)
    }
    startActivity(Intent.createChooser(send, null))
}

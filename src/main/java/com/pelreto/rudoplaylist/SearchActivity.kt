/*
 * Screen that hosts a search field above a search fragment. A submitted query is passed to the
 * fragment found by its tag, and then the field collapses. While the field has focus, the brand
 * image and close button are hidden. The field opens expanded unless the starting intent carries a
 * VOD category string.
 */
package com.pelreto.rudoplaylist

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.pelreto.rudoplaylist.databinding.ActivitySearchBinding
import com.pelreto.rudoplaylist.ui.search.SearchFragment

class SearchActivity : AppCompatActivity() {

    companion object {
        const val TAG = "SearchActivity"

        const val EXTRA_VOD_CATEGORY = "extraVodCategory"
    }

    /**
     * Stays null until the end of onCreate.
     */
    var binding: ActivitySearchBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bnd = ActivitySearchBinding.inflate(layoutInflater)
         setContentView(bnd.root)
        val searchView : SearchView = bnd.searchView
        searchView.setIconifiedByDefault(true)
        // Gaining focus hides both views. Losing focus shows them again and collapses the field.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            val visibility = if (hasFocus) View.GONE else View.VISIBLE
            bnd.imageViewBrand.visibility = visibility
            bnd.buttonClose.visibility = visibility
            if (!hasFocus) {
                bnd.searchView.onActionViewCollapsed()
            }
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                Log.d(TAG, query.toString())
                query?.let {
                    val fragment = supportFragmentManager.findFragmentByTag(getString(R.string.fragment_search_tag))
                    (fragment as? SearchFragment)?.search(it)
                    bnd.searchView.onActionViewCollapsed()
                }
                // Returning false leaves the SearchView free to run its default submit handling
                // too.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                Log.d(TAG, newText.toString())
                return false
            }
        })
        bnd.buttonClose.setOnClickListener {
            onBackPressed()
        }
        // getString returns null when there are no extras or the key is absent. Any category
        // string, even an empty one, leaves the field collapsed.
        if (intent?.extras?.getString(EXTRA_VOD_CATEGORY) == null) {
            bnd.searchView.onActionViewExpanded()
        }

        binding = bnd
    }

}

/*
 * Exercises the on-demand video screens against the backend's catalogue. openVodTab taps the VOD
 * tab and waits for the feed's adapter. rows() and texts() read the laid-out children and the
 * TextViews with a given id at any depth. openShow taps a poster in a chosen category row to reach
 * that show's episode list. Tests follow the intents the screens start to PlaybackActivity,
 * SearchActivity and DetailActivity, and check the episodes, urls and results they carry. The last
 * two tests build SearchViewModel directly after AppDriver.start() and poll its isLoading flag.
 */
package com.pelreto.rudoplaylist

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.pelreto.commons.api.RemoteAPI
import com.pelreto.core.api.videos.RudoEntry
import com.pelreto.rudoplaylist.playback.vod.RudoEpisode
import com.pelreto.rudoplaylist.ui.search.SearchViewModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VodTest {
    private val pkg = "com.applicaster.pe.frecuencia"

    private fun openVodTab(): MainActivity {
        val main = AppDriver.launchMain()
        main.findViewById<View>(R.id.navigation_vod)!!.performClick()
        // The boolean from runUntil is not checked here; the later findViewById!! lookups are what
        // fail if the feed never appears.
        AppDriver.runUntil { main.findViewById<RecyclerView>(R.id.recycler_view_vod_feed)?.adapter != null }
        AppDriver.run(300)
        return main
    }

    /**
     * Returns only the children currently laid out, not every adapter item.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun texts(view: View, id: Int): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Texts are collected depth-first in child-index order, so the list assertions depend
            // on layout order.
            if (v.id == id && v is TextView) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    private fun openShow(main: MainActivity, category: Int, show: Int): RecyclerView {
        val feed = main.findViewById<RecyclerView>(R.id.recycler_view_vod_feed)!!
        // Rows without a poster list are skipped, so category 0 means the first row that has
        // posters.
        val row = feed.rows().filter { it.findViewById<View>(R.id.recyclerview_vod_category_titles) != null }[category]
        val posters = row.findViewById<RecyclerView>(R.id.recyclerview_vod_category_titles)!!
        // show is a child index among the laid-out posters, not an adapter position.
        posters.getChildAt(show).performClick()
        AppDriver.run(500)
        // Looked up on main, because the show detail is a destination inside the same nav host.
        return main.findViewById(R.id.recycler_view_vod_title_episodes)!!
    }

    @Test
    fun vodTabListsTheCategoriesWithTheirPosters() {
        val main = openVodTab()
        val feed = main.findViewById<RecyclerView>(R.id.recycler_view_vod_feed)!!
        assertEquals(listOf("Novelas", "Series"), texts(feed, R.id.textview_vod_category))
        val firstRow = feed.rows().first { it.findViewById<View>(R.id.recyclerview_vod_category_titles) != null }
        // The first category row holds two shows.
        assertEquals(2, firstRow.findViewById<RecyclerView>(R.id.recyclerview_vod_category_titles)!!.adapter!!.itemCount)
    }

    @Test
    fun posterOpensTheShowWithItsEpisodesInOrder() {
        val main = openVodTab()
        val episodes = openShow(main, 0, 0)
        assertEquals(R.id.navigation_vod_detail, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals(listOf("Amor de barrio"), texts(episodes, R.id.textview_vod_title))
        // Episodes are read from the VodEpisodesAdapter inside the ConcatAdapter, since texts()
        // would only see the rows on screen; single() requires exactly one such adapter.
        val listed = (episodes.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters
            .filterIsInstance<com.pelreto.rudoplaylist.ui.vod.detail.VodDetailFragment.VodEpisodesAdapter>().single().episodes
        assertEquals(listOf("Capítulo 1", "Capítulo 2", "Capítulo 3"), listed!!.map { it.title })
    }

    @Test
    fun episodeTapPlaysItInThePlayer() {
        val main = openVodTab()
        val episodes = openShow(main, 1, 0)
        // Taps the first laid-out row that carries an episode title, skipping the rows that have
        // none.
        episodes.rows().first { it.findViewById<View>(R.id.textview_vod_episode_title) != null }.performClick()

        val playback = AppDriver.nextStartedActivity()!!
        assertEquals(PlaybackActivity::class.java.name, playback.component?.className)
        assertEquals("vod", playback.action)
        // The episode travels as a JSON string in the "vod" extra and is decoded with Gson into
        // RudoEpisode.
        val episode = Gson().fromJson(playback.getStringExtra("vod"), RudoEpisode::class.java)
        // Category 1, show 0, first episode: the second row's first show, whose first episode
        // streams from guardia-nocturna-1.
        assertEquals("https://api.videohost.example/vod/guardia-nocturna-1/playlist.m3u8", episode.url)
    }

    @Test
    fun viewAllListsTheCategoryInSearch() {
        val main = openVodTab()
        val feed = main.findViewById<RecyclerView>(R.id.recycler_view_vod_feed)!!
        feed.rows().first { it.findViewById<View>(R.id.textview_view_all) != null }
            .findViewById<View>(R.id.textview_view_all)!!.performClick()
        val searchIntent = AppDriver.nextStartedActivity()!!
        assertEquals(SearchActivity::class.java.name, searchIntent.component?.className)
        // The category also travels as JSON, and only its key is checked.
        assertEquals("novelas", Gson().fromJson(searchIntent.getStringExtra("extraVodCategory"), RudoEntry::class.java).key)

        val search = AppDriver.launch(searchIntent).get()
        val results = search.findViewById<RecyclerView>(R.id.recycler_view_results)!!
        assertTrue(AppDriver.runUntil { results.adapter?.itemCount == 2 })
        // The category's title is shown as the active query.
        assertEquals("Novelas", search.findViewById<TextView>(R.id.text_view_active_query)!!.text)
    }

    @Test
    fun searchFindsAShowAndOpensItsDetail() {
        val search = AppDriver.launch(Intent().setClassName(pkg, SearchActivity::class.java.name)).get()
        // submit = true runs the search the way a user pressing enter would.
        search.findViewById<SearchView>(R.id.search_view)!!.setQuery("herencia", true)
        val results = search.findViewById<RecyclerView>(R.id.recycler_view_results)!!
        assertTrue(AppDriver.runUntil { results.adapter?.itemCount == 1 })
        AppDriver.run(300)
        results.getChildAt(0).performClick()

        val detailIntent = AppDriver.nextStartedActivity()!!
        assertEquals(DetailActivity::class.java.name, detailIntent.component?.className)
        val detail = AppDriver.launch(detailIntent).get()
        AppDriver.run(500)
        assertEquals(listOf("La herencia"), texts(detail.findViewById(R.id.recycler_view_vod_title_episodes)!!, R.id.textview_vod_title))
    }

    @Test
    fun detailActivityShowsTheShowItIsGiven() {
        // A show passed inline as JSON with two episodes; the list must show both titles in the
        // same order.
        val show = """{"id":"la-herencia","title":"La herencia","caratula":"","background":"",
            "capitulos":[{"title":"Capítulo 1","m3u8":"https://api.videohost.example/vod/la-herencia-1/playlist.m3u8"},
                         {"title":"Capítulo 2","m3u8":"https://api.videohost.example/vod/la-herencia-2/playlist.m3u8"}]}"""
        val intent = Intent(DetailActivity.ACTION_VOD).setClassName(pkg, DetailActivity::class.java.name)
            .putExtra(DetailActivity.EXTRA_VOD_TITLE, show)
        val detail = AppDriver.launch(intent).get()
        AppDriver.run(500)
        val list = detail.findViewById<RecyclerView>(R.id.recycler_view_vod_title_episodes)!!
        assertEquals(listOf("Capítulo 1", "Capítulo 2"), texts(list, R.id.textview_vod_episode_title))
    }

    @Test
    fun searchMatchesTitlesIgnoringCaseAndAnEmptyQueryMatchesAll() {
        // Started before the view model is built, since no activity is launched in this test.
        AppDriver.start()
        // A null category means a plain search over every show.
        val viewModel = SearchViewModel(null)
        viewModel.activeQuery.value = "HERENCIA"
        viewModel.getSearchResults()
        // Matching ignores case, so "HERENCIA" finds "La herencia".
        assertTrue(AppDriver.runUntil { viewModel.isLoading.value == false })
        assertEquals(listOf("La herencia"), viewModel.results.value!!.map { it.title })

        viewModel.activeQuery.value = ""
        viewModel.getSearchResults()
        // Also waits for non-empty results, because isLoading can still be false from the previous
        // search before the new one starts.
        assertTrue(AppDriver.runUntil { viewModel.isLoading.value == false && viewModel.results.value!!.isNotEmpty() })
        // 4 is both categories' shows together: two under Novelas plus two under Series.
        assertEquals(4, viewModel.results.value!!.size)
    }

    @Test
    fun aCategoryIsListedWhileTheQueryIsItsTitleAndSearchedOtherwise() {
        AppDriver.start()
        // The category's own show list is empty, so the titles checked below have to come from the
        // backend.
        val series = RemoteAPI.C13VodCategory("series", "Series", listOf())
        val viewModel = SearchViewModel(series)
        // No getSearchResults call here: while the query equals the category's title, the view
        // model lists the category by itself.
        assertTrue(AppDriver.runUntil { viewModel.isLoading.value == false })
        assertEquals(listOf("Guardia nocturna", "Cocina en casa"), viewModel.results.value!!.map { it.title })

        // Another query searches every show, not only the category's.
        viewModel.activeQuery.value = "a"
        viewModel.getSearchResults()
        // More than 2 results means the search went beyond the category's two shows.
        assertTrue(AppDriver.runUntil { viewModel.isLoading.value == false && viewModel.results.value!!.size > 2 })
        // The request log confirms that this query went to the search endpoint.
        assertTrue(StandIn.log().any { "/app/feed/search" in it })
    }
}

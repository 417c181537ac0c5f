/*
 * Tests SearchModule against the fixture's content server, with each test creating its own
 * ModuleFixture so the second can override the search URL template. showSearch builds the module
 * through a container factory, lays the list out, hands over the fixture's dialog helper and waits
 * for the date-range start button to be filled. search then submits a query and waits for the
 * counter text, and paging is driven by calling the list's scroll listeners directly.
 */
package dk.velrotor.search

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.SpreadActivity
import com.velrotor.reader.base.model.json.modules.SearchModuleConfiguration
import com.velrotor.reader.base.modules.TestModuleContainer
import com.velrotor.reader.base.network.DownloadManager
import com.velrotor.reader.base.preferences.UserPreferences
import dk.velrotor.ModuleFixture
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchModuleTest {

    /**
     * lateinit so each test can build it with its own string overrides; a test must assign it
     * first, since tearDown reads it.
     */
    private lateinit var fixture: ModuleFixture

    @After
    fun tearDown() = fixture.stop()

    /** The search module shown in a module container, its holder laid out. */
    private fun showSearch(): SearchViewHolder {
        // Assigned inside the factory lambda, which runs only when the container builds the
        // module, so it is first read after the adapter reports its card.
        lateinit var module: SearchModule
        val container = TestModuleContainer(mapOf("VLModuleSearch" to {
            SearchModule(fixture.appResources, fixture.contentApi, fixture.openCatalogHelper)
                .apply { userPreferences = UserPreferences() }.also { module = it }
        }))
        container.show(SearchModuleConfiguration().apply { type = "VLModuleSearch" })
        fixture.waitFor { container.list.adapter?.itemCount == 1 }
        fixture.layOutAtFullHeight(container.list)
        return (container.list.getChildViewHolder(container.list.getChildAt(0)) as SearchViewHolder).also { holder ->
            module.dialogHelper = fixture.dialogHelper
            fixture.waitFor { holder.searchBtnDateRangeStart!!.text != "N/A" }
        }
    }

    private fun search(holder: SearchViewHolder, query: String, counter: String) {
        holder.searchView!!.setQuery(query, true)
        // Matching counter text is the only sign the search finished, so two searches in a row
        // that give the same counter text would not wait for the second.
        fixture.waitFor { holder.searchResultCounter!!.text == counter }
    }

    @Test
    fun `finds the issue with a word and opens it with the hits, nothing for an unknown word`() {
        fixture = ModuleFixture()
        val provisional = runBlocking { fixture.kioskRepository.getSingleProvisionalCoroutine("newsdemo", 2102) }.provisionalItems[0]
        DownloadManager().startDownload(provisional, false, false)
        // Fresh DownloadManager instances are polled, so the wait relies on their download info
        // being shared; status 200 ends it.
        fixture.waitFor { DownloadManager().getDownloadInfo("newsdemo", 2102)!!.mStatus == 200 }
        val holder = showSearch()

        search(holder, "zeppelin", "0 results")
        search(holder, "lighthouse", "1 results")
        fixture.layOutAtFullHeight(holder.view.rootView)
        val hit = fixture.views(holder.searchRecyclerView!!).first { it.id == R.id.archive_search_cardview }
        assertEquals(provisional.title, hit.findViewById<TextView>(R.id.search_result_title).text.toString())
        hit.performClick()

        val app = fixture.app
        fixture.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SpreadActivity::class.java.name, started.component!!.className)
        val hits = started.getSerializableExtra("com.velrotor.reader.search_result_set") as ModuleSearchResultSet
        assertEquals("lighthouse", hits.query)
        assertEquals(listOf(2102), hits.searchResults.map { it.catalogNumber })
    }

    @Test
    fun `after a new query, scrolling to the end loads that query's next page`() {
        // The server answers two hits a page.
        fixture = ModuleFixture(mapOf(R.string.url_search to
            "{SERVER}/api/content/search?query={QUERY}&date_from={DATE_FROM}&date_to={DATE_TO}&offset={OFFSET}&titles={TITLES}&limit=2"))
        val holder = showSearch()
        val list = holder.searchRecyclerView!!
        fun scrollToEnd(expected: Int) {
            fixture.layOutAtFullHeight(holder.view.rootView)
            // The private mScrollListeners field is read by reflection and each listener is told
            // the scroll went idle, in place of a real scroll to the bottom.
            @Suppress("UNCHECKED_CAST")
            val listeners = RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }
                .get(list) as List<RecyclerView.OnScrollListener>
            listeners.forEach { it.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE) }
            fixture.waitFor { list.adapter!!.itemCount == expected }
        }

        search(holder, "the", "16 results")
        scrollToEnd(4)
        scrollToEnd(6)
        // If the new query kept the old offset 6, the server, with 4 hits, would return no results
        // and the count would stay at 2; the wait for 4 passes only when paging restarts from the
        // new query's first page.
        search(holder, "city", "4 results")
        assertEquals(2, list.adapter!!.itemCount)
        scrollToEnd(4)
    }
}

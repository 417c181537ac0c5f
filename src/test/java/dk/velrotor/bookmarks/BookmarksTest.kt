/*
 * Covers the bookmarks screen's data and list. Articles are saved with BookmarkUtility, read back
 * as the single list emitted by BookmarksViewModel's flow, and shown by BookmarksItemsAdapter in a
 * RecyclerView set as the content of a themed activity. The first test checks row order, the issue
 * title taken from the stored catalog and the HTML body shown as plain text. The second test
 * covers the empty case: deleting the last row reports an empty screen through the adapter's
 * callback, and after the main looper's clock moves on, the database loses the bookmark.
 */
package dk.velrotor.bookmarks

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Article
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.utils.VolatileResources
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarksTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Collects every value the adapter passes to notifyUiNoBookmarks, so the test can check both
     * how many calls came and what each said.
     */
    private val noBookmarks = mutableListOf<Boolean>()

    /**
     * Installs a ContextHolder for this test's application before any bookmark or database call is
     * made.
     */
    @Before
    fun holdContext() {
        val resources = VolatileResources(app)
        ContextHolder.instance = ContextHolder(app, AppResources(app, resources), resources)
    }

    /**
     * Each article's title is "T" plus its id and its summary "S" plus its id, so rows can be told
     * apart, and its body is HTML so plain-text rendering can be checked. The published string and
     * page feed the expected sort order.
     */
    private fun article(id: Long, catalog: Int, ref: String, published: String, page: Int) =
        Article(id, "cu", catalog, ref, null, "T$id", "S$id", "<p>Body <b>$id</b></p>", published, page, null, null, null)

    /**
     * toList collects the flow until it completes, and single() requires exactly one emission,
     * throwing on none or on several.
     */
    private fun bookmarks() = runBlocking { BookmarksViewModel(app).getBookmarksFromDb().toList() }.single()

    /** The adapter in a list on screen, as the bookmarks screen shows it. */
    private fun showList(bookmarks: List<Article>): RecyclerView {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() runs its lifecycle, so its views inflate
        // under a Material Components theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        val adapter = BookmarksItemsAdapter(object : BookmarksItemsAdapter.BookmarkInterface {
            override fun navigateToArticle(article: Article, mBookmarkedArticles: List<Article>) {}
            override fun notifyUiNoBookmarks(noBookmarksAvailable: Boolean) { noBookmarks += noBookmarksAvailable }
            override fun notifyPosition(position: Int) {}
        })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // The cast matches submitList's MutableList parameter.
        adapter.submitList(bookmarks as MutableList<Article>)
        // The list is laid out at 1080 by 5000 pixels so every bookmark row becomes a child, and
        // childCount below then equals the number of bookmarks.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return list
    }

    @Test
    fun `saved bookmarks are listed by date, page and ref with their issue title and plain text`() {
        // Only catalog 7 of customer "cu" is stored, so article 2, which is in catalog 8, has no
        // issue to title it.
        DatabaseHelper.getDatabaseHelper().insertCatalog(Catalog(1, "cu", "20250505", 7, 0, 1, 2, 0, 0, "Post", "", false,
            true, "", Catalog.getPartialContentFull().name, 0))
        // Articles 3 and 1 share a date and page, so ref "a" before "b" puts T3 ahead of T1.
        // Article 2 has the later date and comes last, giving T3, T1, T2.
        listOf(article(1, 7, "b", "20250505", 3), article(2, 8, "a", "20250601", 1), article(3, 7, "a", "20250505", 3))
            .forEach { BookmarkUtility.bookmarkArticle(it, false) }

        val list = showList(bookmarks())

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("T3", "T1", "T2"), rows.map { it.findViewById<TextView>(R.id.bookmark_headline).text.toString() })
        // Article 3's body "<p>Body <b>3</b></p>" must show as "Body 3" once trimmed, with its
        // tags stripped.
        assertEquals("Body 3", rows[0].findViewById<TextView>(R.id.bookmark_content_text).text.toString().trim())
        assertEquals(DatabaseHelper.getDatabaseHelper().getCatalog("cu", 7)!!.formattedTitle,
            rows[0].findViewById<TextView>(R.id.bookmark_catalog_title).text.toString())
        // Article 2's catalog is not in the database, so its row shows an empty issue title rather
        // than failing.
        assertEquals("", rows[2].findViewById<TextView>(R.id.bookmark_catalog_title).text.toString())
    }

    @Test
    fun `no bookmarks gives an empty list, deleting the last one empties the screen and a timeout removes it from the db`() {
        // With nothing saved, the flow still emits once, with an empty list.
        assertEquals(emptyList<Article>(), bookmarks())
        BookmarkUtility.bookmarkArticle(article(1, 7, "a", "20250505", 1), false)
        val list = showList(bookmarks())

        // Tapping the only row's bookmark button must trigger exactly one callback, reporting that
        // no bookmarks are left.
        list.getChildAt(0).findViewById<android.view.View>(R.id.bookmark_button).performClick()
        assertEquals(listOf(true), noBookmarks)
        // Advances the main looper's clock by six seconds in three steps, so work delayed on it
        // can run.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }
        // Then polls up to 100 times, 20 ms apart, because the database removal may finish after
        // the looper has been idled.
        repeat(100) { if (DatabaseHelper.getDatabaseHelper().bookmarkedArticles.isNotEmpty()) Thread.sleep(20) }
        assertEquals(emptyList<Article>(), DatabaseHelper.getDatabaseHelper().bookmarkedArticles)
    }
}

/*
 * Shows the user's bookmarked articles in a RecyclerView and keeps that list in step with the
 * stored bookmarks. At construction it picks a column count from screen size and orientation.
 * onCreateView wires the adapter and starts collecting the ViewModel's bookmark flow, feeding each
 * emission to the adapter. onViewCreated then swaps in a grid layout using that column count. The
 * adapter calls back through BookmarkInterface to toggle the empty-state panel, scroll to a
 * position or open an article via the injected Navigator.
 */
package dk.velrotor.bookmarks

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.Article
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Screen

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class BookmarksFragment : Hilt_BookmarksFragment(), BookmarksItemsAdapter.BookmarkInterface {

    /**
     * Stays 2 if the screen checks in init throw; otherwise big screens get 2 in portrait and 3 in
     * landscape, and other screens get 1.
     */
    private var columns = 2

    @Inject
    lateinit var navigator: Navigator

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: BookmarksItemsAdapter
    lateinit var bookmarksViewModel: BookmarksViewModel

    /**
     * Runs at construction, so the orientation is read once per instance and not when the
     * configuration changes later.
     */
    init {
        // Kotlin's assert is only checked when JVM assertions are enabled; otherwise neither the
        // condition's failure nor the message has any effect.
        assert(ContextHolder.getInstance().vlResources.getBoolean(R.bool.use_bookmarks)) {
            "You need to set use_bookmarks true"
        }
        try {
            if (Screen.isBigScreen()) {
                columns = if (ContextHolder.getInstance().context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    2
                else
                    3
            } else
                columns = 1
        } catch (e: Exception) {
            Logging.debug(this, "Error at init Bookmarks module")
        }
    }

    companion object {

        private const val CONFIGURATION_KEY = "configuration.key"

        fun newInstance(
            modulesConfiguration: List<ModuleItemConfiguration>?,
            parentConfiguration: TabbarItemConfiguration
        ) =
            BookmarksFragment().apply {
                arguments = bundleOf(
                    CONFIGURATION_KEY to modulesConfiguration,
                    "parent.configuration.key" to parentConfiguration
                )
            }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.bookmarks_fragment, container, false)
        recyclerView = view.findViewById(R.id.bookmarks_recycler_view)

        val toolbar: MaterialToolbar = view.findViewById(R.id.toolbar_bookmarks)
        toolbar.title = ContextHolder.getInstance().vlResources.getString(R.string.bookmark)

        val noBookmarksContainer = view.findViewById<ConstraintLayout>(R.id.no_bookmarks_container)
        val noBookmarksText = view.findViewById<TextView>(R.id.no_bookmark_tv)
        noBookmarksText.text =
            ContextHolder.getInstance().vlResources.getString(R.string.bookmark_no_bookmarks)

        // Scoped to this fragment, so the same ViewModel is reused across view recreations of this
        // fragment instance.
        bookmarksViewModel = ViewModelProvider(this).get(BookmarksViewModel::class.java)

        // Temporary: onViewCreated replaces this with a GridLayoutManager before the list is
        // shown.
        val layoutManager = LinearLayoutManager(context)

        adapter = BookmarksItemsAdapter(this)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with a new view; every emission resubmits the whole list.
        viewLifecycleOwner.lifecycleScope.launch {
            bookmarksViewModel.getBookmarksFromDb().collect { bookmarks ->
                withContext(Dispatchers.Main) {
                    adapter.submitList(bookmarks.toMutableList())
                    view!!.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    // Only the empty case shows the placeholder here; hiding it again relies on
                    // notifyUiNoBookmarks from the adapter.
                    if (bookmarks.isEmpty()) {
                        view!!.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                            View.GONE
                        noBookmarksContainer?.visibility = View.VISIBLE
                    }
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With columns = 1 the grid lays out like a single-column list.
        this.recyclerView.layoutManager = GridLayoutManager(context, columns)

    }

    /**
     * Re-finds the container on each call; if the fragment has no view yet or any more, view is
     * null and nothing changes.
     */
    override fun notifyUiNoBookmarks(noBookmarksAvailable: Boolean) {
        val view = this.view
        val layout = view?.findViewById<ConstraintLayout>(R.id.no_bookmarks_container)
        if (noBookmarksAvailable)
            layout?.visibility = View.VISIBLE
        else
            layout?.visibility = View.GONE
    }

    override fun notifyPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    override fun navigateToArticle(
        article: Article,
        mBookmarkedArticles: List<Article>
    ) {
        // The full bookmarked list is passed with the chosen article so the Navigator receives all
        // bookmarks alongside the selection.
        navigator.startDynamicArticleFromBookmarks(article, mBookmarkedArticles)
    }

}

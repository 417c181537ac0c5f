/*
 * Shows bookmarked articles as cards and lets the user remove one, with an undo window before the
 * removal is persisted. submitList hands in the list, and onBindViewHolder fills each card and
 * wires its tap and delete listeners. A delete takes the article out of the shown list at once and
 * records it with its index in deletedBookmarks. The Snackbar's Undo puts the newest record back,
 * while a timeout makes executeDeletion pass all pending records to BookmarkUtility on the IO
 * dispatcher. After each change the BookmarkInterface host is told whether the list is empty.
 */
package dk.velrotor.bookmarks

import android.graphics.drawable.Drawable
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.Article
import com.velrotor.reader.base.utils.storage.Storage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookmarksItemsAdapter(private val bookmarkInterface: BookmarkInterface) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the very list object given to submitList, so removals and undo inserts here also
     * change the caller's list.
     */
    private var mBookmarkedArticles: MutableList<Article> = mutableListOf()
    /**
     * Removals not yet persisted, each as (index it had, article), in the order they were made;
     * undoDeletion takes from the end and executeDeletion drains it.
     */
    private val deletedBookmarks = mutableListOf<Pair<Int, Article>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.bookmarks_item, parent, false)
        return BookmarksViewHolder(v)
    }

    /**
     * Each row's id is the article's articleID.
     */
    override fun getItemId(position: Int): Long {
        return mBookmarkedArticles[position].articleID
    }

    override fun getItemCount(): Int {
        return mBookmarkedArticles.size
    }

    /**
     * Replaces the whole data set and redraws every row without computing differences.
     */
    fun submitList(list: MutableList<Article>) {
        mBookmarkedArticles = list
        notifyDataSetChanged()
    }

    /**
     * deleteButton has a non-null type, so the layout must contain bookmark_button; the other
     * views may be missing and are then skipped by the ?. calls in onBindViewHolder.
     */
    open class BookmarksViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val cardItem: CardView? = itemView.findViewById(R.id.bookmark_card)
        val imageitem: ImageView? = itemView.findViewById(R.id.bookmark_image)
        val headlineTextView: TextView? = itemView.findViewById(R.id.bookmark_headline)
        val subTitleTextView: TextView? = itemView.findViewById(R.id.bookmark_subtitle_text)
        val contentTextView: TextView? = itemView.findViewById(R.id.bookmark_content_text)
        val catalogTitleTextView: TextView? = itemView.findViewById(R.id.bookmark_catalog_title)
        val deleteButton: ImageButton = itemView.findViewById(R.id.bookmark_button)
    }

    /**
     * Loads the image synchronously through Drawable.createFromPath, so the work runs on the
     * thread that binds the row.
     */
    private fun getImage(article: Article): Drawable? {
        // Prefer landscape, then square, then portrait images; use the local file when it is stored
        val imageSize =
            article.landscapeImages?.getOrNull(0)
                ?: article.squareImages?.getOrNull(0)
                ?: article.portraitImages?.getOrNull(0)
        // A stored file yields its absolute path; without one, the same fileName string is passed
        // on as the path.
        val imagePathName = if (imageSize != null) {
            val fileName = imageSize.getImageURL(false)
            val file = Storage.getInstance().getFile(imageSize.getImageLocation(fileName))
            if (file.exists()) {
                file.absolutePath
            } else {
                fileName
            }
        } else {
            ""
        }

        return Drawable.createFromPath(imagePathName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val article = mBookmarkedArticles[position]
        // onCreateViewHolder only creates BookmarksViewHolder, so this check holds for every row.
        if (holder is BookmarksViewHolder) {
            val image = getImage(article)

            holder.headlineTextView?.text = article.title
            holder.subTitleTextView?.text = article.subtitle
            // rawContent is HTML and is shown as plain text.
            holder.contentTextView?.text =
                BookmarksViewModel.convertHtmlContentAsText(article.rawContent)
            holder.catalogTitleTextView?.text = article.catalog?.formattedTitle

            holder.imageitem?.setImageDrawable(image)

            // The lambda reads mBookmarkedArticles when tapped, so the host gets the list as it is
            // then, including later removals.
            holder.cardItem?.setOnClickListener { bookmarkInterface.navigateToArticle(article, mBookmarkedArticles) }
            // The delete handler reads the holder's position when clicked rather than the bound
            // position, so it still hits the right row after earlier removals have shifted it.
            holder.deleteButton.setOnClickListener {getDeletedBookmarksClickListener(holder)}
        }
    }

    /**
     * Removes the clicked row at once and offers undo in a Snackbar; the removal is only persisted
     * when that Snackbar times out.
     */
    private fun getDeletedBookmarksClickListener(holder: RecyclerView.ViewHolder) {
        // A holder whose item is being removed or not yet laid out has no position, and such a
        // click is ignored.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val article = mBookmarkedArticles[holder.adapterPosition]
        // indexOf gives the first position holding an equal article, and that index is what undo
        // will restore.
        val index = mBookmarkedArticles.indexOf(article)
        val removedItem = mBookmarkedArticles.removeAt(index)
        deletedBookmarks.add(Pair(index, removedItem))
        notifyItemRemoved(index)

        // Quantity 1 selects the singular form of the plural string, since each click removes one
        // bookmark.
        val articleCount = 1
        val message = ContextHolder.getInstance().appResources.getQuantityString(
            R.plurals.count_bookmarks_deleted,
            articleCount
        )
        Snackbar.make(holder.itemView, message, Snackbar.LENGTH_LONG)
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onShown(transientBottomBar: Snackbar?) {
                    super.onShown(transientBottomBar)
                }

                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    // Only a timeout persists. An undo has already taken its entry back, while a
                    // swipe or a replacing Snackbar leaves the entry pending until a later
                    // timeout, which then persists every pending entry at once.
                    if (event == DISMISS_EVENT_TIMEOUT) {
                        executeDeletion()
                    }
                }
            })
            .setTextColor(
                ContextHolder.getInstance().appResources.getColor(R.color.vl_text_on_brand_color)
            )
            .setActionTextColor(
                ContextHolder.getInstance().appResources.getColor(R.color.vl_text_on_brand_color)
            )
            .setBackgroundTint(
                ContextHolder.getInstance().appResources.getColor(R.color.vl_brand_color)
            )
            .setAction(R.string.undo) {
                // Restores the most recently removed bookmark, which is not the one this Snackbar
                // announced if another was deleted after it.
                undoDeletion()
            }
            .show()

        // Example: removing the only bookmark leaves size 0 and sends true.
        if(mBookmarkedArticles.size == 0) {
            bookmarkInterface.notifyUiNoBookmarks(true)
        } else {
            bookmarkInterface.notifyUiNoBookmarks(false)
        }
    }

    /**
     * Reinserts the newest pending removal and returns its index, or -1 when nothing is pending.
     */
    private fun undoDeletion(): Int {
        val lastIndex = deletedBookmarks.size - 1
        if (lastIndex > -1) {
            val undoEntry = deletedBookmarks.removeAt(lastIndex)

            // The list may have shrunk since the removal, so clamp the position
            val index = if (undoEntry.first <= mBookmarkedArticles.size) {
                undoEntry.first
            } else {
                mBookmarkedArticles.size
            }

            // Example: an entry removed at index 5 while the list now holds 3 items goes in at
            // index 3, the end.
            mBookmarkedArticles.add(index, undoEntry.second)
            notifyItemInserted(index)
            // The host is told the position the article went back to.
            bookmarkInterface.notifyPosition(index)

            // Right after an insert the list holds at least one item, so this branch reports
            // false.
            if (mBookmarkedArticles.size == 0) {
                bookmarkInterface.notifyUiNoBookmarks(true)
            } else {
                bookmarkInterface.notifyUiNoBookmarks(false)
            }
            return index
        }
        return -1
    }

    /**
     * Does nothing when no removal is pending. Otherwise each pending article is passed to
     * BookmarkUtility.bookmarkArticle with true, in removal order, and none can be undone
     * afterwards because the pending list is empty.
     */
    fun executeDeletion() {
        // The pending entries are copied and cleared on the calling thread. The loop then runs
        // on IO over that copy.
        if (deletedBookmarks.size > 0) {
            val pending = deletedBookmarks.toList()
            deletedBookmarks.clear()
            CoroutineScope(Dispatchers.IO).launch {
                for (i in pending.indices) {
                    BookmarkUtility.bookmarkArticle(pending[i].second, true)
                }
            }
        }
    }

    /**
     * Implemented by the host screen: navigation on a card tap, empty-state updates after removal
     * and undo, and the index of a restored row.
     */
    interface BookmarkInterface {
        fun navigateToArticle(article: Article, mBookmarkedArticles: List<Article>)
        fun notifyUiNoBookmarks(noBookmarksAvailable: Boolean)
        fun notifyPosition(position: Int)
    }
}

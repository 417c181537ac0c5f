/*
 * Binds each Article to a reader_article item and keeps two caches that the bindings read:
 * bookmarked holds the keys of bookmarked articles, and narrated holds the read-aloud articles of
 * the listed issues. A coroutine started in init on the activity's lifecycle scope fills both.
 * Items bound before it ends show no bookmark and no listen button until notifyDataSetChanged
 * rebinds them. A bookmark tap updates the cache at once and writes the database on the IO
 * dispatcher.
 */
package com.velrotor.reader.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.DynamicActivityViewModel
import com.velrotor.reader.ImageGalleryActivity
import com.velrotor.reader.R
import com.velrotor.reader.base.BaseKtActivity
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Article
import com.velrotor.reader.base.model.NarratedArticle
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.utils.load
import com.velrotor.reader.ui.share.ShareAction
import dk.velrotor.bookmarks.BookmarkUtility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Whole articles: image (a tap opens the gallery), title, subtitle, text, a bookmark toggle, a
 * listen button for a narrated article (one of its issue's read-aloud articles, matched by title as
 * the teasers do) and a share button.
 * paged: each article fills the pager and scrolls by itself.
 */
class ArticleAdapter(
    private val activity: BaseKtActivity,
    private val articles: List<Article>,
    private val paged: Boolean
) : RecyclerView.Adapter<ArticleAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.reader_article_image)
        val title: TextView = view.findViewById(R.id.reader_article_title)
        val subtitle: TextView = view.findViewById(R.id.reader_article_subtitle)
        val content: TextView = view.findViewById(R.id.reader_article_content)
        val bookmark: ToggleButton = view.findViewById(R.id.reader_article_bookmark)
        val listen: Button = view.findViewById(R.id.reader_article_listen)
        val share: Button = view.findViewById(R.id.reader_article_share)
        val progress: ProgressBar = view.findViewById(R.id.reader_article_progress)
    }

    /**
     * Identifies an article by customer, catalog number and reference id. For example, customer
     * "abc", catalog 12 and refID "7" give "abc/12/7". Bookmarks from the database and listed
     * articles are compared by this key.
     */
    private val Article.key get() = "$customer/$catalogNumber/$refID"
    private val bookmarked = mutableSetOf<String>()
    private val narrated = mutableListOf<NarratedArticle>()

    init {
        activity.lifecycleScope.launch {
            // Only the database read runs on the IO dispatcher. The set is filled back on the main
            // thread, where the bindings read it.
            bookmarked += withContext(Dispatchers.IO) { DatabaseHelper.getDatabaseHelper().bookmarkedArticles }.map { it.key }
            // Teasers are fetched once for each distinct customer and catalog pair, so a list from
            // one issue makes one request. A failed request is skipped, which leaves that issue
            // without listen buttons.
            articles.map { it.customer to it.catalogNumber }.distinct().forEach { (customer, catalog) ->
                runCatching { activity.audioRepository.getTeasersWithNarratedArticlesCoroutine(customer, catalog) }.onSuccess { narrated += it }
            }
            // Rebinds every item once both caches are filled. The scope ends with the activity, so
            // a closed screen gets no update.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reader_article, parent, false)
        // In paged mode each item takes the pager's full size. Otherwise the layout's own size is
        // kept.
        if (paged) view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(view)
    }

    override fun getItemCount() = articles.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val article = articles[position]
        // Only the first image URL is shown, and with no URL the image view is hidden.
        val image = IssueContent.imageUrls(article).firstOrNull()
        holder.image.visibility = if (image == null) View.GONE else View.VISIBLE
        holder.image.load(image)
        holder.image.setOnClickListener {
            // The whole article goes to the gallery as an extra, so it must fit in an Intent.
            activity.startActivity(Intent(activity, ImageGalleryActivity::class.java).putExtra(Navigator.ARTICLE, article))
        }
        holder.title.text = article.title
        holder.subtitle.text = article.subtitle
        holder.subtitle.visibility = if (article.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Null content shows as empty text. Compact mode separates block elements with single line
        // breaks.
        holder.content.text = HtmlCompat.fromHtml(article.rawContent.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        holder.bookmark.isChecked = article.key in bookmarked
        holder.bookmark.setOnClickListener {
            val isBookmarked = !holder.bookmark.isChecked // the tap has toggled it already
            // The cache changes at once, so a rebind after scrolling shows the new state before
            // the database write ends.
            if (isBookmarked) bookmarked -= article.key else bookmarked += article.key
            // Uses a scope that is not tied to the screen, so the write goes on after the activity
            // closes.
            CoroutineScope(Dispatchers.IO).launch { BookmarkUtility.bookmarkArticle(article, isBookmarked) }
        }
        // Matched by exact title equality. When titles repeat, the first narrated article wins.
        val narratedArticle = narrated.firstOrNull { it.title == article.title }
        holder.listen.visibility = if (narratedArticle == null) View.GONE else View.VISIBLE
        holder.listen.setOnClickListener {
            activity.getViewModel(DynamicActivityViewModel::class.java).listen(narratedArticle!!, activity)
        }
        holder.share.setOnClickListener { ShareAction().shareArticle(activity, article, holder.progress) }
    }
}

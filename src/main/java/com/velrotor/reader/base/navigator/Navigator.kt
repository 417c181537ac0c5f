/*
 * Each public method builds an explicit intent for one screen and attaches its extras under the
 * companion's keys. It then passes the intent through start, which adds FLAG_ACTIVITY_NEW_TASK.
 * startSpreadActivity takes a prepared intent and only sets its target class. startSearchModule
 * looks up its target class by name at run time, so the call throws if that class is absent.
 */
package com.velrotor.reader.base.navigator

import android.content.Context
import android.content.Intent
import com.velrotor.reader.DynamicActivity
import com.velrotor.reader.SpreadActivity
import com.velrotor.reader.audio.universe.overview.PodcastOverviewActivity
import com.velrotor.reader.audio.universe.queue.AudioQueueActivity
import com.velrotor.reader.base.model.Article
import com.velrotor.reader.ui.LoginBuyActivity
import java.util.ArrayList

/** Opens the app's screens from code that holds no activity (started as new tasks). */
class Navigator(private val context: Context) {

    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
     * activity.
     */
    private fun start(intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    private fun intent(cls: Class<*>) = Intent(context, cls)

    /** The intent carries the catalog and where to open it (OpenCatalogHelper). */
    fun startSpreadActivity(intent: Intent) = start(intent.setClass(context, SpreadActivity::class.java))

    /**
     * The catalog travels as an Int extra and the article reference as a String.
     */
    fun startDynamicArticleActivity(customer: String, catalog: Int, articleRefID: String) =
        start(intent(DynamicActivity::class.java).putExtra(CUSTOMER, customer).putExtra(CATALOG, catalog).putExtra(ARTICLE_REF_ID, articleRefID))

    /**
     * Opens the same screen as the call above, but without an ARTICLE_REF_ID extra.
     */
    fun startDynamicArticleActivityNoRefId(customer: String, catalog: Int) =
        start(intent(DynamicActivity::class.java).putExtra(CUSTOMER, customer).putExtra(CATALOG, catalog))

    /**
     * The list is copied into an ArrayList so that it fits a putExtra overload.
     */
    fun startDynamicArticleFromBookmarks(article: Article, list: List<Article>) =
        start(intent(DynamicActivity::class.java).putExtra(ARTICLE, article).putExtra(ARTICLES, ArrayList(list)))

    fun startPodcastOverviewActivity(podcastId: String) =
        start(intent(PodcastOverviewActivity::class.java).putExtra(PODCAST_ID, podcastId))

    fun startAudioQueueActivity() = start(intent(AudioQueueActivity::class.java))

    fun startLoginBuyActivity(customer: String, catalog: Int) =
        start(intent(LoginBuyActivity::class.java).putExtra(CUSTOMER, customer).putExtra(CATALOG, catalog))

    /**
     * Extra keys shared with the screens that read them; the receiving side must use the same
     * strings.
     */
    companion object {
        const val CUSTOMER = "com.velrotor.reader.customer"
        const val CATALOG = "com.velrotor.reader.catalog_number"
        const val ARTICLE_REF_ID = "com.velrotor.reader.article_ref_id"
        const val ARTICLE = "com.velrotor.reader.article"
        const val ARTICLES = "com.velrotor.reader.articles"
        const val PODCAST_ID = "com.velrotor.reader.podcast_id"
    }

    /** Opens the kiosk on the title's page with the archive and its search; the query goes along. */
    fun startSearchModule(query: String, titleId: String?) =
        start(Intent(context, Class.forName("dk.velrotor.news_modules.UniverseActivity")).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("argument", "show").putExtra("title", titleId).putExtra("goto", "archive").putExtra("query", query))
}

/*
 * Both public calls route into one private open, which picks one of three paths. Inside the detail
 * reader only the pager moves; an external item goes to whatever app handles its URL; otherwise
 * the detail activity starts with the whole list and the tapped position. validateLiveFeedItem
 * first asks AuthenticateManager and stops on any exception, then passes validate as true to the
 * detail activity.
 */
package dk.velrotor.live_feed

import android.content.Intent
import android.net.Uri
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.model.FullRSS
import com.velrotor.reader.base.utils.Logging
import dk.velrotor.live_feed.tabbaritem.LiveFeedDetailActivity

/**
 * Opens a live-feed item: in the browser, in the detail reader, or (inside the reader) by telling it
 * which page is now shown.
 */
class LiveFeedHelper(private val interaction: Interaction?, private val authenticateManager: AuthenticateManager) {

    /**
     * Implemented by the detail reader; the helper's interaction may be null, in which case
     * fromDetail calls do nothing.
     */
    interface Interaction {
        fun updatePagerPosition(pagerPosition: Int)
    }

    /**
     * Opens at once without asking AuthenticateManager, and tells the detail activity that
     * validation is off.
     */
    fun openLiveFeedItem(
        item: FullRSS,
        pos: Int,
        openItemExternal: Boolean,
        fromAsset: Boolean,
        tracking_tag: String,
        items: List<FullRSS>,
        fromDetail: Boolean = false
    ) = open(item, pos, openItemExternal, tracking_tag, items, fromDetail, false)

    /**
     * Opens the item only for a signed-in account that AuthenticateManager accepts; otherwise the
     * sign-in screen opens and the item stays closed.
     */
    suspend fun validateLiveFeedItem(
        item: FullRSS,
        pos: Int,
        openItemExternal: Boolean,
        tracking_tag: String,
        items: List<FullRSS>,
        fromDetail: Boolean = false
    ) {
        // An exception from the check is the only refusal signal; it is logged with the tag and
        // URL, and nothing opens.
        try {
            authenticateManager.authenticateOrOpenLoginScreen("", 0)
        } catch (e: Exception) {
            Logging.debug(this, "$tracking_tag: ${item.url} refused: ${e.message}")
            return
        }
        open(item, pos, openItemExternal, tracking_tag, items, fromDetail, true)
    }

    private fun open(item: FullRSS, pos: Int, external: Boolean, tag: String, items: List<FullRSS>, fromDetail: Boolean, validate: Boolean) {
        Logging.debug(this, "$tag: open ${item.url}")
        // Starting an activity from a context that may not be an activity needs
        // FLAG_ACTIVITY_NEW_TASK, which both intents add.
        val context = ContextHolder.instance.context
        // fromDetail is checked first, so inside the reader even an external item only moves the
        // pager. For example, fromDetail true, external true and pos 3 call
        // updatePagerPosition(3).
        when {
            fromDetail -> interaction?.updatePagerPosition(pos)
            // If no app handles the URL, startActivity throws ActivityNotFoundException.
            external -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            else -> context.startActivity(
                Intent(context, LiveFeedDetailActivity::class.java)
                    .putExtra("extra_rss_list", ArrayList(items))
                    .putExtra("position_livefeed_clicked", pos)
                    .putExtra("livefeed_should_validate", validate)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

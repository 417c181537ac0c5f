/*
 * Looks up the live-feed module's views once, when the holder is built, so binding code can reach
 * its list, optional title and container directly.
 */
package dk.velrotor.live_feed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.modules.ModuleViewHolder

class LiveFeedViewHolder(private val view: View) : ModuleViewHolder(view) {

    val recyclerView: RecyclerView = view.findViewById(R.id.rv_live_feed)
    /**
     * Nullable, so a layout without this id gives null instead of failing when the holder is
     * built.
     */
    val tvTitleList: TextView? = view.findViewById(R.id.tv_live_feed_title)
    val constLiveFeedModule: View = view.findViewById(R.id.const_live_feed_module)

    override fun getView(): View = view
}

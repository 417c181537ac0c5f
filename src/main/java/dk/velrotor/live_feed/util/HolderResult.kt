/*
 * Keeps one process-wide list of FullRSS items behind a single lock object. addItems replaces the
 * contents, getItems reads them and cleanItems empties them, each inside the same monitor.
 */
package dk.velrotor.live_feed.util

import android.util.Log
import com.velrotor.reader.base.model.FullRSS

class HolderResult {

    //need to be synchronized, so it can be shared across threads

    companion object {
        // shared lock for all access to autoRefreshElements
        private val monitor = Any()
        @Volatile
        private var autoRefreshElements: MutableList<FullRSS> = ArrayList()

        const val TAG_WORKER_RSS_FEED = "WORKER_RSS_FEED"
        
        fun addItems(elements: List<FullRSS>) {
            synchronized(monitor) {
                // The list is cleared before adding, so each call replaces the items rather than
                // appending, and an empty argument leaves the holder empty.
                autoRefreshElements.clear()
                autoRefreshElements.addAll(elements)
                Log.d(TAG_WORKER_RSS_FEED, "HolderResult new items where added")
            }
        }

        fun getItems(): List<FullRSS> {
            synchronized(monitor) {
                // Logs only when the list holds items, but the list is returned either way.
                if (autoRefreshElements.size > 0)
                    Log.d(TAG_WORKER_RSS_FEED, "HolderResult get all items. Size " + autoRefreshElements.size)
                return autoRefreshElements
            }
        }


        fun cleanItems() {
            synchronized(monitor) {
                Log.d(TAG_WORKER_RSS_FEED, "HolderResult clean all items for detached")
                autoRefreshElements.clear()
            }
        }
    }

}

/*
 * Fires onScrolledToEnd when the last visible row is within five items of the end, then waits
 * until the item count grows before it fires again.
 */
package dk.velrotor.archive

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal fun RecyclerView.addOnScrolledToEndGridManager(onScrolledToEnd: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {

        private var previousTotal = 0
        private val visibleThreshold = 5
        private var loading = true

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Checks run only when the scroll state changes, and the cast throws unless a
            // GridLayoutManager is set.
            val layoutManager = this@addOnScrolledToEndGridManager.layoutManager as GridLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // Growth past the recorded total means the last request has added items, so the next
            // request may fire.
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false
                    previousTotal = totalItemCount
                }
            }
            // With 40 items, 10 visible and the first visible at 26, 40 − 10 = 30 ≤ 26 + 5 = 31,
            // so this triggers.
            if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                onScrolledToEnd()
                loading = true
            }
        }
    })
}

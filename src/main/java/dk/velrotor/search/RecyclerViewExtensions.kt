package dk.velrotor.search

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * This value is file-level, so every list using addOnScrolledToEnd shares it. After a new search,
 * reset it, or loading stays blocked until the item count exceeds the old total.
 */
private var previousTotal = 0

/**
 * Sets the item count the scroll listener compares against when deciding whether new data has loaded
 */
fun SearchView.setPreviousTotal(previousTotalSet: Int) {
    previousTotal = previousTotalSet
}

/**
 * Extension function for adding a OnScrollListener to a RecyclerView
 * Checks if the bottom of the scrollView has been reached
 */
fun RecyclerView.addOnScrolledToEnd(onScrolledToEnd: () -> Unit) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private val visibleThreshold = 4
        private var loading = true

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The check runs only when the scroll state changes. It needs a LinearLayoutManager,
            // or this cast throws.
            val layoutManager = this@addOnScrolledToEnd.layoutManager as LinearLayoutManager
            val visibleItems = layoutManager.childCount // visible items
            val totalItems = layoutManager.itemCount // all items
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition() // scrolled items

            if (loading) { //as long as loading = true it is constantly checking if it has loaded all nescessary data yet.
                if (totalItems > previousTotal) { //if the recyclerview has an updated number of items
                    loading = false
                    previousTotal = totalItems
                }
            }
            // For example, with 40 items, 10 visible and the first visible at 26: 40 - 10 = 30 and
            // 26 + 4 = 30, so the next page is requested.
            if (!loading && (totalItems - visibleItems) <= (pastVisibleItems + visibleThreshold)) { // reached bottom of scrollitems
                onScrolledToEnd()
                loading = true
            }
        }
    })
}

/*
 * Hides the swipe-to-refresh spinner a fixed time after a pull. On the main thread it tells every
 * module in the container's view model to refresh, waits one second, and then clears isRefreshing
 * whether or not the modules have finished.
 */
package com.velrotor.reader.base.modules

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class RefreshListener(val container: VLModuleContainer, val swipeRefreshLayout: SwipeRefreshLayout) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        container.lifecycleScope.launch(Dispatchers.Main) {
            container.getModuleContainerViewModel().listOfModules.forEach {
                it.onSwipeToRefresh()
            }
            delay(1000)
            swipeRefreshLayout.isRefreshing = false
        }
    }

}

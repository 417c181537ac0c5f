/*
 * Checks that a module container shows spacer modules from configurations, using Robolectric. A
 * factory map turns the type name into CountingSpacer instances and adds each one to a list. The
 * test then reads the RecyclerView adapter and fires the SwipeRefreshLayout listener. The @Before
 * step installs ContextHolder.instance before each test.
 */
package com.velrotor.reader.base.modules

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.modules.SpacerModuleConfiguration
import com.velrotor.reader.base.utils.VolatileResources
import dk.velrotor.spacer.SpacerModule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VLModuleContainerTest {

    /** Records swipes; otherwise the app's spacer module. */
    class CountingSpacer : SpacerModule() {
        /**
         * Counts calls to onSwipeToRefresh; a single refresh must raise it to exactly 1 on every
         * module.
         */
        var swipes = 0
        override fun onSwipeToRefresh() { swipes++ }
    }

    /**
     * The type must equal the factory map's key "VLModuleSpacer", so that the container builds a
     * CountingSpacer for it.
     */
    private fun spacer(size: Int, hideOnPhone: Boolean = false) =
        SpacerModuleConfiguration(size).apply { type = "VLModuleSpacer"; this.hideOnPhone = hideOnPhone }

    @Before
    fun holdContext() {
        // As the Application does at start
        val app = ApplicationProvider.getApplicationContext<Application>()
        val resources = VolatileResources(app)
        ContextHolder.instance = ContextHolder(app, AppResources(app, resources), resources)
    }

    @Test
    fun `shows visible modules in priority order, hides a module hidden on phones, refresh reaches each`() {
        val modules = mutableListOf<CountingSpacer>()
        // Every module the factory creates goes into `modules`, the one hidden on phones included.
        // That is why three priorities and three swipe counts are expected but only two adapter
        // rows.
        val container = TestModuleContainer(mapOf("VLModuleSpacer" to { CountingSpacer().also { modules += it } }))
        val activity = container.show(spacer(10), spacer(20, hideOnPhone = true), spacer(30))
        // Sleeps and drains the paused main looper twenty times, about one second in all. This
        // gives work posted to the main thread time to run before the adapter is read.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

        val adapter = container.list.adapter!!
        assertEquals(2, adapter.itemCount)
        val shown = (0 until adapter.itemCount).map { container.moduleAdapter.let { a -> a.getItemViewType(it) } }
        // Both visible spacers must report the same view type, 12.
        assertEquals(listOf(12, 12), shown)
        val priorities = modules.map { it.modulePriority }
        // Priorities 0, 10 and 20 follow the order of the configurations passed to show, in steps
        // of ten.
        assertEquals(listOf(0, 10, 20), priorities)
        // Lays the list out at 1000 by 2000 pixels, so the view holders created below have a sized
        // parent.
        container.list.measure(0, 0); container.list.layout(0, 0, 1000, 2000)
        val firstSizes = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(container.list, adapter.getItemViewType(position))
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
            ((holder.itemView.findViewById<View>(dk.velrotor.spacer.R.id.view_spacer).layoutParams) as ViewGroup.MarginLayoutParams).topMargin
        }
        val density = activity.resources.displayMetrics.density
        // Sizes are in dp and are scaled by density. At density 1.5, sizes 10 and 30 give margins
        // 15 and 45, and the hidden size 20 does not appear.
        assertEquals(listOf(10, 30).map { (it * density).toInt() }, firstSizes)

        container.refresh.isEnabled = true
        // No swipe gesture is simulated. The private field mListener is read by reflection and its
        // onRefresh is called directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(container.refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // One swipe each for all three modules, including the one not shown.
        assertEquals(listOf(1, 1, 1), modules.map { it.swipes })
    }
}

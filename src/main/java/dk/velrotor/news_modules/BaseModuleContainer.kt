/*
 * A Hilt-injected fragment that inflates base_module_container and exposes its RecyclerView and
 * SwipeRefreshLayout to the superclass through the overridden getters, with toggleLoadingIndicator
 * driving the ProgressBar. These references are set in onCreateView and cleared in onDestroyView,
 * so outside that window the getters return null and toggling has no effect. newInstance places
 * the configurations in the arguments bundle.
 */
package dk.velrotor.news_modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrotor.reader.base.model.json.configuration.RegionItemConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BaseModuleContainer : Hilt_BaseModuleContainer() {

    private var loadingIndicator: ProgressBar? = null

    private var recyclerView: RecyclerView? = null

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    override fun getRecyclerView() = recyclerView

    override fun getSwipeRefreshLayout() = swipeRefreshLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.base_module_container, container, false)

        // A safe cast with no !!, so a layout lacking the indicator leaves it null and makes
        // toggleLoadingIndicator a no-op.
        loadingIndicator = v.findViewById<View>(R.id.base_module_loading_indicator) as? ProgressBar
        // The recycler view and refresh layout are required: a missing id or a view of another
        // type makes the !! throw during view creation.
        recyclerView = (v.findViewById<View>(R.id.base_module_recycler_view) as? RecyclerView)!!
        // Declares that content changes do not change the RecyclerView's own size, so it can skip
        // re-measuring itself on updates.
        recyclerView?.setHasFixedSize(true)

        swipeRefreshLayout = (v.findViewById<View>(R.id.swipe_refresh_layout) as? SwipeRefreshLayout)!!

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the references keeps the fragment from holding the old view tree after its view
        // is destroyed.
        recyclerView = null
        swipeRefreshLayout = null
        loadingIndicator = null
    }

    override fun toggleLoadingIndicator(visibility: Int) {
        loadingIndicator?.visibility = visibility
    }

    companion object {
        fun newInstance(
            modulesConfiguration: List<ModuleItemConfiguration>?,
            regionItemConfiguration: RegionItemConfiguration? = null,
            parentConfiguration: TabbarItemConfiguration
        ): BaseModuleContainer =
            BaseModuleContainer().apply {
                // Each configuration is stored under its string key, nulls included; bundleOf
                // throws IllegalArgumentException for a value type a Bundle cannot hold.
                arguments = bundleOf(
                    "configuration.key" to modulesConfiguration,
                    "parent.configuration.key" to parentConfiguration,
                    "region_item.configuration.key" to regionItemConfiguration
                )
            }
    }
}

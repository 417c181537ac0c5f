/*
 * Hosts a list of modules in a RecyclerView, built from configurations passed in the fragment
 * arguments and held by a container view model. On view creation it creates the modules and wires
 * each module's flows to the loading indicator and the swipe-refresh layout. It then initializes
 * the modules one by one off the main thread. Modules are added to or removed from the adapter as
 * their visibility changes. These updates are held back while required-content modules have not
 * yet become visible, so the list appears at once rather than piece by piece.
 */
package com.velrotor.reader.base.modules

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrotor.reader.base.BaseFragment
import com.velrotor.reader.base.model.json.configuration.RegionItemConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.utils.Logging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class VLModuleContainer : BaseFragment() {

    var modulesConfiguration: List<ModuleItemConfiguration>? = null
    var regionConfiguration: RegionItemConfiguration? = null
    var parentItemConfiguration: TabbarItemConfiguration? = null

    lateinit var moduleAdapter: VLModuleAdapter

    private var requiredContent = 0 //indicates how many content elements should be waited for before updating visibility

    /**
     * Fetched on first access and reused for every later call.
     */
    private val containerViewModel by lazy { getUniqueViewModel(VLModuleContainerViewModel::class.java) }

    /**
     * While true, updateAllVisibility and onVisibilityChanged leave the adapter untouched; it
     * starts true so nothing is shown before the modules exist.
     */
    internal var blockVisibilityUpdates = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Region and parent are read only when present, but configuration and parent are later
        // asserted non-null when the modules are created.
        modulesConfiguration = arguments?.getSerializable(CONFIGURATION_KEY) as List<ModuleItemConfiguration>?
        if (arguments?.getSerializable(REGION_ITEM_CONFIGURATION_KEY) != null) {
            regionConfiguration = arguments?.getSerializable(REGION_ITEM_CONFIGURATION_KEY) as RegionItemConfiguration
        }
        if (arguments?.getSerializable(PARENT_CONFIGURATION_KEY) != null) {
            parentItemConfiguration = arguments?.getSerializable(PARENT_CONFIGURATION_KEY) as TabbarItemConfiguration
        }

        val moduleListRecyclerView = getRecyclerView()

        val layoutManager = LinearLayoutManager(context)
        moduleAdapter = VLModuleAdapter()

        // A single module is laid out horizontally and marked to fill the container; any other
        // count, including a missing list, gives a vertical list.
        if(modulesConfiguration?.size == 1) {
            layoutManager.orientation = RecyclerView.HORIZONTAL
            modulesConfiguration!![0].fillContainer = true
        } else {
            layoutManager.orientation = RecyclerView.VERTICAL
        }

        moduleListRecyclerView?.layoutManager = layoutManager
        moduleListRecyclerView?.adapter = moduleAdapter

        //Getting the data about what modules to show from the module viewmodel
        getModuleContainerViewModel().createListOfModule(
            modulesConfiguration!!,
            regionConfiguration,
            parentItemConfiguration!!,
            this
        )

        // Unblocked here, then blocked again below if any module is required content, with the
        // loop counting such modules into requiredContent.
        blockVisibilityUpdates = false

        //Registers the container and the listeners on each module
        getModuleContainerViewModel().listOfModules.forEach {
            it.moduleContainer = this
            listenForModuleLoadingIndicator(it)
            listenForRefreshingFromModule(it)
            listenForRefreshLayoutEnabled(it)

            // Example: three modules of which two are required content leave requiredContent at 2,
            // and updates stay blocked until both report visible.
            if(it.requiredContent()) {
                blockVisibilityUpdates = true
                requiredContent++
            }

            Logging.debug(this, "** module in list: {$it}")
        }

        //Initializes all modules, one after another with a short pause
        lifecycleScope.launch(Dispatchers.IO) {
            getModuleContainerViewModel().listOfModules.forEach {
                it.initialize()
                delay(50)
            }
        }

        // Lifts the block after 50 ms even if required modules have not reported visible yet,
        // syncs the adapter with every module, then scrolls to the top on the main thread.
        if(blockVisibilityUpdates) {
            lifecycleScope.launch(Dispatchers.IO) {
                delay(50)
                blockVisibilityUpdates = false
                updateAllVisibility()
                withContext(Dispatchers.Main) {
                    moduleListRecyclerView?.scrollToPosition(0)
                }
            }
        }

        val swipeRefreshLayout = getSwipeRefreshLayout()
        // Stays disabled until a module emits true on isRefreshingLayoutEnabledFlow; the spinner
        // is later cleared through refreshingIndicatorFlow.
        swipeRefreshLayout?.setEnabled(false)
        swipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getModuleContainerViewModel().listOfModules.forEach {
                    it.onSwipeToRefresh()
                }
            }
        })
    }

    /**
     * Checks each module's visibility on the IO dispatcher but switches to the main thread for
     * every adapter change.
     */
    internal fun updateAllVisibility() {
        if(blockVisibilityUpdates) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            getModuleContainerViewModel().listOfModules.forEach {
                if(it.isVisible()) {
                    withContext(Dispatchers.Main) {
                        moduleAdapter.addModule(it)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        moduleAdapter.removeModule(it)
                    }
                }
            }
        }
    }

    /**
     * Turns pull-to-refresh off and detaches its listener; does nothing when the subclass supplies
     * no refresh layout.
     */
    fun updateSwipeToRefresh() {
        getSwipeRefreshLayout()?.apply {
            getModuleContainerViewModel().listOfModules.forEach { _ -> }
            this.setEnabled(false)
            this.setOnRefreshListener(null)
        }
    }

    /**
     * removes or adds a module to the adapter depending on whether it is visible or not
     */
    fun onVisibilityChanged(module: VLModule<ModuleViewHolder, ModuleItemConfiguration>) {
        // Each report from a visible required-content module lowers the count, and the block lifts
        // at zero. With a count of 2, the first report leaves 1 and returns without touching the
        // adapter.
        if(module.requiredContent() && module.isVisible()) {
            requiredContent--
            if(requiredContent == 0) {
                blockVisibilityUpdates = false
            }
        }

        if(blockVisibilityUpdates) {
            return
        }

        // Adapter changes run on the main thread, whatever thread reported the change.
        lifecycleScope.launch(Dispatchers.Main) {
            if (module.isVisible()) {
                moduleAdapter.addModule(module)
            } else {
                moduleAdapter.removeModule(module)
            }
        }
    }

    private fun listenForRefreshingFromModule(module: VLModule<ModuleViewHolder, ModuleItemConfiguration>) {
        // Collection runs in the view's lifecycleScope and stops when that scope is cancelled.
        module.refreshingIndicatorFlow.onEach {
            getSwipeRefreshLayout()?.isRefreshing = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun listenForModuleLoadingIndicator(module: VLModule<ModuleViewHolder, ModuleItemConfiguration>) {
        // Each emitted value goes to toggleLoadingIndicator, which does nothing unless a subclass
        // overrides it.
        module.loadingIndicatorFlow.onEach {
            toggleLoadingIndicator(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun listenForRefreshLayoutEnabled(module: VLModule<ModuleViewHolder, ModuleItemConfiguration>) {
        // All modules write to the same layout, so the latest emission from any module decides
        // whether it is enabled.
        module.isRefreshingLayoutEnabledFlow.onEach {
            getSwipeRefreshLayout()?.isEnabled = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * If a certain module should be toggling the loading indicator, then override this function.
     */
    open fun toggleLoadingIndicator(visibility: Int) {}

    /**
     * With no RecyclerView, the layout manager and adapter are never attached to a view, though
     * the adapter is still updated.
     */
    open fun getRecyclerView(): RecyclerView? = null

    open fun getSwipeRefreshLayout(): SwipeRefreshLayout? = null


    internal fun getModuleContainerViewModel(): VLModuleContainerViewModel {
        return containerViewModel
    }

    /**
     * Argument keys read in onViewCreated.
     */
    companion object {
        const val CONFIGURATION_KEY = "configuration.key"
        const val PARENT_CONFIGURATION_KEY = "parent.configuration.key"
        const val REGION_ITEM_CONFIGURATION_KEY = "region_item.configuration.key"
    }
}

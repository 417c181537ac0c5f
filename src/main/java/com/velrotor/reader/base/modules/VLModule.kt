/*
 * Base for one content module inside a module container: subclasses supply the view type, create
 * and bind view holders, and load their content in initialize. Whether the module shows depends on
 * two things: it must not be hidden for the current screen size, and its content must have been
 * marked ready. Calls to contentReady and contentChanged ask the container to re-check visibility.
 * Loading, refreshing and swipe-to-refresh state are sent through shared flows on the main
 * dispatcher of the fragment's lifecycle scope. That scope and moduleConfiguration are lateinit,
 * so they must be set before any method that reads them is called.
 */
package com.velrotor.reader.base.modules

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velrotor.reader.base.model.json.configuration.RegionItemConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.utils.Screen
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.mvvm.core.DialogHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class VLModule<ViewHolder : ModuleViewHolder, ModuleConfiguration : ModuleItemConfiguration>() {

    open fun requiredContent(): Boolean = false

    var moduleContainer: VLModuleContainer? = null

    var parentConfiguration: TabbarItemConfiguration? = null
    var regionConfiguration: RegionItemConfiguration? = null

    lateinit var moduleConfiguration: ModuleConfiguration

    abstract var viewType: Int

    abstract fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewHolder

    abstract fun onAttach(holder: ViewHolder)

    abstract fun onDeAttach(holder: ViewHolder)

    open fun onSwipeToRefresh() {

    }

    /**
     * Dirty flag: set by contentChanged, cleared only by contentUpdated, and read through
     * hasContentChanged.
     */
    private var contentHasChanged = false
    private var contentReady = false

    var modulePriority: Int = 0

    /**
     * Marks the content as dirty before asking the container to re-check visibility. The flag
     * stays true until contentUpdated is called.
     */
    fun contentChanged() {
        contentHasChanged = true
        visibilityChanged()
    }

    fun contentUpdated() {
        contentHasChanged = false
    }

    fun hasContentChanged(): Boolean = contentHasChanged

    /**
     * A module that is hidden for this device is never visible. Otherwise it stays hidden until
     * contentReady has run. For example, with hideOnPhone true on a screen that is not big, this
     * returns false even when the content is ready.
     */
    open fun isVisible(): Boolean {

        if(hideForDevice()) {
            return false
        }

        return contentReady
    }

    /**
     * Both flags are checked against the same isBigScreen value. If both hideOnPhone and
     * hideOnTablet are set, the module is hidden on every screen.
     */
    open fun hideForDevice(): Boolean {
        val isBigScreen = Screen.isBigScreen()

        if(moduleConfiguration.hideOnPhone && isBigScreen.not()) {
            return true
        }

        if(moduleConfiguration.hideOnTablet && isBigScreen) {
            return true
        }

        return false
    }

    /**
     * In this class the ready flag is only ever set to true and never reset.
     */
    open fun contentReady() {
        contentReady = true
        visibilityChanged()
    }

    /**
     * Does nothing while no container is attached.
     */
    open fun visibilityChanged() {
        @Suppress("UNCHECKED_CAST")
        moduleContainer?.onVisibilityChanged(this as VLModule<ModuleViewHolder, ModuleItemConfiguration>)
    }

    /**
     * The default marks the module ready at once. An override that neither calls super nor calls
     * contentReady keeps the module invisible.
     */
    open suspend fun initialize() {
        contentReady()
    }

    /**
     * With no replay, a value emitted while nothing is collecting is lost. Collectors only see
     * changes made after they subscribe.
     */
    private val loadingIndicatorEmitter = MutableSharedFlow<Int>()
    val loadingIndicatorFlow = loadingIndicatorEmitter.asSharedFlow()

    private val refreshingIndicatorEmitter = MutableSharedFlow<Boolean>()
    val refreshingIndicatorFlow = refreshingIndicatorEmitter.asSharedFlow()

    private val isRefreshLayoutEnabled = MutableSharedFlow<Boolean>()
    val isRefreshingLayoutEnabledFlow = isRefreshLayoutEnabled.asSharedFlow()

    var dialogHelper: DialogHelper? = null

    /**
     * The indicator methods below launch in this scope, so calling them before it is assigned
     * throws.
     */
    lateinit var fragmentLifecycleScope: LifecycleCoroutineScope
    lateinit var fragmentLifecycleOwner: LifecycleOwner

    var fragmentManager: FragmentManager? = null

    /**
     * The loading flow carries View visibility constants: VISIBLE here, GONE in hideLoading.
     */
    fun showLoading() {
        fragmentLifecycleScope.launch(Dispatchers.Main) {
            loadingIndicatorEmitter.emit(View.VISIBLE)
        }
    }

    fun hideLoading() {
        fragmentLifecycleScope.launch(Dispatchers.Main) {
            loadingIndicatorEmitter.emit(View.GONE)
        }
    }

    protected fun showRefreshing() {
        fragmentLifecycleScope.launch(Dispatchers.Main) {
            refreshingIndicatorEmitter.emit(true)
        }
    }

    fun stopRefreshing() {
        fragmentLifecycleScope.launch(Dispatchers.Main) {
            refreshingIndicatorEmitter.emit(false)
        }
    }

    /**
     * Sends whether the container's refresh layout should be enabled for this module.
     */
    open fun needsSwipeToRefresh(isEnabled: Boolean) {
        fragmentLifecycleScope.launch(Dispatchers.Main) {
            isRefreshLayoutEnabled.emit(isEnabled)
        }
    }

    /**
     * Should bind the module's content to the view holder
     */
    abstract fun bindViewHolder(holder: ViewHolder, position: Int)

    open fun applyRecyclerViewMargin(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(
            LeftMarginItemDecoration(
                moduleConfiguration
            )
        )
    }

    /**
     * Adds a left margin, converted from dp to px, only to the items at the start of the list.
     */
    class LeftMarginItemDecoration(val moduleConfiguration: ModuleItemConfiguration) :
        RecyclerView.ItemDecoration() {
        private val transformation =
            TransformationUnitDisplay()

        override fun getItemOffsets(
            outRect: Rect,
            view: android.view.View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapter = parent.adapter

            // Nothing is added when the recycler has no adapter or when leftMargin is zero or
            // negative.
            if (adapter != null && moduleConfiguration.leftMargin > 0){
                val px = transformation.dpToPx(moduleConfiguration.leftMargin)

                // GridLayoutManager extends LinearLayoutManager, so this branch also runs for
                // grids. In both branches position 0 gets the same px value.
                if (parent.layoutManager is LinearLayoutManager) {

                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = px
                    }
                }

                // In a grid with spanCount 3, positions 0, 1 and 2 get the left offset.
                if (parent.layoutManager is GridLayoutManager) {
                    adapter.itemCount
                    if (parent.getChildAdapterPosition(view) <
                        (parent.layoutManager as GridLayoutManager).spanCount
                    ) {
                        outRect.left = px
                    }
                }
            }
        }
    }
}

/*
 * Lets tests put real modules on screen. Each time the container's view model is made, a fresh
 * VLModuleFactory registers the map of module types to creating lambdas. show() passes the
 * configurations through the fragment's arguments before attaching it to a Robolectric activity.
 * The view is built in code, so no layout resource is needed.
 */
package com.velrotor.reader.base.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.configuration.RegionItemConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.modules.factory.VLModuleFactory
import org.robolectric.Robolectric

/**
 * A module container screen as the app's tabs have one, whose module factory makes the given
 * modules by type; shown in an activity with the given module configurations.
 */
class TestModuleContainer(private val modules: Map<String, () -> VLModule<*, *>>) : VLModuleContainer() {
    lateinit var list: RecyclerView
    lateinit var refresh: SwipeRefreshLayout

    /**
     * Both views are created here and reach the base class through the two getters below, so they
     * exist only after the view has been created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(requireContext())
        refresh = SwipeRefreshLayout(requireContext()).apply { addView(list) }
        return refresh
    }

    override fun getRecyclerView() = list
    override fun getSwipeRefreshLayout() = refresh

    /**
     * The factory always builds a VLModuleContainerViewModel, and each call registers every entry
     * of the modules map again.
     */
    override fun getDefaultViewModelProviderFactory() = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val factory = VLModuleFactory().apply {
                @Suppress("UNCHECKED_CAST")
                modules.forEach { (type, module) -> insertModule(type) { module() as VLModule<ModuleViewHolder, ModuleItemConfiguration> } }
            }
            @Suppress("UNCHECKED_CAST")
            return VLModuleContainerViewModel(factory).apply { appResources = ContextHolder.instance.appResources } as T
        }
    }

    fun show(vararg configurations: ModuleItemConfiguration, region: RegionItemConfiguration? = null): FragmentActivity {
        // The arguments are set before the fragment is added, so they are in place when it is
        // created; region may be null.
        arguments = bundleOf(
            REGION_ITEM_CONFIGURATION_KEY to region,
            CONFIGURATION_KEY to arrayListOf(*configurations),
            PARENT_CONFIGURATION_KEY to TabbarItemConfiguration("kiosk", null, null, null, null, null, 1, null, null)
        )
        // setup() takes the activity through creation and resume, and commitNow adds the fragment
        // at once, so its view exists when show returns the activity.
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, this).commitNow()
        }
    }
}

/*
 * Builds the ordered list of modules for a module container from their JSON configurations. Each
 * configuration's type picks a module from the factory. That module then gets its checked
 * configuration, the region and parent tab settings, the container's lifecycle scope, child
 * fragment manager and view lifecycle owner, and this view model's dialog helper. appResources
 * must be injected before createListOfModule runs.
 */
package com.velrotor.reader.base.modules

import androidx.lifecycle.lifecycleScope
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.model.json.configuration.RegionItemConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.modules.factory.VLModuleFactory
import com.velrotor.reader.base.modules.types.DefaultModuleUtil
import com.velrotor.reader.mvvm.core.viewmodel.BaseViewModel
import javax.inject.Inject

class VLModuleContainerViewModel @Inject constructor(
    private val moduleFactory: VLModuleFactory
) :
    BaseViewModel<Any>() {

    @Inject
    lateinit var appResources: AppResources

    /**
     * Assigned only by createListOfModule, so reading it earlier throws.
     */
    lateinit var listOfModules: List<VLModule<ModuleViewHolder, ModuleItemConfiguration>>

    fun createListOfModule(
        modulesConfiguration: List<ModuleItemConfiguration>,
        regionItemConfiguration: RegionItemConfiguration? = null,
        parentItemConfiguration: TabbarItemConfiguration,
        fragment: VLModuleContainer
    ) {
        listOfModules = modulesConfiguration
            .mapNotNull {
                // type must be non-null. If the factory returns no module for a type, mapNotNull
                // drops that configuration from the list.
                val module = moduleFactory.getModule(it.type!!)

                module?.apply {
                    moduleConfiguration = DefaultModuleUtil(appResources).checkModule(
                        it
                    )
                    regionConfiguration = regionItemConfiguration
                    parentConfiguration = parentItemConfiguration
                    fragmentLifecycleScope = fragment.lifecycleScope
                    fragmentManager = fragment.childFragmentManager
                    fragmentLifecycleOwner = fragment.viewLifecycleOwner
                    dialogHelper = this@VLModuleContainerViewModel.dialogHelper
                }
            }
            .toList()

        // Priorities step by 10 in configuration order, so three modules get 0, 10 and 20.
        var counter = 0
        listOfModules
            .forEach {
                it.modulePriority = counter
                counter += 10
            }
    }
}

package com.velrotor.reader.base.modules.factory

import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.modules.ModuleViewHolder
import com.velrotor.reader.base.modules.VLModule
import javax.inject.Provider

/**
 * The modules by configuration type: each call gives a new module of that type, or null for a type
 * nothing is registered under.
 */
class VLModuleFactory {

    private val providers = mutableMapOf<String, Provider<VLModule<ModuleViewHolder, ModuleItemConfiguration>>>()

    fun insertModule(type: String, provider: Provider<VLModule<ModuleViewHolder, ModuleItemConfiguration>>) {
        providers[type] = provider
    }

    fun getModule(type: String): VLModule<ModuleViewHolder, ModuleItemConfiguration>? = providers[type]?.get()
}

package com.velrotor.reader.base.modules

import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration

/**
 * A module as a row of VLModuleAdapter, sorted by the module's priority.
 */
class AdapterModule(val module: VLModule<ModuleViewHolder, ModuleItemConfiguration>) {
    val priority: Int
        get() = module.modulePriority
}

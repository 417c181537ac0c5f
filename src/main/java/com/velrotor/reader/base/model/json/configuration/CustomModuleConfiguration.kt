package com.velrotor.reader.base.model.json.configuration

import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration

/**
 * The configuration of a module whose type the app does not know: the whole JSON object, for a
 * custom module registered in the module factory under its own type string.
 */
class CustomModuleConfiguration(val values: Map<String, Any>) : ModuleItemConfiguration()

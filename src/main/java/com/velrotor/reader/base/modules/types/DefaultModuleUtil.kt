package com.velrotor.reader.base.modules.types

import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.R
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration

/**
 * The app-wide defaults of the module settings, from the resources.
 */
class DefaultModuleUtil(private val appResources: AppResources) {

    /**
     * Fills the title style a module's configuration leaves unset, and returns the same
     * configuration.
     */
    fun <T : ModuleItemConfiguration> checkModule(module: T): T = module.apply {
        if (moduleTitleColor.isEmpty()) {
            moduleTitleColor = String.format("#%08X", appResources.getColor(R.color.default_module_title_color))
        }
        if (moduleTitleFont.isEmpty()) {
            moduleTitleFont = appResources.getString(R.string.default_module_title_font)
        }
        if (moduleTitleSize <= 0f) {
            moduleTitleSize = appResources.getInteger(R.integer.default_module_title_size).toFloat()
        }
    }

    /**
     * The label of a page's tab: the page's own title, else the default title of the page's first
     * module type (string "module_title_<type>"), else null.
     */
    fun checkModuleTitle(type: String?, title: String?): String? {
        if (!title.isNullOrEmpty() || type == null) return title
        val id = appResources.getIdentifier("module_title_$type", "string", appResources.packageName)
        return if (id != 0) appResources.getString(id) else title
    }
}

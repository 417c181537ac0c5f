package com.velrotor.reader.base.model.json.modules

import java.io.Serializable

/**
 * The keys every module shares. The generated adapters build the subclass and then assign these,
 * so a key absent from the JSON keeps the value set here. Lists of modules travel in Bundles.
 */
abstract class ModuleItemConfiguration : Serializable {
    var extra: Map<*, *>? = null
    var fillContainer: Boolean = false
    var hideOnPhone: Boolean = false
    var hideOnTablet: Boolean = false
    var leftMargin: Int = 0
    var marginAboveTitle: Int = 0
    var marginBelowTitle: Int = 0
    var moduleBackgroundColor: String? = null
    var moduleItemBackgroundColor: String? = null
    var moduleItemHeadlineColor: String? = null
    var moduleItemHeadlineFont: String? = null
    var moduleItemHeadlineSize: Int? = null
    var moduleItemSubheadlineColor: String? = null
    var moduleItemSubheadlineFont: String? = null
    var moduleItemSubheadlineSize: Int? = null
    var moduleTitle: String? = null
    var moduleTitleColor: String = ""
    var moduleTitleFont: String = ""
    var moduleTitleSize: Float = 0f
    var numberOfRows: Int = 1
    var type: String? = null
}

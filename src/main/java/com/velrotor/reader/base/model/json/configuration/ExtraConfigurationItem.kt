package com.velrotor.reader.base.model.json.configuration

import java.io.Serializable

/**
 * Base of the tab bar, page, region, info button and audio configurations: the free "extra" object
 * each of them may carry. Configurations travel in Bundles, so they are Serializable.
 */
abstract class ExtraConfigurationItem : Serializable {
    var extra: Map<String, Any>? = null
}

/*
 * Describes one adapter row: a fixed view type, an optional index that throws if read before it is
 * set, and an expanded flag that defaults to false.
 */
package dk.velrotor.mobile_edition

import kotlin.properties.Delegates

open class MobileEditionViewType {
    val sType: Int
    var sIndex: Int by Delegates.notNull()
    var mExpanded = false

    constructor(type: Int) {
        sType = type
    }

    constructor(type: Int, index: Int) : this(type) {
        sIndex = index
    }

    constructor(type: Int, index: Int, expanded: Boolean) : this(type, index) {
        mExpanded = expanded
    }

}

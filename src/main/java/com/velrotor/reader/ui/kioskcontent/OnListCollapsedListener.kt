package com.velrotor.reader.ui.kioskcontent

/**
 * Told when a collapsible teaser list collapses, with the category of its teasers.
 */
fun interface OnListCollapsedListener {
    fun listCollapsed(category: String)
}

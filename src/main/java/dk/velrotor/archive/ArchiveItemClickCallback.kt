/*
 * A single-method callback that hands the tapped ProvisionalItem to whoever handles it.
 */
package dk.velrotor.archive

import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem

interface ArchiveItemClickCallback {
    fun onItemClicked(provisionalItem: ProvisionalItem)
}

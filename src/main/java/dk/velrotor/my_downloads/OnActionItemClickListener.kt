package dk.velrotor.my_downloads

import android.view.MenuItem

/**
 * Told about a tap on an action mode's menu item and about the action mode closing.
 */
interface OnActionItemClickListener {
    fun onActionItemClick(item: MenuItem)
    fun onCloseItemClicked()
}

package dk.velrotor.my_downloads

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.MenuRes

/**
 * Runs one action mode at a time, started from a view, with the given menu, title and subtitle;
 * its item taps and its closing go to the listener.
 */
class PrimaryActionModeCallback : ActionMode.Callback {

    private var mode: ActionMode? = null
    @MenuRes private var menuResId: Int = 0
    private var title: String? = null
    private var subtitle: String? = null
    private var listener: OnActionItemClickListener? = null

    fun startActionMode(view: View, @MenuRes menuResId: Int, title: String, subtitle: String, listener: OnActionItemClickListener) {
        this.menuResId = menuResId
        this.title = title
        this.subtitle = subtitle
        this.listener = listener
        view.startActionMode(this)
    }

    /** Ends the action mode; nothing happens when none runs. */
    fun finishActionMode() {
        mode?.finish()
    }

    fun setTitle(title: String) {
        this.title = title
        mode?.title = title
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        this.mode = mode
        mode.menuInflater.inflate(menuResId, menu)
        mode.title = title
        mode.subtitle = subtitle
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        listener?.onActionItemClick(item)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        this.mode = null
        listener?.onCloseItemClicked()
    }
}

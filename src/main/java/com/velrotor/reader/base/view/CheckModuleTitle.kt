/*
 * Shows a title TextView with the given text when the JSON title is non-null (an empty title gives
 * blank text) and hides it with GONE when the title is null; a null TextView makes each step a
 * no-op.
 */
package com.velrotor.reader.base.view

import android.view.View
import android.widget.TextView

class CheckModuleTitle {


    public fun check(jsonTitleInput: String?, titleTextView: TextView?) {
        if (jsonTitleInput != null) {
            titleTextView?.visibility = View.VISIBLE
            if (jsonTitleInput!!.length > 0) {
                titleTextView?.text = jsonTitleInput
            } else {
                titleTextView?.text = ""
            }
        } else {
            //  If we didn't get a title - Hide the title field
            titleTextView?.visibility = View.GONE
        }
    }
}

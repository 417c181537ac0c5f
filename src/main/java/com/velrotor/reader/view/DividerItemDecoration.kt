package com.velrotor.reader.view

import android.content.Context

/**
 * The app's list divider: the theme's listDivider drawn between the rows of a vertical
 * (LinearLayoutManager.VERTICAL) or horizontal list.
 */
open class DividerItemDecoration(context: Context, orientation: Int) :
    androidx.recyclerview.widget.DividerItemDecoration(context, orientation)

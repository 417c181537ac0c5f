package com.velrotor.reader.base.utils.extensions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Sets the span count of the list's grid, putting in a grid when it has another layout manager or none. */
fun RecyclerView.setSpanCountOnRecyclerView(span: Int) {
    val grid = layoutManager as? GridLayoutManager
    if (grid != null) grid.spanCount = span else layoutManager = GridLayoutManager(context, span)
}

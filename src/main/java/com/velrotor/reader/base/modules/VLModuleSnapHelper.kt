/*
 * Snaps a horizontal RecyclerView so that the child whose start edge is nearest the padded start
 * lines up leftMarginPixels past that edge, and it caps how far a fling can travel. findSnapView
 * and calculateDistanceToFinalSnap create and cache the horizontal OrientationHelper on first use.
 * calculateScrollDistance relies on that cached helper and on the Scroller made in
 * attachToRecyclerView, and it returns zero distances until both exist.
 */
package com.velrotor.reader.base.modules

import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class VLModuleSnapHelper(val leftMarginPixels: Int) : LinearSnapHelper() {

    private var maxScrollDistance: Int = 0
    private var helper: OrientationHelper? = null
    private var scroller: Scroller? = null
    private var context: Context? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        context = recyclerView?.context

        scroller = recyclerView?.let {
            Scroller(it.context, DecelerateInterpolator())
        }

        super.attachToRecyclerView(recyclerView)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? =
        findFirstView(layoutManager, helper(layoutManager))

    /**
     * Only the horizontal distance is ever set; the vertical component is always 0.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray = intArrayOf(distanceToStart(targetView, helper(layoutManager)), 0)

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val distances = IntArray(2)
        helper?.let {
            // The cap is half the padded width, measured once and then reused. With start 0 and
            // end 1080, a fling is limited to ±540 pixels.
            if (maxScrollDistance == 0) {
                maxScrollDistance = (it.endAfterPadding - it.startAfterPadding) / 2
            }
            // The Y bounds are 0 to 0, so finalY always ends at 0, while finalX is the fling's
            // resting offset clamped to the cap.
            scroller?.fling(0, 0, velocityX, velocityY, -maxScrollDistance, maxScrollDistance, 0, 0)
            distances[0] = scroller?.finalX ?: 0
            distances[1] = scroller?.finalY ?: 0
        }
        return distances
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int =
        helper.getDecoratedStart(targetView) - (helper.startAfterPadding + leftMarginPixels)

    private fun findFirstView(
        layoutManager: RecyclerView.LayoutManager?,
        helper: OrientationHelper
    ): View? {
        if (layoutManager == null) return null

        val childCount = layoutManager.childCount
        if (childCount == 0) return null

        var closestChild: View? = null
        val start = helper.startAfterPadding
        var absDistanceToStart = Integer.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childStart = helper.getDecoratedStart(child!!)
            val distanceToStart = Math.abs(childStart - start)

            // The strict less-than keeps the earliest child on ties. Distance is measured to the
            // padded start, without the margin.
            if (distanceToStart < absDistanceToStart) {
                absDistanceToStart = distanceToStart
                closestChild = child
            }
        }

        return closestChild
    }

    private fun helper(layoutManager: RecyclerView.LayoutManager?): OrientationHelper {
        // Built from the first layout manager seen and reused afterwards, even if a different
        // layout manager is passed later.
        if (helper == null) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return helper!!
    }
}

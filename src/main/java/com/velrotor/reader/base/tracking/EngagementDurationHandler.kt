package com.velrotor.reader.base.tracking

import android.os.SystemClock

/**
 * Measures engaged time: every user interaction resets the engagement timer. A pause longer than
 * IDLE_TIMEOUT_MS ends the engaged span, which is reported with its length (first to last
 * interaction); `stop` reports the open span.
 */
class EngagementDurationHandler(private val report: (Long) -> Unit) {

    private var spanStart = NONE
    private var lastInteraction = NONE

    fun resetEngagementTimer() {
        val now = SystemClock.elapsedRealtime()
        if (spanStart != NONE && now - lastInteraction > IDLE_TIMEOUT_MS) {
            stop()
        }
        if (spanStart == NONE) {
            spanStart = now
        }
        lastInteraction = now
    }

    fun stop() {
        if (spanStart != NONE) {
            report(lastInteraction - spanStart)
            spanStart = NONE
        }
    }

    companion object {
        const val IDLE_TIMEOUT_MS = 30_000L
        private const val NONE = -1L
    }
}

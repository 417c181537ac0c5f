package com.velrotor.reader.base.model

/**
 * Where a playback was started from, for tracking.
 */
enum class AudioTrackingSource {
    FrontPage,
    ArticleView
}

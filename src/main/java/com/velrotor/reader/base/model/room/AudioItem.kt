package com.velrotor.reader.base.model.room

import com.velrotor.reader.base.model.NarratedArticle

/**
 * Anything the audio player can play: narrated articles and podcast episodes.
 */
interface AudioItem

/** The item's title as the player's screens show it. */
val AudioItem.displayTitle: String?
    get() = if (this is PodcastEpisode) title else (this as NarratedArticle).title

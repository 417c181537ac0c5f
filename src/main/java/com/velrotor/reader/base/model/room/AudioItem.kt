package com.velrotor.reader.base.model.room

/**
 * Anything the audio player can play: narrated articles and podcast episodes.
 */
interface AudioItem

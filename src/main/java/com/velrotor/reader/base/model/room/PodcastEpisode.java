package com.velrotor.reader.base.model.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;

/**
 * One episode of a podcast, as the podcast directory lists it: where its recording is, its length
 * in seconds, its publishing date and the key the lists sort it by (higher is newer). podcastId is
 * not in the directory; it is set when the episode is stored with its podcast.
 */
@Entity(tableName = "podcast_episode")
public class PodcastEpisode implements AudioItem {

    @PrimaryKey
    @NonNull
    public String id;

    public String podcastId;

    public String title;

    public String description;

    @Json(name = "audio_url")
    public String audioUrl;

    public long duration;

    public String published;

    @Json(name = "sort_key")
    public long sortKey;

    public PodcastEpisode(@NonNull String id, String title, String description, String audioUrl,
            long duration, String published, long sortKey) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.audioUrl = audioUrl;
        this.duration = duration;
        this.published = published;
        this.sortKey = sortKey;
    }
}

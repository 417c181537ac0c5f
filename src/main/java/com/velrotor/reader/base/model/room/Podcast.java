package com.velrotor.reader.base.model.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;

/**
 * A podcast as a podcast directory lists it (its episodes are kept apart, as PodcastEpisode rows).
 */
@Entity(tableName = "podcast")
public class Podcast {

    @PrimaryKey
    @NonNull
    public String id;

    public String title;

    public String description;

    @Json(name = "image_url")
    public String imageUrl;

    public Podcast(@NonNull String id, String title, String description, String imageUrl) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }
}

/*
 * Room fills podcast from the podcast columns of a query row, and fills episodes with each
 * podcast_episode row whose podcastId equals that podcast's id.
 */
package com.velrotor.reader.base.model.room.relations;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.velrotor.reader.base.model.room.Podcast;
import com.velrotor.reader.base.model.room.PodcastEpisode;

import java.util.List;

/**
 * A podcast with its stored episodes.
 */
public class PodcastWithEpisodes {

    @Embedded
    public Podcast podcast;

    @Relation(parentColumn = "id", entityColumn = "podcastId")
    public List<PodcastEpisode> episodes;

    public PodcastWithEpisodes(Podcast podcast, List<PodcastEpisode> episodes) {
        this.podcast = podcast;
        this.episodes = episodes;
    }
}

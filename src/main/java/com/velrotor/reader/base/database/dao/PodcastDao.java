/*
 * Room turns each annotated method into SQL against the podcast and podcast_episode tables.
 */
package com.velrotor.reader.base.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.velrotor.reader.base.model.room.Podcast;
import com.velrotor.reader.base.model.room.PodcastEpisode;
import com.velrotor.reader.base.model.room.relations.PodcastWithEpisodes;

import java.util.List;

/**
 * The podcast and episode tables of VelrotorDatabase. PodcastDaoHelper is what the app calls.
 */
@Dao
public interface PodcastDao {

    /**
     * A row with the same primary key is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPodcast(Podcast podcast);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEpisodes(List<PodcastEpisode> episodes);

    /**
     * Removes every episode of the podcast, whatever the episode ids are.
     */
    @Query("DELETE FROM podcast_episode WHERE podcastId = :podcastId")
    void deleteEpisodes(String podcastId);

    /**
     * An empty ids list matches nothing and returns an empty list.
     */
    @Query("SELECT * FROM podcast_episode WHERE id IN (:ids)")
    List<PodcastEpisode> getEpisodes(List<String> ids);

    @Transaction
    @Query("SELECT * FROM podcast WHERE id IN (:ids)")
    List<PodcastWithEpisodes> getPodcasts(List<String> ids);
}

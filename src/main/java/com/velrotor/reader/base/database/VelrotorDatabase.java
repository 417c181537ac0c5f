/*
 * Room implements this class for the Podcast and PodcastEpisode tables;
 * CoreModule.provideRoomDatabase builds the one instance.
 */
package com.velrotor.reader.base.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.velrotor.reader.base.database.dao.PodcastDao;
import com.velrotor.reader.base.model.room.Podcast;
import com.velrotor.reader.base.model.room.PodcastEpisode;

/**
 * The app's Room database: the podcasts and their episodes.
 */
@Database(entities = {Podcast.class, PodcastEpisode.class}, version = 1, exportSchema = false)
public abstract class VelrotorDatabase extends RoomDatabase {

    // Room supplies the implementation; it is bound to this database.
    public abstract PodcastDao podcastDao();
}

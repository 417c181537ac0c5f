/*
 * Provides the app-wide services for Dagger's singleton component. Only the Room database is
 * scoped. Each other method runs again on every injection, unless the object it returns comes from
 * its own static instance.
 */
package com.velrotor.reader.base.di

import android.app.Application
import androidx.room.Room
import com.squareup.moshi.Moshi
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.database.VelrotorDatabase
import com.velrotor.reader.base.model.parser.ModuleConfigurationParser
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.preferences.AppPrefs
import com.velrotor.reader.base.preferences.AudioPreferences
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.base.utils.storage.Storage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The app-wide services; the component keeps one of each. */
@Module
@InstallIn(SingletonComponent::class)
class CoreModule {

    /**
     * Unscoped, so each injection gets a new VolatileResources.
     */
    @Provides
    fun provideVolatileResources(application: Application) = VolatileResources(application)

    @Provides
    fun provideAppResources(application: Application, volatileResources: VolatileResources) = AppResources(application, volatileResources)

    /**
     * Returns AppPrefs' own instance, so injections share it without a scope.
     */
    @Provides
    fun provideAppPref(): AppPrefs = AppPrefs.instance()

    @Provides
    fun provideMoshiBuilder(): Moshi.Builder = Moshi.Builder().add(ModuleConfigurationParser())

    /**
     * Returns the cached helper while ContextHolder's context is unchanged. It reads
     * ContextHolder.instance, so that must be set first.
     */
    @Provides
    fun provideDatabaseHelper() = DatabaseHelper.getDatabaseHelper()

    @Provides
    fun provideNavigator(application: Application) = Navigator(application)

    @Provides
    fun provideUserPreferences() = UserPreferences()

    /** The holder is the instance from here on, so what is provided after it can use it. */
    @Provides
    fun provideContextHolder(application: Application): ContextHolder {
        // Builds its own VolatileResources rather than the provided one. Each call replaces
        // ContextHolder.instance with a new holder.
        val volatileResources = VolatileResources(application)
        return ContextHolder(application, AppResources(application, volatileResources), volatileResources)
            .also { ContextHolder.instance = it }
    }

    /**
     * Room opens "velrotor.db" lazily on first access; the singleton keeps one open database.
     */
    @Provides
    @Singleton
    fun provideRoomDatabase(application: Application): VelrotorDatabase =
        Room.databaseBuilder(application, VelrotorDatabase::class.java, "velrotor.db").build()

    @Provides
    fun provideAudioPreferences(application: Application) = AudioPreferences(application)

    /**
     * Storage's own instance, shared without a scope.
     */
    @Provides
    fun provideStorage(): Storage = Storage.getInstance()
}

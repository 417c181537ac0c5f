/*
 * Builds AudioFileCleanupWorker instances from the two per-job arguments plus a download tracker
 * and an audio repository taken from providers.
 */
package com.velrotor.reader.base.audio;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.velrotor.reader.base.audio.download.AudioDownloadTracker;

import javax.inject.Provider;

public final class AudioFileCleanupWorker_Factory {
  private final Provider<AudioDownloadTracker> audioDownloadTrackerProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  public AudioFileCleanupWorker_Factory(
      Provider<AudioDownloadTracker> audioDownloadTrackerProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    this.audioDownloadTrackerProvider = audioDownloadTrackerProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
  }

  /**
   * Asks both providers for a value on every call, so whether workers share a tracker or
   * repository depends on how each provider is scoped. The context and parameters pass straight
   * through unchanged.
   */
  public AudioFileCleanupWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, audioDownloadTrackerProvider.get(), audioRepositoryProvider.get());
  }

  public static AudioFileCleanupWorker_Factory create(
      Provider<AudioDownloadTracker> audioDownloadTrackerProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    return new AudioFileCleanupWorker_Factory(audioDownloadTrackerProvider, audioRepositoryProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold all four values.
   */
  public static AudioFileCleanupWorker newInstance(Context appContext,
      WorkerParameters workerParams, AudioDownloadTracker audioDownloadTracker,
      AudioRepository audioRepository) {
    return new AudioFileCleanupWorker(appContext, workerParams, audioDownloadTracker, audioRepository);
  }
}

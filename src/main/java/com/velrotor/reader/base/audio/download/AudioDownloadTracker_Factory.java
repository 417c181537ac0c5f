/*
 * Builds AudioDownloadTracker objects around an ExoPlayer DownloadManager taken from a provider.
 */
package com.velrotor.reader.base.audio.download;

import com.google.android.exoplayer2.offline.DownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioDownloadTracker_Factory implements Factory<AudioDownloadTracker> {
  private final Provider<DownloadManager> audioDownloadManagerProvider;

  public AudioDownloadTracker_Factory(
      Provider<DownloadManager> audioDownloadManagerProvider) {
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
  }

  @Override
  public AudioDownloadTracker get() {
    // Resolves the download manager on each call, so each tracker receives whatever instance the
    // provider returns at that moment.
    return newInstance(audioDownloadManagerProvider.get());
  }

  public static AudioDownloadTracker_Factory create(
      Provider<DownloadManager> audioDownloadManagerProvider) {
    return new AudioDownloadTracker_Factory(audioDownloadManagerProvider);
  }

  /**
   * Direct path for callers that already hold a DownloadManager.
   */
  public static AudioDownloadTracker newInstance(DownloadManager audioDownloadManager) {
    return new AudioDownloadTracker(audioDownloadManager);
  }
}

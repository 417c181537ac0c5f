/*
 * Static helpers that put the download manager, player helper and repository into an
 * AudioDownloadService through its Kotlin property setters, one method for each field.
 */
package com.velrotor.reader.base.audio.download;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.AudioRepository;

public final class AudioDownloadService_MembersInjector {
  /**
   * Must be called before the service is created, because DownloadService reads this manager
   * through getDownloadManager().
   */
  public static void injectAudioDownloadManager(AudioDownloadService instance, DownloadManager audioDownloadManager) {
    instance.setAudioDownloadManager(audioDownloadManager);
  }

  public static void injectAudioPlayerHelper(AudioDownloadService instance, AudioPlayerHelper audioPlayerHelper) {
    instance.setAudioPlayerHelper(audioPlayerHelper);
  }

  public static void injectAudioRepository(AudioDownloadService instance, AudioRepository audioRepository) {
    instance.setAudioRepository(audioRepository);
  }
}

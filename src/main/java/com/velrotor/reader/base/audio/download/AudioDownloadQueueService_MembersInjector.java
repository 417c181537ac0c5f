/*
 * Static helpers that put the database and the repository into an AudioDownloadQueueService
 * through its Kotlin property setters, one method for each injected field.
 */
package com.velrotor.reader.base.audio.download;

import com.velrotor.reader.base.database.VelrotorDatabase;
import com.velrotor.reader.base.audio.AudioRepository;

public final class AudioDownloadQueueService_MembersInjector {
  public static void injectVelrotorDatabase(AudioDownloadQueueService instance, VelrotorDatabase velrotorDatabase) {
    instance.setVelrotorDatabase(velrotorDatabase);
  }

  public static void injectAudioRepository(AudioDownloadQueueService instance, AudioRepository audioRepository) {
    instance.setAudioRepository(audioRepository);
  }
}

/*
 * Hands an AudioPlayerManager to a PodcastModule through its property setter, for the dependency
 * component to call.
 */
package com.velrotor.reader.audio.universe.module;

import com.velrotor.reader.base.audio.utils.AudioPlayerManager;

public final class PodcastModule_MembersInjector {
  public static void injectAudioPlayerManager(PodcastModule instance, AudioPlayerManager audioPlayerManager) {
    instance.setAudioPlayerManager(audioPlayerManager);
  }
}

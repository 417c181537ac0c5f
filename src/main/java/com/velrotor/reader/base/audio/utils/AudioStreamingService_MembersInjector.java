/*
 * Static helpers that put the player helper, navigator and repository into an
 * AudioStreamingService through its Kotlin property setters, one method for each injected field.
 */
package com.velrotor.reader.base.audio.utils;

import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.audio.AudioRepository;

public final class AudioStreamingService_MembersInjector {
  public static void injectAudioPlayerHelper(AudioStreamingService instance, AudioPlayerHelper audioPlayerHelper) {
    instance.setAudioPlayerHelper(audioPlayerHelper);
  }

  public static void injectNavigator(AudioStreamingService instance, Navigator navigator) {
    instance.setNavigator(navigator);
  }

  public static void injectAudioRepository(AudioStreamingService instance, AudioRepository audioRepository) {
    instance.setAudioRepository(audioRepository);
  }
}

/*
 * Sets AudioQueueFragment's two injected fields through their Kotlin property setters, for the
 * generated component to call when it injects the fragment.
 */
package com.velrotor.reader.audio.universe.queue;

import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.audio.AudioPlayerHelper;

public final class AudioQueueFragment_MembersInjector {
  public static void injectAudioRepository(AudioQueueFragment instance, AudioRepository audioRepository) {
    instance.setAudioRepository(audioRepository);
  }

  public static void injectAudioPlayerHelper(AudioQueueFragment instance, AudioPlayerHelper audioPlayerHelper) {
    instance.setAudioPlayerHelper(audioPlayerHelper);
  }
}

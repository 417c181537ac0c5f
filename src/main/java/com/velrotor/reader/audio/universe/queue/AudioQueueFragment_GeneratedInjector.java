/*
 * Entry point in the fragment component; Hilt_AudioQueueFragment casts its component to this
 * interface to inject the fragment.
 */
package com.velrotor.reader.audio.universe.queue;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AudioQueueFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AudioQueueFragment_GeneratedInjector {
  void injectAudioQueueFragment(AudioQueueFragment audioQueueFragment);
}

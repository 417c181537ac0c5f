/*
 * Fragment-component entry point through which Hilt fills AudioPlayerUIBottomSheet's injected
 * fields; Hilt_AudioPlayerUIBottomSheet.inject() casts the component to it.
 */
package com.velrotor.reader.base.audio.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AudioPlayerUIBottomSheet.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AudioPlayerUIBottomSheet_GeneratedInjector {
  void injectAudioPlayerUIBottomSheet(AudioPlayerUIBottomSheet audioPlayerUIBottomSheet);
}

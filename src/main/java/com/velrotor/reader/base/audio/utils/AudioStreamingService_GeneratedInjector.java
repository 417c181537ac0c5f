/*
 * Service-component entry point through which Hilt fills AudioStreamingService's injected fields;
 * Hilt_AudioStreamingService.inject() casts the component to it.
 */
package com.velrotor.reader.base.audio.utils;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AudioStreamingService.class)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface AudioStreamingService_GeneratedInjector {
  void injectAudioStreamingService(AudioStreamingService audioStreamingService);
}

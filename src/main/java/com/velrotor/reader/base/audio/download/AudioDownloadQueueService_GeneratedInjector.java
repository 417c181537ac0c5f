/*
 * Service-component entry point through which Hilt fills AudioDownloadQueueService's injected
 * fields; Hilt_AudioDownloadQueueService.inject() casts the component to it.
 */
package com.velrotor.reader.base.audio.download;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AudioDownloadQueueService.class)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface AudioDownloadQueueService_GeneratedInjector {
  void injectAudioDownloadQueueService(AudioDownloadQueueService audioDownloadQueueService);
}

/*
 * Hilt entry point in the singleton component through which an AutoDownloadReceiver instance has
 * its @Inject fields set.
 */
package com.velrotor.reader.base.network;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AutoDownloadReceiver.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AutoDownloadReceiver_GeneratedInjector {
  void injectAutoDownloadReceiver(AutoDownloadReceiver autoDownloadReceiver);
}

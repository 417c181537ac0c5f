/*
 * Base of AudioDownloadService that injects its fields in onCreate and passes the notification
 * settings on to ExoPlayer's DownloadService. The component manager is created on first use. The
 * injected flag makes injection happen only once.
 */
package com.velrotor.reader.base.audio.download;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AudioDownloadService extends com.google.android.exoplayer2.offline.DownloadService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private boolean injected = false;

  protected Hilt_AudioDownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval,
      String channelId, int channelNameResourceId, int channelDescriptionResourceId) {
    // Passes the notification id, update interval, channel id, and channel name and description
    // resources to DownloadService unchanged.
    super(foregroundNotificationId, foregroundNotificationUpdateInterval, channelId, channelNameResourceId, channelDescriptionResourceId);
  }

  @Override
  public void onCreate() {
    // Injection must come before super.onCreate, because DownloadService's onCreate calls
    // getDownloadManager(), which reads the lateinit audioDownloadManager.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) componentManager = new ServiceComponentManager(this);
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AudioDownloadService_GeneratedInjector) generatedComponent()).injectAudioDownloadService(UnsafeCasts.<AudioDownloadService>unsafeCast(this));
    }
  }
}

/*
 * Base of AudioDownloadQueueService that injects its fields in onCreate, before the platform's
 * onCreate. The component manager is created on first use. The injected flag keeps a second
 * inject() call from injecting again.
 */
package com.velrotor.reader.base.audio.download;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AudioDownloadQueueService extends android.app.Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection comes first, so the lateinit fields are set before onStartCommand can read them.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Created on first use; volatile makes the stored manager visible to other threads.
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
      ((AudioDownloadQueueService_GeneratedInjector) generatedComponent()).injectAudioDownloadQueueService(UnsafeCasts.<AudioDownloadQueueService>unsafeCast(this));
    }
  }
}

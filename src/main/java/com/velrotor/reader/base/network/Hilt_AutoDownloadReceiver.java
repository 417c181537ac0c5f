/*
 * Base of AutoDownloadReceiver that injects its fields, from the component reached through the
 * received context, on the first onReceive. Later calls on the same instance skip this, so a
 * subclass has its fields only after calling super.onReceive.
 */
package com.velrotor.reader.base.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AutoDownloadReceiver extends BroadcastReceiver {
  private boolean injected = false;

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      injected = true;
      ((AutoDownloadReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectAutoDownloadReceiver(UnsafeCasts.<AutoDownloadReceiver>unsafeCast(this));
    }
  }
}

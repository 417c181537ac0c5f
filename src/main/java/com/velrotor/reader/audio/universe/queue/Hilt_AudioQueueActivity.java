/*
 * Base for AudioQueueActivity that injects its members through Hilt once, before
 * BaseKtActivity.onCreate. It casts itself to GeneratedComponentManagerHolder and passes itself to
 * the component's AudioQueueActivity_GeneratedInjector.
 */
package com.velrotor.reader.audio.universe.queue;

import android.os.Bundle;

import com.velrotor.reader.base.BaseKtActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AudioQueueActivity extends BaseKtActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Flipped first, so later calls to inject skip injection even if this one throws.
      injected = true;
      ((AudioQueueActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectAudioQueueActivity((AudioQueueActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

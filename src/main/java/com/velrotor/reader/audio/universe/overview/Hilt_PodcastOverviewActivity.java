/*
 * Base for PodcastOverviewActivity that runs Hilt member injection once. It asks the activity's
 * component for its PodcastOverviewActivity_GeneratedInjector and passes itself in.
 */
package com.velrotor.reader.audio.universe.overview;

import android.os.Bundle;

import com.velrotor.reader.base.BaseKtActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PodcastOverviewActivity extends BaseKtActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate so that injected members exist while BaseKtActivity's onCreate
    // runs.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so any later call to inject does nothing, even when this injection
      // throws.
      injected = true;
      ((PodcastOverviewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectPodcastOverviewActivity((PodcastOverviewActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

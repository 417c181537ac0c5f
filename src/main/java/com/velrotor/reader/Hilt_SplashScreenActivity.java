/*
 * Base for SplashScreenActivity that injects its fields a single time, before the superclass
 * onCreate runs, via the SplashScreenActivity injector from the generated component.
 */
package com.velrotor.reader;

import android.os.Bundle;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SplashScreenActivity extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate so the injected fields exist while the superclass's onCreate
    // executes.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    // Makes inject idempotent, so repeated calls skip the component lookup.
    if (!injected) {
      injected = true;
      ((SplashScreenActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSplashScreenActivity(UnsafeCasts.<SplashScreenActivity>unsafeCast(this));
    }
  }
}

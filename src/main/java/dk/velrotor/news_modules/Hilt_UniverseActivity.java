/*
 * Injects UniverseActivity's dependencies before BaseKtActivity.onCreate runs, so code reached
 * from the superclass already sees them. The injected flag makes every call to inject() after the
 * first one do nothing.
 */
package dk.velrotor.news_modules;

import android.os.Bundle;

import com.velrotor.reader.base.BaseKtActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UniverseActivity extends BaseKtActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injection call, so if injection throws, a later call will not retry it.
      injected = true;
      ((UniverseActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUniverseActivity(((UniverseActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}

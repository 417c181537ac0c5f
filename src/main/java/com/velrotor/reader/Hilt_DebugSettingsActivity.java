/*
 * Base for DebugSettingsActivity that injects its fields once, before the superclass onCreate
 * runs, through the injector obtained from this activity's generated component.
 */
package com.velrotor.reader;

import android.os.Bundle;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DebugSettingsActivity extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so the fields are already set for anything that runs
    // inside the superclass's onCreate.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    // The flag turns any repeat call of inject into a no-op.
    if (!injected) {
      injected = true;
      ((DebugSettingsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDebugSettingsActivity(UnsafeCasts.<DebugSettingsActivity>unsafeCast(this));
    }
  }
}

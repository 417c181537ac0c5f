/*
 * Base for SpreadActivity that injects its fields once, before the superclass onCreate, by asking
 * the generated component for its SpreadActivity injector.
 */
package com.velrotor.reader;

import android.os.Bundle;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SpreadActivity extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Fields are filled before super.onCreate, so the superclass's onCreate can already use them.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    // Once set, later calls to inject return without injecting again.
    if (!injected) {
      injected = true;
      ((SpreadActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSpreadActivity(UnsafeCasts.<SpreadActivity>unsafeCast(this));
    }
  }
}

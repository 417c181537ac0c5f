/*
 * Base for DynamicActivity that injects its fields once, ahead of the superclass onCreate, using
 * the DynamicActivity injector obtained from the generated component.
 */
package com.velrotor.reader;

import android.os.Bundle;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_DynamicActivity extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Fields are set before super.onCreate, so code running in the superclass's onCreate already
    // sees them.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    // Guards against injecting twice if inject is called again.
    if (!injected) {
      injected = true;
      ((DynamicActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDynamicActivity(UnsafeCasts.<DynamicActivity>unsafeCast(this));
    }
  }
}

/*
 * Base for LoginBuyActivity that fills its injected fields at the start of onCreate. It fetches
 * the component through the holder cast and hands this to the LoginBuyActivity injector.
 */
package com.velrotor.reader.ui;

import android.os.Bundle;

import com.velrotor.reader.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_LoginBuyActivity extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle bundle) {
    // Injection comes before super.onCreate, so every injected field is set by the time the base
    // onCreate runs.
    inject();
    super.onCreate(bundle);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoginBuyActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<LoginBuyActivity>unsafeCast(this)).generatedComponent()).injectLoginBuyActivity(UnsafeCasts.<LoginBuyActivity>unsafeCast(this));
    }
  }
}

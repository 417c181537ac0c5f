/*
 * Base for WebActivity that injects its fields on the first onCreate. It obtains the component
 * through the holder cast and calls the WebActivity injector with this.
 */
package com.velrotor.reader.ui;

import android.os.Bundle;

import com.velrotor.reader.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_WebActivity extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle bundle) {
    inject();
    super.onCreate(bundle);
  }

  @Override
  protected void inject() {
    // The first call flips the flag, so later calls do nothing.
    if (!injected) {
      injected = true;
      ((WebActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<WebActivity>unsafeCast(this)).generatedComponent()).injectWebActivity(UnsafeCasts.<WebActivity>unsafeCast(this));
    }
  }
}

/*
 * Base for PagesOverviewActivity that injects its fields once, ahead of BaseActivity.onCreate. It
 * reaches the component by casting itself to the holder and then calls the PagesOverviewActivity
 * injector.
 */
package com.velrotor.reader.ui;

import android.os.Bundle;

import com.velrotor.reader.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_PagesOverviewActivity extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle bundle) {
    inject();
    super.onCreate(bundle);
  }

  @Override
  protected void inject() {
    // Guards against a second injection when inject is called again after onCreate.
    if (!injected) {
      injected = true;
      ((PagesOverviewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<PagesOverviewActivity>unsafeCast(this)).generatedComponent()).injectPagesOverviewActivity(UnsafeCasts.<PagesOverviewActivity>unsafeCast(this));
    }
  }
}

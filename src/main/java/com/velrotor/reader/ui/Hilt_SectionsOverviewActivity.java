/*
 * Base for SectionsOverviewActivity that injects dependencies first thing in onCreate. The
 * component comes from the holder cast, and its SectionsOverviewActivity injector fills the fields
 * of this.
 */
package com.velrotor.reader.ui;

import android.os.Bundle;

import com.velrotor.reader.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SectionsOverviewActivity extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle bundle) {
    // Runs before the superclass onCreate so that code there already sees injected fields.
    inject();
    super.onCreate(bundle);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SectionsOverviewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<SectionsOverviewActivity>unsafeCast(this)).generatedComponent()).injectSectionsOverviewActivity(UnsafeCasts.<SectionsOverviewActivity>unsafeCast(this));
    }
  }
}

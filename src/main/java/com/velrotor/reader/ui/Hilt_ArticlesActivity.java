/*
 * Base for ArticlesActivity that runs field injection before BaseActivity.onCreate. It casts
 * itself to the component holder, takes its component and calls the ArticlesActivity injector.
 */
package com.velrotor.reader.ui;

import android.os.Bundle;

import com.velrotor.reader.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ArticlesActivity extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle bundle) {
    inject();
    super.onCreate(bundle);
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so repeated inject calls inject only once.
    if (!injected) {
      injected = true;
      ((ArticlesActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<ArticlesActivity>unsafeCast(this)).generatedComponent()).injectArticlesActivity(UnsafeCasts.<ArticlesActivity>unsafeCast(this));
    }
  }
}

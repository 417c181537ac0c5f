/*
 * Base for ImageGalleryActivity that injects its fields once, before the superclass onCreate runs,
 * through the ImageGalleryActivity injector taken from the generated component.
 */
package com.velrotor.reader;

import android.os.Bundle;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ImageGalleryActivity extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injecting before super.onCreate means the superclass's onCreate already finds the fields
    // set.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    // Set before the injector call, so any later call to inject does nothing.
    if (!injected) {
      injected = true;
      ((ImageGalleryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectImageGalleryActivity(UnsafeCasts.<ImageGalleryActivity>unsafeCast(this));
    }
  }
}

/*
 * Entry point in the activity component that injects BaseKtActivity; its inject() casts the
 * component to this interface.
 */
package com.velrotor.reader.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BaseKtActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseKtActivity_GeneratedInjector {
  void injectBaseKtActivity(BaseKtActivity baseKtActivity);
}

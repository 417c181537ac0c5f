/*
 * Hilt entry point in the fragment component through which SubscriptionFragment receives its
 * lateinit @Inject properties.
 */
package com.velrotor.reader.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SubscriptionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubscriptionFragment_GeneratedInjector {
  void injectSubscriptionFragment(SubscriptionFragment subscriptionFragment);
}

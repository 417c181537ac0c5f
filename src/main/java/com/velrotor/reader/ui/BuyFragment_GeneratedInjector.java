/*
 * Entry point in the fragment component. Hilt_BuyFragment casts its component to this type and
 * passes itself to injectBuyFragment to fill its fields.
 */
package com.velrotor.reader.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BuyFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BuyFragment_GeneratedInjector {
  void injectBuyFragment(BuyFragment buyFragment);
}

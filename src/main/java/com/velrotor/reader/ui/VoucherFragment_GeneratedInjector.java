/*
 * Hilt entry point in the fragment component through which VoucherFragment receives its lateinit
 * @Inject properties.
 */
package com.velrotor.reader.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = VoucherFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VoucherFragment_GeneratedInjector {
  void injectVoucherFragment(VoucherFragment voucherFragment);
}

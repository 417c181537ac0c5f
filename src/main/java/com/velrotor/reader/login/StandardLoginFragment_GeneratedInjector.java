/*
 * Entry point in the fragment component. The base fragment casts its component to this type and
 * calls the method to fill the fragment's userPrefs.
 */
package com.velrotor.reader.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = StandardLoginFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StandardLoginFragment_GeneratedInjector {
  void injectStandardLoginFragment(StandardLoginFragment standardLoginFragment);
}

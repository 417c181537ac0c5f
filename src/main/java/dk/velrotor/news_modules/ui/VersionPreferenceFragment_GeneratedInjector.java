/*
 * This entry point is installed in FragmentComponent and tied to VersionPreferenceFragment.
 * Hilt_VersionPreferenceFragment casts the fragment's component to it and calls
 * injectVersionPreferenceFragment.
 */
package dk.velrotor.news_modules.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = VersionPreferenceFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VersionPreferenceFragment_GeneratedInjector {
  void injectVersionPreferenceFragment(VersionPreferenceFragment versionPreferenceFragment);
}

/*
 * This entry point is installed in FragmentComponent for SettingsTabBarFragment.
 * Hilt_SettingsTabBarFragment casts the fragment's component to this type and calls
 * injectSettingsTabBarFragment.
 */
package dk.velrotor.news_modules.ui.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SettingsTabBarFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SettingsTabBarFragment_GeneratedInjector {
  void injectSettingsTabBarFragment(SettingsTabBarFragment settingsTabBarFragment);
}

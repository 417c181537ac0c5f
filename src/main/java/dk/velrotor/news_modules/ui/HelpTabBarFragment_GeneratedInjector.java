/*
 * This entry point is installed in FragmentComponent for HelpTabBarFragment.
 * Hilt_HelpTabBarFragment casts its component to this type and calls the method to set the
 * fragment's fields.
 */
package dk.velrotor.news_modules.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HelpTabBarFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HelpTabBarFragment_GeneratedInjector {
  void injectHelpTabBarFragment(HelpTabBarFragment helpTabBarFragment);
}

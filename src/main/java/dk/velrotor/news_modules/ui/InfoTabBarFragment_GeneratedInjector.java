/*
 * This entry point is installed in FragmentComponent for InfoTabBarFragment.
 * Hilt_InfoTabBarFragment casts the component to it to inject the fragment's fields.
 */
package dk.velrotor.news_modules.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = InfoTabBarFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InfoTabBarFragment_GeneratedInjector {
  void injectInfoTabBarFragment(InfoTabBarFragment infoTabBarFragment);
}

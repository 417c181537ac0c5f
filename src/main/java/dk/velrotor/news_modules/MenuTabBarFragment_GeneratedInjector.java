/*
 * Entry point installed in the fragment component. Hilt_MenuTabBarFragment casts the component to
 * it and calls its one method to inject the fragment.
 */
package dk.velrotor.news_modules;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MenuTabBarFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MenuTabBarFragment_GeneratedInjector {
  void injectMenuTabBarFragment(MenuTabBarFragment menuTabBarFragment);
}

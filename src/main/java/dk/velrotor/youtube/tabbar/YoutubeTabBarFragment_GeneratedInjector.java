/*
 * This entry point is installed in FragmentComponent for YoutubeTabBarFragment.
 * Hilt_YoutubeTabBarFragment casts the fragment's component to this type and calls
 * injectYoutubeTabBarFragment.
 */
package dk.velrotor.youtube.tabbar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = YoutubeTabBarFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface YoutubeTabBarFragment_GeneratedInjector {
  void injectYoutubeTabBarFragment(YoutubeTabBarFragment youtubeTabBarFragment);
}

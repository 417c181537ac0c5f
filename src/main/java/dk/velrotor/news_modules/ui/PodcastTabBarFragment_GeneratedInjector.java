/*
 * This entry point is installed in FragmentComponent for PodcastTabBarFragment.
 * Hilt_PodcastTabBarFragment casts the fragment component to this type and calls
 * injectPodcastTabBarFragment.
 */
package dk.velrotor.news_modules.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PodcastTabBarFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PodcastTabBarFragment_GeneratedInjector {
  void injectPodcastTabBarFragment(PodcastTabBarFragment podcastTabBarFragment);
}

/*
 * Static helpers that write one dependency each into a PodcastTabBarFragment through its setters.
 * One sets the navigator and the other sets the app resources.
 */
package dk.velrotor.news_modules.ui;

import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.AppResources;

/**
 * No instance is ever needed, since both methods are static.
 */
public final class PodcastTabBarFragment_MembersInjector {
  public static void injectNavigator(PodcastTabBarFragment instance, Navigator navigator) {
    instance.setNavigator(navigator);
  }

  public static void injectAppResources(PodcastTabBarFragment instance, AppResources appResources) {
    instance.setAppResources(appResources);
  }
}

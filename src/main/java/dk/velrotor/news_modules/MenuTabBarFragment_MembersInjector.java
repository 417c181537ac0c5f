/*
 * Static setters that assign a TabBarItemFactory, AppResources and an AuthenticateManager straight
 * into a MenuTabBarFragment's fields. Each writes one field, so they can run in any order.
 */
package dk.velrotor.news_modules;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.modules.factory.TabBarItemFactory;

public final class MenuTabBarFragment_MembersInjector {
  public static void injectTabbarItemFactory(MenuTabBarFragment instance, TabBarItemFactory tabbarItemFactory) {
    instance.tabbarItemFactory = tabbarItemFactory;
  }

  public static void injectAppResources(MenuTabBarFragment instance, AppResources appResources) {
    instance.appResources = appResources;
  }

  public static void injectAuthenticateManager(MenuTabBarFragment instance, AuthenticateManager authenticateManager) {
    instance.authenticateManager = authenticateManager;
  }
}

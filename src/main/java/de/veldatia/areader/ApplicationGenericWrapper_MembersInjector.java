/*
 * Static setters that write straight into the application's package-visible fields. They must run
 * before the application reads tabBarItemFactory or supportTabbaritem, which holds because
 * injection in Hilt_ApplicationGenericWrapper.onCreate precedes super.onCreate.
 */
package de.veldatia.areader;

import com.velrotor.reader.base.modules.factory.TabBarItemFactory;

import javax.inject.Provider;

/**
 * Sets ApplicationGenericWrapper's own injected fields.
 */
public final class ApplicationGenericWrapper_MembersInjector {
  public static void injectTabBarItemFactory(ApplicationGenericWrapper instance, TabBarItemFactory tabBarItemFactory) {
    instance.tabBarItemFactory = tabBarItemFactory;
  }

  /**
   * A Provider is stored, not an instance, so the item is obtained only when the application calls
   * get() on it.
   */
  public static void injectSupportTabbaritem(ApplicationGenericWrapper instance, Provider<CSsupportShareTabbaritem> supportTabbaritem) {
    instance.supportTabbaritem = supportTabbaritem;
  }
}

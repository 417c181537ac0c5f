/*
 * Fills the connectivityManager field of an InfoTabBarFragment. create or the constructor stores a
 * Provider, and injectMembers resolves it once per call and delegates to
 * injectConnectivityManager.
 */
package dk.velrotor.news_modules.ui;

import com.velrotor.reader.base.utils.ConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoTabBarFragment_MembersInjector implements MembersInjector<InfoTabBarFragment> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public InfoTabBarFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static MembersInjector<InfoTabBarFragment> create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new InfoTabBarFragment_MembersInjector(connectivityManagerProvider);
  }

  @Override
  public void injectMembers(InfoTabBarFragment instance) {
    injectConnectivityManager(instance, connectivityManagerProvider.get());
  }

  /**
   * Public and static so other wiring code can assign a manager it has already resolved, skipping
   * the provider. The field is written exactly as given, null included.
   */
  public static void injectConnectivityManager(InfoTabBarFragment instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }
}

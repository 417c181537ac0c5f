/*
 * Sets the ConnectivityManager field of a HelpTabBarFragment. The constructor keeps a Provider,
 * and injectMembers pulls one value from it on each call and hands that value to the static
 * setter.
 */
package dk.velrotor.news_modules.ui;

import com.velrotor.reader.base.utils.ConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpTabBarFragment_MembersInjector implements MembersInjector<HelpTabBarFragment> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public HelpTabBarFragment_MembersInjector(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static MembersInjector<HelpTabBarFragment> create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new HelpTabBarFragment_MembersInjector(connectivityManagerProvider);
  }

  @Override
  public void injectMembers(HelpTabBarFragment instance) {
    // A new get() runs for each injected fragment, so whether fragments share one manager depends
    // on how the provider is scoped.
    injectConnectivityManager(instance, connectivityManagerProvider.get());
  }

  public static void injectConnectivityManager(HelpTabBarFragment instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }
}

/*
 * create wraps a Navigator provider. Each get asks that provider and builds a new LiveFeedModule,
 * so the factory itself caches nothing. authenticateManager is not a constructor argument;
 * LiveFeedModule_MembersInjector sets it afterwards.
 */
package dk.velrotor.live_feed;

import com.velrotor.reader.base.navigator.Navigator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LiveFeedModule_Factory implements Factory<LiveFeedModule> {
  private final Provider<Navigator> navigatorProvider;

  public LiveFeedModule_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public LiveFeedModule get() {
    return newInstance(navigatorProvider.get());
  }

  public static LiveFeedModule_Factory create(Provider<Navigator> navigatorProvider) {
    return new LiveFeedModule_Factory(navigatorProvider);
  }

  public static LiveFeedModule newInstance(Navigator navigator) {
    return new LiveFeedModule(navigator);
  }
}

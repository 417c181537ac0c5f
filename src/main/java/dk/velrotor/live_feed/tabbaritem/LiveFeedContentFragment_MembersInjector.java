/*
 * Static setters that write an AuthenticateManager and a Navigator straight into a
 * LiveFeedContentFragment's fields, so those fields cannot be private. The private constructor
 * leaves only the static methods.
 */
package dk.velrotor.live_feed.tabbaritem;

import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.navigator.Navigator;

public final class LiveFeedContentFragment_MembersInjector {
  private LiveFeedContentFragment_MembersInjector() {
  }

  public static void injectAuthenticateManager(LiveFeedContentFragment instance, AuthenticateManager authenticateManager) {
    instance.authenticateManager = authenticateManager;
  }

  public static void injectNavigator(LiveFeedContentFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

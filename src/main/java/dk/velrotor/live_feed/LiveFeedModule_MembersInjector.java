/*
 * The private constructor leaves only the static setter, which assigns authenticateManager on an
 * existing LiveFeedModule.
 */
package dk.velrotor.live_feed;

import com.velrotor.reader.base.authenticate.AuthenticateManager;

public final class LiveFeedModule_MembersInjector {
  private LiveFeedModule_MembersInjector() {
  }

  public static void injectAuthenticateManager(LiveFeedModule instance, AuthenticateManager authenticateManager) {
    instance.authenticateManager = authenticateManager;
  }
}

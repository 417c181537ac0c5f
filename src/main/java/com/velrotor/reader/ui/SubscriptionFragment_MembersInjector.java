/*
 * Sets SubscriptionFragment's two injected properties through their Kotlin setters, one static
 * method per property, so each can be set independently of the other.
 */
package com.velrotor.reader.ui;

import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.preferences.UserPreferences;

public final class SubscriptionFragment_MembersInjector {
  public static void injectAuthenticateManager(SubscriptionFragment instance,
      AuthenticateManager authenticateManager) {
    instance.setAuthenticateManager(authenticateManager);
  }

  public static void injectUserPrefs(SubscriptionFragment instance, UserPreferences userPrefs) {
    instance.setUserPrefs(userPrefs);
  }
}

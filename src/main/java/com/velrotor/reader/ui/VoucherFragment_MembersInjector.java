/*
 * Sets VoucherFragment's two injected properties through their Kotlin setters, one static method
 * per property, so each can be set independently of the other.
 */
package com.velrotor.reader.ui;

import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.preferences.UserPreferences;

public final class VoucherFragment_MembersInjector {
  public static void injectAuthenticateManager(VoucherFragment instance,
      AuthenticateManager authenticateManager) {
    instance.setAuthenticateManager(authenticateManager);
  }

  public static void injectUserPrefs(VoucherFragment instance, UserPreferences userPrefs) {
    instance.setUserPrefs(userPrefs);
  }
}

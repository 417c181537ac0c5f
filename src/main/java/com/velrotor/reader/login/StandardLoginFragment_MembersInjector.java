/*
 * Sets the fragment's userPrefs through the property's setter.
 */
package com.velrotor.reader.login;

import com.velrotor.reader.base.preferences.UserPreferences;

public final class StandardLoginFragment_MembersInjector {
  public static void injectUserPrefs(StandardLoginFragment instance, UserPreferences userPrefs) {
    instance.setUserPrefs(userPrefs);
  }
}

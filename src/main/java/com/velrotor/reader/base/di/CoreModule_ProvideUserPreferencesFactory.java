/*
 * Returns the module's user preferences; the provider takes no arguments.
 */
package com.velrotor.reader.base.di;

import com.velrotor.reader.base.preferences.UserPreferences;
import dagger.internal.Preconditions;

/** Calls {@link CoreModule#provideUserPreferences}; the component uses the static form. */
public final class CoreModule_ProvideUserPreferencesFactory {
  public static UserPreferences provideUserPreferences(CoreModule instance) {
    // A null result throws a NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(instance.provideUserPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

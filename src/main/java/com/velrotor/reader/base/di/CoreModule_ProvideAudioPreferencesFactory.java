/*
 * Runs the module's audio-preferences provider with the application and returns the preferences it
 * builds.
 */
package com.velrotor.reader.base.di;

import android.app.Application;
import com.velrotor.reader.base.preferences.AudioPreferences;
import dagger.internal.Preconditions;

/** Calls {@link CoreModule#provideAudioPreferences}; the component uses the static form. */
public final class CoreModule_ProvideAudioPreferencesFactory {
  public static AudioPreferences provideAudioPreferences(CoreModule instance, Application application) {
    // checkNotNull throws a NullPointerException with this message when the provider returns null,
    // so callers never receive null.
    return Preconditions.checkNotNull(instance.provideAudioPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

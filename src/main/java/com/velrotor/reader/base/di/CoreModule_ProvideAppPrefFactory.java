package com.velrotor.reader.base.di;

import com.velrotor.reader.base.preferences.AppPrefs;
import dagger.internal.Preconditions;

/** Calls {@link CoreModule#provideAppPref}; the component uses the static form. */
public final class CoreModule_ProvideAppPrefFactory {
  public static AppPrefs provideAppPref(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideAppPref(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds AppResources through CoreModule.provideAppResources for callers that use the static form.
 */
package com.velrotor.reader.base.di;

import android.app.Application;
import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.utils.VolatileResources;
import dagger.internal.Preconditions;

/** Calls {@link CoreModule#provideAppResources}; the component uses the static form. */
public final class CoreModule_ProvideAppResourcesFactory {
  public static AppResources provideAppResources(CoreModule instance, Application application, VolatileResources volatileResources) {
    // Throws NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(instance.provideAppResources(application, volatileResources), "Cannot return null from a non-@Nullable @Provides method");
  }
}

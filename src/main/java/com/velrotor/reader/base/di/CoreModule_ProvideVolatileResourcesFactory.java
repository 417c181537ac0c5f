/*
 * Runs the module's volatile-resources provider with the application and returns what it builds.
 */
package com.velrotor.reader.base.di;

import android.app.Application;
import com.velrotor.reader.base.utils.VolatileResources;
import dagger.internal.Preconditions;

/** Calls {@link CoreModule#provideVolatileResources}; the component uses the static form. */
public final class CoreModule_ProvideVolatileResourcesFactory {
  public static VolatileResources provideVolatileResources(CoreModule instance, Application application) {
    // checkNotNull throws a NullPointerException carrying this message when the provider gives
    // null.
    return Preconditions.checkNotNull(instance.provideVolatileResources(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Runs the module's context-holder provider with the application and returns the holder it builds.
 */
package com.velrotor.reader.base.di;

import android.app.Application;
import com.velrotor.reader.base.ContextHolder;
import dagger.internal.Preconditions;

/** Calls {@link CoreModule#provideContextHolder}; the component uses the static form. */
public final class CoreModule_ProvideContextHolderFactory {
  public static ContextHolder provideContextHolder(CoreModule instance, Application application) {
    // A null from the provider becomes a NullPointerException carrying this message instead of a
    // null result.
    return Preconditions.checkNotNull(instance.provideContextHolder(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

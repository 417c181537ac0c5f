/*
 * Returns the module's database helper; the module instance is the only input.
 */
package com.velrotor.reader.base.di;

import com.velrotor.reader.base.database.DatabaseHelper;
import dagger.internal.Preconditions;

/** Calls {@link CoreModule#provideDatabaseHelper}; the component uses the static form. */
public final class CoreModule_ProvideDatabaseHelperFactory {
  public static DatabaseHelper provideDatabaseHelper(CoreModule instance) {
    // Throws a NullPointerException with this message if provideDatabaseHelper returns null.
    return Preconditions.checkNotNull(instance.provideDatabaseHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

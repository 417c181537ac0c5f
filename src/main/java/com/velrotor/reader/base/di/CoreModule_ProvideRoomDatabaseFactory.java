/*
 * Runs the module's Room database provider with the application and returns the database.
 */
package com.velrotor.reader.base.di;

import android.app.Application;
import com.velrotor.reader.base.database.VelrotorDatabase;
import dagger.internal.Preconditions;

/** Calls {@link CoreModule#provideRoomDatabase}; the component uses the static form. */
public final class CoreModule_ProvideRoomDatabaseFactory {
  public static VelrotorDatabase provideRoomDatabase(CoreModule instance, Application application) {
    // checkNotNull turns a null from provideRoomDatabase into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideRoomDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Runs the module's navigator provider with the application and returns the navigator.
 */
package com.velrotor.reader.base.di;

import android.app.Application;
import com.velrotor.reader.base.navigator.Navigator;
import dagger.internal.Preconditions;

/** Calls {@link CoreModule#provideNavigator}; the component uses the static form. */
public final class CoreModule_ProvideNavigatorFactory {
  public static Navigator provideNavigator(CoreModule instance, Application application) {
    // If the provider returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNavigator(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

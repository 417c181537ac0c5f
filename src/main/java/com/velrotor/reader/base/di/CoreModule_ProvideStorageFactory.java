package com.velrotor.reader.base.di;

import com.velrotor.reader.base.utils.storage.Storage;
import dagger.internal.Preconditions;

/** Calls {@link CoreModule#provideStorage}; the component uses the static form. */
public final class CoreModule_ProvideStorageFactory {
  public static Storage provideStorage(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

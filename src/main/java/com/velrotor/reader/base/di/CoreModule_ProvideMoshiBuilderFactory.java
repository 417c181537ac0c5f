package com.velrotor.reader.base.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;

/** Calls {@link CoreModule#provideMoshiBuilder}; the component uses the static form. */
public final class CoreModule_ProvideMoshiBuilderFactory {
  public static Moshi.Builder provideMoshiBuilder(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideMoshiBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

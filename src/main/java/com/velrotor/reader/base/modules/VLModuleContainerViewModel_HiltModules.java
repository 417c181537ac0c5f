/*
 * Registers VLModuleContainerViewModel under its fully qualified class name. BindsModule puts it
 * into a ViewModel map keyed by that string, and KeyModule adds the same string into a set.
 */
package com.velrotor.reader.base.modules;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VLModuleContainerViewModel_HiltModules {
  private VLModuleContainerViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.velrotor.reader.base.modules.VLModuleContainerViewModel")
    public abstract ViewModel binds(VLModuleContainerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the StringKey on BindsModule.binds, so that the set entry and the map
      // key match.
      return "com.velrotor.reader.base.modules.VLModuleContainerViewModel";
    }
  }
}

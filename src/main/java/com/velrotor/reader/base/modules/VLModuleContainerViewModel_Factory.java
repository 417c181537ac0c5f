/*
 * Builds a VLModuleContainerViewModel for Dagger. get() takes a VLModuleFactory from its provider
 * and passes it to the constructor, then sets the appResources field through
 * VLModuleContainerViewModel_MembersInjector. Both providers are queried again on every get()
 * call.
 */
package com.velrotor.reader.base.modules;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.modules.factory.VLModuleFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VLModuleContainerViewModel_Factory implements Factory<VLModuleContainerViewModel> {
  private final Provider<VLModuleFactory> moduleFactoryProvider;

  private final Provider<AppResources> appResourcesProvider;

  public VLModuleContainerViewModel_Factory(Provider<VLModuleFactory> moduleFactoryProvider,
      Provider<AppResources> appResourcesProvider) {
    this.moduleFactoryProvider = moduleFactoryProvider;
    this.appResourcesProvider = appResourcesProvider;
  }

  @Override
  public VLModuleContainerViewModel get() {
    // The constructor runs before appResources is assigned on the next line, so code in the
    // constructor sees that field unset.
    VLModuleContainerViewModel instance = newInstance(moduleFactoryProvider.get());
    VLModuleContainerViewModel_MembersInjector.injectAppResources(instance, appResourcesProvider.get());
    return instance;
  }

  public static VLModuleContainerViewModel_Factory create(
      Provider<VLModuleFactory> moduleFactoryProvider, Provider<AppResources> appResourcesProvider) {
    return new VLModuleContainerViewModel_Factory(moduleFactoryProvider, appResourcesProvider);
  }

  /**
   * Builds without field injection, so anyone calling this alone must set appResources afterward.
   */
  public static VLModuleContainerViewModel newInstance(VLModuleFactory moduleFactory) {
    return new VLModuleContainerViewModel(moduleFactory);
  }
}

/*
 * Assigns the appResources field on a VLModuleContainerViewModel that already exists.
 * injectMembers reads the provider, while the static injectAppResources takes a ready value and is
 * what the view model factory calls.
 */
package com.velrotor.reader.base.modules;

import com.velrotor.reader.base.AppResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VLModuleContainerViewModel_MembersInjector implements MembersInjector<VLModuleContainerViewModel> {
  private final Provider<AppResources> appResourcesProvider;

  public VLModuleContainerViewModel_MembersInjector(Provider<AppResources> appResourcesProvider) {
    this.appResourcesProvider = appResourcesProvider;
  }

  public static MembersInjector<VLModuleContainerViewModel> create(
      Provider<AppResources> appResourcesProvider) {
    return new VLModuleContainerViewModel_MembersInjector(appResourcesProvider);
  }

  @Override
  public void injectMembers(VLModuleContainerViewModel instance) {
    injectAppResources(instance, appResourcesProvider.get());
  }

  public static void injectAppResources(VLModuleContainerViewModel instance,
      AppResources appResources) {
    // This writes the field directly, so appResources must stay accessible from this package.
    instance.appResources = appResources;
  }
}

/*
 * Dagger Factory for Consent3SharedViewModel_AssistedFactory: it stores the AppResources provider
 * and hands it, unresolved, to each assisted factory it builds.
 */
package com.velrotor.reader.ui.tracking.consent;

import com.velrotor.reader.base.AppResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Consent3SharedViewModel_AssistedFactory_Factory implements Factory<Consent3SharedViewModel_AssistedFactory> {
  private final Provider<AppResources> appResourcesProvider;

  public Consent3SharedViewModel_AssistedFactory_Factory(Provider<AppResources> appResourcesProvider) {
    this.appResourcesProvider = appResourcesProvider;
  }

  @Override
  public Consent3SharedViewModel_AssistedFactory get() {
    // Each call builds a new assisted factory, and nothing here keeps an earlier one.
    return newInstance(appResourcesProvider);
  }

  /**
   * create wraps a provider in this Factory, while newInstance skips it and builds the assisted
   * factory directly.
   */
  public static Consent3SharedViewModel_AssistedFactory_Factory create(Provider<AppResources> appResourcesProvider) {
    return new Consent3SharedViewModel_AssistedFactory_Factory(appResourcesProvider);
  }

  public static Consent3SharedViewModel_AssistedFactory newInstance(Provider<AppResources> appResourcesProvider) {
    return new Consent3SharedViewModel_AssistedFactory(appResourcesProvider);
  }
}

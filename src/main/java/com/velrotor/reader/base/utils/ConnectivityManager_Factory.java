/*
 * Dagger factory that creates a new ConnectivityManager from the Application supplied by its
 * provider on each get() call. create wraps the provider, and newInstance builds one directly
 * without a provider.
 */
package com.velrotor.reader.base.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityManager_Factory implements Factory<ConnectivityManager> {
  private final Provider<Application> applicationProvider;

  public ConnectivityManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    return newInstance(applicationProvider.get());
  }

  public static ConnectivityManager_Factory create(Provider<Application> applicationProvider) {
    return new ConnectivityManager_Factory(applicationProvider);
  }

  public static ConnectivityManager newInstance(Application application) {
    return new ConnectivityManager(application);
  }
}

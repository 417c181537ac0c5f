/*
 * Creates OpenCatalogHelper instances for Dagger from five providers: AppResources, Navigator,
 * AppPrefs, ContentApi and AuthenticateManager. get() asks every provider for a value on each call
 * and passes the values to the constructor in that order, with no field injection afterward.
 * create() only wraps the providers, and newInstance() builds from values the caller supplies.
 */
package com.velrotor.reader.base.modules.managers;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.network.api.ContentApi;
import com.velrotor.reader.base.preferences.AppPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenCatalogHelper_Factory implements Factory<OpenCatalogHelper> {
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<ContentApi> contentApiProvider;

  private final Provider<AuthenticateManager> authenticateManagerProvider;

  public OpenCatalogHelper_Factory(Provider<AppResources> appResourcesProvider,
      Provider<Navigator> navigatorProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<ContentApi> contentApiProvider,
      Provider<AuthenticateManager> authenticateManagerProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.navigatorProvider = navigatorProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.contentApiProvider = contentApiProvider;
    this.authenticateManagerProvider = authenticateManagerProvider;
  }

  @Override
  public OpenCatalogHelper get() {
    // Values are fetched in argument order, so a provider that throws stops construction before
    // the helper exists.
    return newInstance(appResourcesProvider.get(), navigatorProvider.get(), appPrefsProvider.get(), contentApiProvider.get(), authenticateManagerProvider.get());
  }

  /**
   * Equivalent to the constructor: the providers are only stored here and are not queried until
   * get() runs.
   */
  public static OpenCatalogHelper_Factory create(Provider<AppResources> appResourcesProvider,
      Provider<Navigator> navigatorProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<ContentApi> contentApiProvider,
      Provider<AuthenticateManager> authenticateManagerProvider) {
    return new OpenCatalogHelper_Factory(appResourcesProvider, navigatorProvider, appPrefsProvider, contentApiProvider, authenticateManagerProvider);
  }

  /**
   * The parameter order mirrors the OpenCatalogHelper constructor, so reordering either side means
   * changing both.
   */
  public static OpenCatalogHelper newInstance(AppResources appResources, Navigator navigator,
      AppPrefs appPrefs, ContentApi contentApi, AuthenticateManager authenticateManager) {
    return new OpenCatalogHelper(appResources, navigator, appPrefs, contentApi, authenticateManager);
  }
}

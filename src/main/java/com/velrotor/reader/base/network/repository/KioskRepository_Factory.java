/*
 * Supplies KioskRepository instances to a Dagger object graph. The four providers given to the
 * constructor or to create are stored. Each get() call asks every provider for its current value
 * and passes the values to newInstance, which calls the repository constructor. Nothing is cached
 * here, so whether repeated get() calls share collaborators depends only on what the providers
 * return.
 */
package com.velrotor.reader.base.network.repository;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.database.DatabaseHelper;
import com.velrotor.reader.base.network.api.ContentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KioskRepository_Factory implements Factory<KioskRepository> {
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<TeaserRepository> teaserRepositoryProvider;

  private final Provider<AppResources> appResourcesProvider;

  public KioskRepository_Factory(Provider<ContentApi> contentApiProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TeaserRepository> teaserRepositoryProvider,
      Provider<AppResources> appResourcesProvider) {
    this.contentApiProvider = contentApiProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.teaserRepositoryProvider = teaserRepositoryProvider;
    this.appResourcesProvider = appResourcesProvider;
  }

  @Override
  public KioskRepository get() {
    // Providers are queried in constructor order: content API, database helper, teaser repository,
    // then app resources. A provider that throws stops construction before the repository is
    // built.
    return newInstance(contentApiProvider.get(), databaseHelperProvider.get(), teaserRepositoryProvider.get(), appResourcesProvider.get());
  }

  public static KioskRepository_Factory create(Provider<ContentApi> contentApiProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TeaserRepository> teaserRepositoryProvider,
      Provider<AppResources> appResourcesProvider) {
    return new KioskRepository_Factory(contentApiProvider, databaseHelperProvider, teaserRepositoryProvider, appResourcesProvider);
  }

  public static KioskRepository newInstance(ContentApi contentApi, DatabaseHelper databaseHelper,
      TeaserRepository teaserRepository, AppResources appResources) {
    return new KioskRepository(contentApi, databaseHelper, teaserRepository, appResources);
  }
}

/*
 * Supplies TeaserRepository instances to Dagger. It holds three providers and, on each get() call,
 * takes one value from each and passes them to newInstance, which builds a fresh repository.
 * Nothing is cached in this class.
 */
package com.velrotor.reader.base.network.repository;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.database.DatabaseHelper;
import com.velrotor.reader.base.network.api.ContentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeaserRepository_Factory implements Factory<TeaserRepository> {
  private final Provider<ContentApi> contentApiProvider;

  private final Provider<AppResources> resourcesProvider;

  private final Provider<DatabaseHelper> databaseProvider;

  public TeaserRepository_Factory(Provider<ContentApi> contentApiProvider,
      Provider<AppResources> resourcesProvider, Provider<DatabaseHelper> databaseProvider) {
    this.contentApiProvider = contentApiProvider;
    this.resourcesProvider = resourcesProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TeaserRepository get() {
    return newInstance(contentApiProvider.get(), resourcesProvider.get(), databaseProvider.get());
  }

  public static TeaserRepository_Factory create(Provider<ContentApi> contentApiProvider,
      Provider<AppResources> resourcesProvider, Provider<DatabaseHelper> databaseProvider) {
    return new TeaserRepository_Factory(contentApiProvider, resourcesProvider, databaseProvider);
  }

  /**
   * The argument order here is content API, resources, database, which differs from the kiosk
   * repository's order. Callers building one by hand must follow this signature.
   */
  public static TeaserRepository newInstance(ContentApi contentApi, AppResources resources,
      DatabaseHelper database) {
    return new TeaserRepository(contentApi, resources, database);
  }
}

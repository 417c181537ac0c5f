/*
 * Assigns the two injected fields of an existing AutoDownloadReceiver, kioskRepository and
 * authenticateManager. injectMembers reads each provider once per call and sets kioskRepository
 * before authenticateManager. The static inject methods take ready values, so a caller can set one
 * field alone.
 */
package com.velrotor.reader.base.network;

import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.network.repository.KioskRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoDownloadReceiver_MembersInjector implements MembersInjector<AutoDownloadReceiver> {
  private final Provider<KioskRepository> kioskRepositoryProvider;

  private final Provider<AuthenticateManager> authenticateManagerProvider;

  public AutoDownloadReceiver_MembersInjector(Provider<KioskRepository> kioskRepositoryProvider,
      Provider<AuthenticateManager> authenticateManagerProvider) {
    this.kioskRepositoryProvider = kioskRepositoryProvider;
    this.authenticateManagerProvider = authenticateManagerProvider;
  }

  public static MembersInjector<AutoDownloadReceiver> create(
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<AuthenticateManager> authenticateManagerProvider) {
    return new AutoDownloadReceiver_MembersInjector(kioskRepositoryProvider, authenticateManagerProvider);
  }

  @Override
  public void injectMembers(AutoDownloadReceiver instance) {
    // Each call asks the providers again, so injecting twice can assign different objects
    // depending on how they are scoped.
    injectKioskRepository(instance, kioskRepositoryProvider.get());
    injectAuthenticateManager(instance, authenticateManagerProvider.get());
  }

  public static void injectKioskRepository(AutoDownloadReceiver instance,
      KioskRepository kioskRepository) {
    // These are direct field writes, so both fields must stay non-private and in this package.
    instance.kioskRepository = kioskRepository;
  }

  public static void injectAuthenticateManager(AutoDownloadReceiver instance,
      AuthenticateManager authenticateManager) {
    instance.authenticateManager = authenticateManager;
  }
}

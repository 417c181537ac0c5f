/*
 * Sets the three @Inject fields of DownloadJobService, one static method per field. The fields are
 * package-private, so code in this package can write them. They must be set before onStartJob,
 * which reads resources and kioskRepository.
 */
package com.velrotor.reader.base.network;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.network.repository.KioskRepository;

public final class DownloadJobService_MembersInjector {
  public static void injectKioskRepository(DownloadJobService instance,
      KioskRepository kioskRepository) {
    instance.kioskRepository = kioskRepository;
  }

  public static void injectAuthenticateManager(DownloadJobService instance,
      AuthenticateManager authenticateManager) {
    instance.authenticateManager = authenticateManager;
  }

  public static void injectResources(DownloadJobService instance, AppResources resources) {
    instance.resources = resources;
  }
}

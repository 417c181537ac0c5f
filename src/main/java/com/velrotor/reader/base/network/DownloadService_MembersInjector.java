/*
 * Static helper that assigns the given AuthenticateManager to the injected field of a
 * DownloadService.
 */
package com.velrotor.reader.base.network;

import com.velrotor.reader.base.authenticate.AuthenticateManager;

public final class DownloadService_MembersInjector {
  public static void injectAuthenticateManager(DownloadService instance,
      AuthenticateManager authenticateManager) {
    instance.authenticateManager = authenticateManager;
  }
}

/*
 * Each setter assigns one dependency straight to the matching field of a MyDownloadsFragment:
 * AuthenticateManager, KioskRepository, DatabaseHelper or OpenCatalogHelper. Nothing here checks
 * for null, and each setter touches only its own field, so they can run in any order.
 */
package dk.velrotor.my_downloads;

import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.database.DatabaseHelper;
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.base.network.repository.KioskRepository;

public final class MyDownloadsFragment_MembersInjector {
  /**
   * Private, so the class is used only through its static setters.
   */
  private MyDownloadsFragment_MembersInjector() {
  }

  public static void injectAuthenticateManager(MyDownloadsFragment instance,
      AuthenticateManager authenticateManager) {
    instance.authenticateManager = authenticateManager;
  }

  public static void injectKioskRepository(MyDownloadsFragment instance,
      KioskRepository kioskRepository) {
    instance.kioskRepository = kioskRepository;
  }

  public static void injectDatabaseHelper(MyDownloadsFragment instance,
      DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectOpenCatalogHelper(MyDownloadsFragment instance,
      OpenCatalogHelper openCatalogHelper) {
    instance.openCatalogHelper = openCatalogHelper;
  }
}

/*
 * Builds ArchiveModule from its two constructor dependencies. userPreferences is not passed here;
 * ArchiveModule_MembersInjector sets it afterwards.
 */
package dk.velrotor.archive;

import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.base.network.repository.KioskRepository;

public final class ArchiveModule_Factory {
  public static ArchiveModule newInstance(KioskRepository kioskRepository, OpenCatalogHelper openCatalogHelper) {
    return new ArchiveModule(kioskRepository, openCatalogHelper);
  }
}

/*
 * Sets DemoFragment's openCatalogHelper and kioskRepository fields after construction. Each setter
 * only assigns, so both must have run before the fragment uses either field.
 */
package dk.velrotor.demo;

import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.base.network.repository.KioskRepository;

public final class DemoFragment_MembersInjector {
  public static void injectOpenCatalogHelper(DemoFragment instance, OpenCatalogHelper openCatalogHelper) {
    instance.openCatalogHelper = openCatalogHelper;
  }

  public static void injectKioskRepository(DemoFragment instance, KioskRepository kioskRepository) {
    instance.kioskRepository = kioskRepository;
  }
}

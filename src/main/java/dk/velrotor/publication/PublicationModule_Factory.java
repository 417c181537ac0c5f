/*
 * Builds PublicationModule instances from two providers, one for a KioskRepository and one for an
 * OpenCatalogHelper. get() resolves both and passes them to newInstance, which calls the
 * constructor; create wraps the providers in a new factory. No fields are set after construction.
 */
package dk.velrotor.publication;

import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.base.network.repository.KioskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicationModule_Factory implements Factory<PublicationModule> {
  private final Provider<KioskRepository> kioskRepositoryProvider;

  private final Provider<OpenCatalogHelper> openCatalogHelperProvider;

  public PublicationModule_Factory(Provider<KioskRepository> kioskRepositoryProvider,
      Provider<OpenCatalogHelper> openCatalogHelperProvider) {
    this.kioskRepositoryProvider = kioskRepositoryProvider;
    this.openCatalogHelperProvider = openCatalogHelperProvider;
  }

  @Override
  public PublicationModule get() {
    // Arguments are evaluated left to right, so the kiosk repository is resolved before the
    // catalog helper on every call.
    return newInstance(kioskRepositoryProvider.get(), openCatalogHelperProvider.get());
  }

  public static PublicationModule_Factory create(
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<OpenCatalogHelper> openCatalogHelperProvider) {
    return new PublicationModule_Factory(kioskRepositoryProvider, openCatalogHelperProvider);
  }

  public static PublicationModule newInstance(KioskRepository kioskRepository,
      OpenCatalogHelper openCatalogHelper) {
    return new PublicationModule(kioskRepository, openCatalogHelper);
  }
}

/*
 * Supplies NewestIssueModule instances to Dagger from three providers: a kiosk repository, a
 * catalog helper and a database helper. create stores the providers. Each get() resolves all three
 * in constructor order and passes them through newInstance to a new NewestIssueModule.
 */
package dk.velrotor.newest_issue;

import com.velrotor.reader.base.database.DatabaseHelper;
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.base.network.repository.KioskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewestIssueModule_Factory implements Factory<NewestIssueModule> {
  private final Provider<KioskRepository> kioskRepositoryProvider;

  private final Provider<OpenCatalogHelper> openCatalogHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public NewestIssueModule_Factory(Provider<KioskRepository> kioskRepositoryProvider,
      Provider<OpenCatalogHelper> openCatalogHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.kioskRepositoryProvider = kioskRepositoryProvider;
    this.openCatalogHelperProvider = openCatalogHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public NewestIssueModule get() {
    // Every call resolves the providers again and returns a new module object, so any sharing of
    // the repository or database helper depends on their providers.
    return newInstance(kioskRepositoryProvider.get(), openCatalogHelperProvider.get(), databaseHelperProvider.get());
  }

  public static NewestIssueModule_Factory create(
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<OpenCatalogHelper> openCatalogHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new NewestIssueModule_Factory(kioskRepositoryProvider, openCatalogHelperProvider, databaseHelperProvider);
  }

  /**
   * Direct constructor call with resolved values, bypassing the providers entirely.
   */
  public static NewestIssueModule newInstance(KioskRepository kioskRepository,
      OpenCatalogHelper openCatalogHelper, DatabaseHelper databaseHelper) {
    return new NewestIssueModule(kioskRepository, openCatalogHelper, databaseHelper);
  }
}

/*
 * Creates SearchModule objects in two steps: the constructor takes AppResources, ContentApi and
 * OpenCatalogHelper, and UserPreferences is set afterwards through SearchModule_MembersInjector.
 * get() runs both steps in that order, while newInstance alone covers only the constructor step.
 */
package dk.velrotor.search;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.base.network.api.ContentApi;
import com.velrotor.reader.base.preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchModule_Factory implements Factory<SearchModule> {
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ContentApi> contentApiProvider;

  private final Provider<OpenCatalogHelper> openCatalogHelperProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public SearchModule_Factory(Provider<AppResources> appResourcesProvider,
      Provider<ContentApi> contentApiProvider,
      Provider<OpenCatalogHelper> openCatalogHelperProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.contentApiProvider = contentApiProvider;
    this.openCatalogHelperProvider = openCatalogHelperProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public SearchModule get() {
    // Each of the three constructor providers is queried on every call to get(), so each returned
    // module receives whatever those providers hand out at that moment.
    SearchModule instance = newInstance(appResourcesProvider.get(), contentApiProvider.get(), openCatalogHelperProvider.get());
    // Field injection must follow construction. A module taken from newInstance directly does not
    // get userPreferences from this factory until injectUserPreferences is called on it.
    SearchModule_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    return instance;
  }

  public static SearchModule_Factory create(Provider<AppResources> appResourcesProvider,
      Provider<ContentApi> contentApiProvider,
      Provider<OpenCatalogHelper> openCatalogHelperProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new SearchModule_Factory(appResourcesProvider, contentApiProvider, openCatalogHelperProvider, userPreferencesProvider);
  }

  public static SearchModule newInstance(AppResources appResources, ContentApi contentApi,
      OpenCatalogHelper openCatalogHelper) {
    return new SearchModule(appResources, contentApi, openCatalogHelper);
  }
}

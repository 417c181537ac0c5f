/*
 * Builds MyDownloadsItemsAdapter objects for Dagger from seven dependencies, each held as a
 * Provider and resolved only when an adapter is requested. The static create wraps the providers
 * into a factory. Each get() asks every provider for a value once, in constructor order, and hands
 * the results to newInstance, which calls the adapter constructor. The factory keeps no state
 * besides the providers, so every get() returns a new adapter. Whether the dependencies inside it
 * are new or shared depends only on what each provider returns.
 */
package dk.velrotor.my_downloads;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;

import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.mvvm.core.DialogHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Immutable after construction: the seven provider fields are final and only read in get().
 */
public final class MyDownloadsItemsAdapter_Factory implements Factory<MyDownloadsItemsAdapter> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<MyDownloadsFragment> myDownloadsFragmentProvider;

  private final Provider<OpenCatalogHelper> openCatalogHelperProvider;

  /**
   * Kept separate from the fragment provider, so the coroutine scope can be bound independently of
   * the MyDownloadsFragment instance.
   */
  private final Provider<LifecycleCoroutineScope> fragmentLifecycleScopeProvider;

  private final Provider<CatalogInteraction.Interaction> interactionProvider;

  private final Provider<AuthenticateManager> authenticateManagerProvider;

  /**
   * A LifecycleOwner distinct from the fragment provider; the adapter receives both values and the
   * factory does not relate them.
   */
  private final Provider<LifecycleOwner> downloadsLifecycleOwnerProvider;

  public MyDownloadsItemsAdapter_Factory(Provider<DialogHelper> dialogHelperProvider,
      Provider<MyDownloadsFragment> myDownloadsFragmentProvider,
      Provider<OpenCatalogHelper> openCatalogHelperProvider,
      Provider<LifecycleCoroutineScope> fragmentLifecycleScopeProvider,
      Provider<CatalogInteraction.Interaction> interactionProvider,
      Provider<AuthenticateManager> authenticateManagerProvider,
      Provider<LifecycleOwner> downloadsLifecycleOwnerProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.myDownloadsFragmentProvider = myDownloadsFragmentProvider;
    this.openCatalogHelperProvider = openCatalogHelperProvider;
    this.fragmentLifecycleScopeProvider = fragmentLifecycleScopeProvider;
    this.interactionProvider = interactionProvider;
    this.authenticateManagerProvider = authenticateManagerProvider;
    this.downloadsLifecycleOwnerProvider = downloadsLifecycleOwnerProvider;
  }

  @Override
  public MyDownloadsItemsAdapter get() {
    // Providers are called left to right, so if one throws, for example the authenticate manager
    // provider, the providers after it are never called and no adapter is built.
    return newInstance(dialogHelperProvider.get(), myDownloadsFragmentProvider.get(), openCatalogHelperProvider.get(), fragmentLifecycleScopeProvider.get(), interactionProvider.get(), authenticateManagerProvider.get(), downloadsLifecycleOwnerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static MyDownloadsItemsAdapter_Factory create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<MyDownloadsFragment> myDownloadsFragmentProvider,
      Provider<OpenCatalogHelper> openCatalogHelperProvider,
      Provider<LifecycleCoroutineScope> fragmentLifecycleScopeProvider,
      Provider<CatalogInteraction.Interaction> interactionProvider,
      Provider<AuthenticateManager> authenticateManagerProvider,
      Provider<LifecycleOwner> downloadsLifecycleOwnerProvider) {
    return new MyDownloadsItemsAdapter_Factory(dialogHelperProvider, myDownloadsFragmentProvider, openCatalogHelperProvider, fragmentLifecycleScopeProvider, interactionProvider, authenticateManagerProvider, downloadsLifecycleOwnerProvider);
  }

  /**
   * Takes already resolved values instead of providers, so callers holding the seven objects can
   * build an adapter without going through Provider.get().
   */
  public static MyDownloadsItemsAdapter newInstance(DialogHelper dialogHelper,
      MyDownloadsFragment myDownloadsFragment, OpenCatalogHelper openCatalogHelper,
      LifecycleCoroutineScope fragmentLifecycleScope, CatalogInteraction.Interaction interaction,
      AuthenticateManager authenticateManager, LifecycleOwner downloadsLifecycleOwner) {
    return new MyDownloadsItemsAdapter(dialogHelper, myDownloadsFragment, openCatalogHelper, fragmentLifecycleScope, interaction, authenticateManager, downloadsLifecycleOwner);
  }
}

/*
 * Serves as the Hilt base of WebViewModuleContainer and extends VLModuleContainer. On attach it
 * casts the component of a lazily made FragmentComponentManager to
 * WebViewModuleContainer_GeneratedInjector to set the container's fields, once per instance. It
 * also supplies Hilt's ViewModel factory.
 */
package dk.velrotor.webview;

import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import com.velrotor.reader.base.modules.VLModuleContainer;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WebViewModuleContainer extends VLModuleContainer implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;
  /**
   * Set before the injector call, so later attaches skip injection.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after VLModuleContainer's own onAttach has finished.
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The manager is created on the first call and the same one is returned afterwards.
    if (componentManager == null) componentManager = new FragmentComponentManager(this);
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WebViewModuleContainer_GeneratedInjector) generatedComponent()).injectWebViewModuleContainer(UnsafeCasts.<WebViewModuleContainer>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }
}

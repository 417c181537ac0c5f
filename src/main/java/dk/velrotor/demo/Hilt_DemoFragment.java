/*
 * Injection happens in onAttach after super.onAttach and only the first time, guarded by the
 * injected flag. The fragment component comes from a FragmentComponentManager built on first
 * request. Subclasses overriding onAttach must call super, or DemoFragment's fields stay unset.
 * Hilt's default ViewModel factory is returned so Hilt view models resolve.
 */
package dk.velrotor.demo;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt base of DemoFragment: injects it through the fragment component when it is attached.
 */
public abstract class Hilt_DemoFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * volatile, so the lazily created manager is visible across threads.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new FragmentComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DemoFragment_GeneratedInjector) generatedComponent()).injectDemoFragment(UnsafeCasts.<DemoFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }
}

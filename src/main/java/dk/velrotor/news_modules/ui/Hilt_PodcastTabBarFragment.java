/*
 * Serves as the Hilt base of PodcastTabBarFragment. On attach it gets the fragment's component
 * through a lazily made FragmentComponentManager and casts it to
 * PodcastTabBarFragment_GeneratedInjector to set the subclass's injected members, once per
 * instance.
 */
package dk.velrotor.news_modules.ui;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PodcastTabBarFragment extends Fragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  /**
   * Checked and set in inject, so re-attaching the same fragment does not inject it again.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs right after super.onAttach, so the fields are ready for every later lifecycle callback.
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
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
      ((PodcastTabBarFragment_GeneratedInjector) generatedComponent()).injectPodcastTabBarFragment(UnsafeCasts.<PodcastTabBarFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt build this fragment's ViewModels when no factory is given.
    return DefaultViewModelFactories.getFragmentFactory(this);
  }
}

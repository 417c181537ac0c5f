/*
 * Base class of PodcastOverviewFragment that fills the fragment's injected fields from its Hilt
 * fragment component when the fragment attaches. The component manager is created on first use and
 * then kept, and generatedComponent delegates to it. inject casts that component to the generated
 * injector interface and runs it, and the injected flag limits this to one run per instance. View
 * models requested with the default factory come from Hilt's fragment factory.
 */
package com.velrotor.reader.audio.universe.overview;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.velrotor.reader.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PodcastOverviewFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection runs right after super.onAttach, so the fields are set before onCreate and
    // onCreateView read them.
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
      // The flag is set before injecting, so a later re-attach of the same instance skips
      // injection.
      injected = true;
      ((PodcastOverviewFragment_GeneratedInjector) generatedComponent()).injectPodcastOverviewFragment(UnsafeCasts.<PodcastOverviewFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }
}

/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (served by no registry): what the component
 * calls to build a fragment's view model factory.
 */
package androidx.hilt.lifecycle;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory {
  public static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application,
      Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories) {
    return new HiltViewModelFactory(fragment, fragment.getArguments(), application, factories);
  }
}

/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (served by no registry): what the component
 * calls to build an activity's view model factory.
 */
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory {
  public static ViewModelProvider.Factory provideFactory(Activity activity, Application application,
      Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories) {
    return new HiltViewModelFactory((SavedStateRegistryOwner) activity,
        activity.getIntent() != null ? activity.getIntent().getExtras() : null, application, factories);
  }
}

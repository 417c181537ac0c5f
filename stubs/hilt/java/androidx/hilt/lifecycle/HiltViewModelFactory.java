/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (served by no registry): the default view
 * model factory of a Hilt activity or fragment. A view model with an assisted factory in the map
 * (keyed by class name) is made by it; any other falls back to the plain saved-state factory.
 */
package androidx.hilt.lifecycle;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

public final class HiltViewModelFactory extends AbstractSavedStateViewModelFactory {
  private final SavedStateViewModelFactory fallback;
  private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories;

  HiltViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, Application application,
      Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories) {
    super(owner, defaultArgs);
    this.fallback = new SavedStateViewModelFactory(application, owner, defaultArgs);
    this.factories = factories;
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
      @NonNull SavedStateHandle handle) {
    Provider<ViewModelAssistedFactory<? extends ViewModel>> factory = factories.get(modelClass.getName());
    return factory == null ? fallback.create(key, modelClass) : (T) factory.get().create(handle);
  }
}

/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (served by no registry): the interface the
 * generated X_AssistedFactory classes implement.
 */
package androidx.hilt.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelAssistedFactory<T extends ViewModel> {
  T create(SavedStateHandle handle);
}

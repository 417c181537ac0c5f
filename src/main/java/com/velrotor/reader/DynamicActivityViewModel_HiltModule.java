package com.velrotor.reader;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Hilt module that binds the {@link DynamicActivityViewModel} assisted factory into the view model factory map.
 */
@dagger.Module
public interface DynamicActivityViewModel_HiltModule {
    /**
     * The map key must equal DynamicActivityViewModel's fully qualified class name. A mismatch
     * leaves the view model with no factory at lookup.
     */
    @Binds
    @IntoMap
    @StringKey("com.velrotor.reader.DynamicActivityViewModel")
    ViewModelAssistedFactory<? extends ViewModel> bind(
            DynamicActivityViewModel_AssistedFactory factory);
}

/*
 * Supplies FloatingAudioPlayerViewModel instances to the saved-state based view model lookup.
 */
package com.velrotor.reader.base.audio;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;

public final class FloatingAudioPlayerViewModel_AssistedFactory implements ViewModelAssistedFactory<FloatingAudioPlayerViewModel> {
    @Inject
    FloatingAudioPlayerViewModel_AssistedFactory() {
    }

    @Override
    public FloatingAudioPlayerViewModel create(SavedStateHandle handle) {
        // Ignores the SavedStateHandle and builds the view model with no arguments.
        return new FloatingAudioPlayerViewModel();
    }
}

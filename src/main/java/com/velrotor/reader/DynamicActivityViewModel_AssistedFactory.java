/*
 * Builds a DynamicActivityViewModel from an AudioPlayerManager and an AudioPlayerHelper, and pulls
 * both from their providers only when create is called.
 */
package com.velrotor.reader;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.utils.AudioPlayerManager;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * {@link androidx.hilt.lifecycle.ViewModelAssistedFactory} for {@link DynamicActivityViewModel}.
 */
public final class DynamicActivityViewModel_AssistedFactory implements ViewModelAssistedFactory<DynamicActivityViewModel> {
    private final Provider<AudioPlayerManager> audioPlayerManager;

    private final Provider<AudioPlayerHelper> audioPlayerHelper;

    @Inject
    DynamicActivityViewModel_AssistedFactory(Provider<AudioPlayerManager> audioPlayerManager,
            Provider<AudioPlayerHelper> audioPlayerHelper) {
        this.audioPlayerManager = audioPlayerManager;
        this.audioPlayerHelper = audioPlayerHelper;
    }

    @Override
    public DynamicActivityViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is not passed on. Each call takes fresh get() results, so every
        // view model receives whatever the providers return at that moment.
        return new DynamicActivityViewModel(audioPlayerManager.get(), audioPlayerHelper.get());
    }
}

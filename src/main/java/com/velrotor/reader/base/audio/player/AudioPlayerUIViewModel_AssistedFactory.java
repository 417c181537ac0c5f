/*
 * Creates AudioPlayerUIViewModel instances on demand for the view model lookup, holding providers
 * for the repository, the player helper and the navigator. Dependencies are fetched only when
 * create runs, so each view model gets values resolved at that moment.
 */
package com.velrotor.reader.base.audio.player;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.navigator.Navigator;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AudioPlayerUIViewModel_AssistedFactory implements ViewModelAssistedFactory<AudioPlayerUIViewModel> {
    private final Provider<AudioRepository> audioRepository;

    private final Provider<AudioPlayerHelper> audioPlayerHelper;

    private final Provider<Navigator> navigator;

    @Inject
    AudioPlayerUIViewModel_AssistedFactory(Provider<AudioRepository> audioRepository,
            Provider<AudioPlayerHelper> audioPlayerHelper, Provider<Navigator> navigator) {
        this.audioRepository = audioRepository;
        this.audioPlayerHelper = audioPlayerHelper;
        this.navigator = navigator;
    }

    @Override
    public AudioPlayerUIViewModel create(SavedStateHandle handle) {
        // Leaves the SavedStateHandle unused and passes the three dependencies to the constructor
        // in this order.
        return new AudioPlayerUIViewModel(audioRepository.get(), audioPlayerHelper.get(), navigator.get());
    }
}

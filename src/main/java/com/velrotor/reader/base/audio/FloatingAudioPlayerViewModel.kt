package com.velrotor.reader.base.audio

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel

/** The view model of the floating player; it holds nothing of its own. */
class FloatingAudioPlayerViewModel @ViewModelInject constructor() : ViewModel()

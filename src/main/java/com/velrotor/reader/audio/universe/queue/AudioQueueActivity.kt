package com.velrotor.reader.audio.universe.queue

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AudioQueueActivity : Hilt_AudioQueueActivity()

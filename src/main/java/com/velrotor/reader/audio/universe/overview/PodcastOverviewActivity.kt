package com.velrotor.reader.audio.universe.overview

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PodcastOverviewActivity : Hilt_PodcastOverviewActivity()

/*
 * Hosts a PodcastOverviewFragment for the podcast id passed in the intent under
 * Navigator.PODCAST_ID.
 */
package com.velrotor.reader.audio.universe.overview

import android.os.Bundle
import com.velrotor.reader.audio.universe.R
import com.velrotor.reader.base.navigator.Navigator
import dagger.hilt.android.AndroidEntryPoint

/** Shows the overview of the podcast whose id it is started with (Navigator.PODCAST_ID). */
@AndroidEntryPoint
class PodcastOverviewActivity : Hilt_PodcastOverviewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.audio_activity)
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it. The !! throws if the intent has no podcast id.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.audio_activity_container, PodcastOverviewFragment.newInstance(intent.getStringExtra(Navigator.PODCAST_ID)!!)).commit()
    }
}

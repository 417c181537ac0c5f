/*
 * Hosts an AudioQueueFragment in the shared audio activity layout.
 */
package com.velrotor.reader.audio.universe.queue

import android.os.Bundle
import com.velrotor.reader.audio.universe.R
import dagger.hilt.android.AndroidEntryPoint

/** Shows the audio queue. */
@AndroidEntryPoint
class AudioQueueActivity : Hilt_AudioQueueActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.audio_activity)
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.audio_activity_container, AudioQueueFragment()).commit()
    }
}

/*
 * Bottom sheet dialog whose view is bound to AudioPlayerUIViewModel. The title and the play/pause
 * label follow the player helper's LiveData through the view model. The play/pause, next and queue
 * buttons hand their clicks on to the view model. The view model is built with Hilt's factory from
 * the base class.
 */
package com.velrotor.reader.base.audio.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.R
import com.velrotor.reader.base.audio.AudioPlayerHelper
import com.velrotor.reader.base.database.dao.PodcastDaoHelper
import com.velrotor.reader.base.model.room.displayTitle
import com.velrotor.reader.base.preferences.AudioPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The player sheet: the title of what plays, play/pause, next, and the way to the queue. The
 * helper, podcast store and preferences are what the component hands over.
 */
@AndroidEntryPoint
class AudioPlayerUIBottomSheet : Hilt_AudioPlayerUIBottomSheet() {

    @Inject
    lateinit var audioPlayerHelper: AudioPlayerHelper

    @Inject
    lateinit var podcastDaoHelper: PodcastDaoHelper

    /**
     * This is a nullable JvmField rather than lateinit, so the members injector assigns it
     * directly instead of through a setter.
     */
    @Inject
    @JvmField
    var resources: AppResources? = null

    @Inject
    lateinit var audioPreferences: AudioPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.audio_player_ui_bottom_sheet, container, false)
        // ViewModelProvider(this) uses Hilt's fragment factory from the base class, so the view
        // model gets its injected constructor and is scoped to this sheet.
        val viewModel = ViewModelProvider(this).get(AudioPlayerUIViewModel::class.java)
        val playPause = view.findViewById<Button>(R.id.audio_player_play_pause)
        // Observing with the view's lifecycle stops updates once the view is destroyed; a null
        // item leaves the title empty.
        viewModel.currentItem.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.audio_player_title).text = it?.displayTitle }
        // The label reads Pause whenever the helper reports playing or set to play, and Play
        // otherwise.
        viewModel.isPlaying.observe(viewLifecycleOwner) { playPause.setText(if (it) R.string.audio_pause else R.string.audio_play) }
        playPause.setOnClickListener { viewModel.togglePlay() }
        view.findViewById<Button>(R.id.audio_player_next).setOnClickListener { viewModel.next() }
        view.findViewById<Button>(R.id.audio_player_queue).setOnClickListener { viewModel.openQueue() }
        return view
    }
}

/*
 * Lists the player's queue by title, with the playing item in bold, and shows an empty-state view
 * when the queue has no items. On each queue emission the list gets a new QueueAdapter, built from
 * those items and the current item as read at that moment. Tapping a row passes its position to
 * the view model's playFrom, which seeks the player to that queue index and starts playback.
 */
package com.velrotor.reader.audio.universe.queue

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.audio.universe.R
import com.velrotor.reader.base.audio.AudioPlayerHelper
import com.velrotor.reader.base.audio.AudioRepository
import com.velrotor.reader.base.model.room.AudioItem
import com.velrotor.reader.base.model.room.displayTitle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The queue, the playing item in bold; a tap plays from there. Repository and helper are what the component hands over. */
@AndroidEntryPoint
class AudioQueueFragment : Hilt_AudioQueueFragment() {

    @Inject
    lateinit var audioRepository: AudioRepository

    @Inject
    lateinit var audioPlayerHelper: AudioPlayerHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.audio_queue_fragment, container, false)
        val list = view.findViewById<RecyclerView>(R.id.audio_queue_list)
        val viewModel = getUniqueViewModel(AudioQueueViewModel::class.java)
        // The view model re-emits the queue whenever the playing item changes, so this also runs
        // on every track change.
        viewModel.queue.observe(viewLifecycleOwner) { items ->
            view.findViewById<View>(R.id.audio_queue_empty).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            // The adapter holds fixed lists, so it is replaced rather than updated.
            // currentItem.value has already changed when the queue emits, so the bold row follows
            // playback.
            list.adapter = QueueAdapter(items, viewModel.currentItem.value, viewModel::playFrom)
        }
        return view
    }

    /**
     * Positions map one-to-one to the queue indexes that the player seeks to.
     */
    private class QueueAdapter(val items: List<AudioItem>, val current: AudioItem?, val onClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.audio_queue_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).apply {
                text = items[position].displayTitle
                // The playing item is matched with equals against each row's item.
                typeface = if (items[position] == current) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                // The position is read when the click happens rather than when the row is bound.
                setOnClickListener { onClick(holder.adapterPosition) }
            }
        }

        override fun getItemCount() = items.size
    }
}

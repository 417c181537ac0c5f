package com.velrotor.reader.audio.universe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration

/**
 * The rows of the audio lists (podcast module, audio universe, podcast overview), each with its
 * image, title, subtitle and the buttons its item has. The module's configuration is what the
 * module hands over.
 */
class AudioUniverseAdapter(
    private val requestManager: RequestManager,
    moduleConfiguration: ModuleItemConfiguration?
) : ListAdapter<AudioUniverseItem, AudioUniverseAdapter.ViewHolder>(object : DiffUtil.ItemCallback<AudioUniverseItem>() {
    override fun areItemsTheSame(oldItem: AudioUniverseItem, newItem: AudioUniverseItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: AudioUniverseItem, newItem: AudioUniverseItem) =
        oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle && oldItem.imageUrl == newItem.imageUrl
}) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.audio_item_image)
        val title: TextView = view.findViewById(R.id.audio_item_title)
        val subtitle: TextView = view.findViewById(R.id.audio_item_subtitle)
        val play: Button = view.findViewById(R.id.audio_item_play)
        val download: Button = view.findViewById(R.id.audio_item_download)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.audio_universe_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        holder.subtitle.visibility = if (item.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.image.visibility = if (item.imageUrl == null) View.GONE else View.VISIBLE
        item.imageUrl?.let { requestManager.load(it).into(holder.image) }
        holder.itemView.setOnClickListener { item.onClick() }
        bindButton(holder.play, item.onPlay)
        bindButton(holder.download, item.onDownload)
    }

    private fun bindButton(button: Button, action: (() -> Unit)?) {
        button.visibility = if (action == null) View.GONE else View.VISIBLE
        button.setOnClickListener { action?.invoke() }
    }
}

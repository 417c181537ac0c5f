package com.velrotor.reader.audio.universe.module

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.audio.universe.R
import com.velrotor.reader.base.modules.ModuleViewHolder

class PodcastModuleViewHolder(private val view: View) : ModuleViewHolder(view) {
    val podcastRecyclerView: RecyclerView = view.findViewById(R.id.rv_module_list_podcast)
    val constPodcastModule: ConstraintLayout = view.findViewById(R.id.const_podcast_module)
    val tvPodcastToTAB: TextView = view.findViewById(R.id.tv_podcast_to_tab)
    val tvTitleList: TextView? = view.findViewById(R.id.tv_podcast_title_list)

    override fun getView(): View = view
}

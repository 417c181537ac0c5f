package com.velrotor.reader.audio.universe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint

/** The list of the app's podcasts (and, when asked, the "my audio" row first). */
@AndroidEntryPoint
class AudioUniverseFragment : Hilt_AudioUniverseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.audio_universe_fragment, container, false)
        val adapter = AudioUniverseAdapter(Glide.with(this), null)
        view.findViewById<RecyclerView>(R.id.audio_universe_recycler_view).adapter = adapter
        val viewModel = getUniqueViewModel(AudioUniverseViewModel::class.java)
        viewModel.items.observe(viewLifecycleOwner, adapter::submitList)
        if (viewModel.items.value == null) viewModel.load(requireArguments().getBoolean(SHOW_MY_AUDIO))
        return view
    }

    companion object {
        private const val SHOW_MY_AUDIO = "show_my_audio"

        fun newInstance(showMyAudio: Boolean) = AudioUniverseFragment().apply { arguments = bundleOf(SHOW_MY_AUDIO to showMyAudio) }
    }
}

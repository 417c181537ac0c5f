package com.velrotor.reader

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrotor.reader.base.audio.AudioPlayerHelper
import com.velrotor.reader.base.audio.utils.AudioPlayerManager
import com.velrotor.reader.base.model.AudioTrackingSource
import com.velrotor.reader.base.model.NarratedArticle
import com.velrotor.reader.mvvm.core.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The article view's listen action: plays the read-aloud recording of the shown article. */
class DynamicActivityViewModel @ViewModelInject constructor(
    private val audioPlayerManager: AudioPlayerManager,
    @Suppress("UNUSED_PARAMETER") audioPlayerHelper: AudioPlayerHelper
) : ViewModel() {

    fun listen(narratedArticle: NarratedArticle, dialogHelper: DialogHelper) {
        viewModelScope.launch(Dispatchers.IO) {
            audioPlayerManager.playAudioItem(narratedArticle, AudioTrackingSource.ArticleView, dialogHelper)
        }
    }
}

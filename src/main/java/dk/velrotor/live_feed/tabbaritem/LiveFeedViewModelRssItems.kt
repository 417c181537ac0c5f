package dk.velrotor.live_feed.tabbaritem

import androidx.lifecycle.ViewModel
import com.velrotor.reader.base.model.FullRSS
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LiveFeedViewModel : ViewModel() {

    /**
     * Emits the items of the feed at the given url; nothing is emitted when fetching or parsing fails.
     */
    suspend fun getRssItems(url: String): Flow<List<FullRSS>> = flow {
        // At most one list is emitted, and the collector completes without ever seeing an error.
        runCatching { FullRSS.getFullRSSItems(url) }.onSuccess {
            emit(it.fullRSSItems)
        }
    }
}

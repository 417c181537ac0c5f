package dk.velrotor.live_feed

import com.velrotor.reader.base.model.FullRSS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches and reads the RSS feed at a URL. */
class LiveFeedRepository {

    suspend fun getLiveFeedItems(url: String): List<FullRSS> = withContext(Dispatchers.IO) {
        FullRSS.getFullRSSItems(url).fullRSSItems
    }
}

/*
 * Background job that fetches the items of one selected live feed off the main thread, stores them
 * in HolderResult, and reports success or failure to WorkManager. The repository call runs inside
 * runBlocking on the IO dispatcher, so doWork blocks its worker thread until the fetch ends. The
 * Result it returns depends only on whether that call threw.
 */
package dk.velrotor.live_feed.job

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import dk.velrotor.live_feed.LiveFeedRepository
import dk.velrotor.live_feed.util.HolderResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class LiveFeedWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {

        Log.d("WORKER_RSS_FEED", "Worker start on doWork from LiveFeedWorker")

        // Fetch the selected live feed once; only the repository call is wrapped in the result
        val resultWithInputFollowArticlesFromApi = runBlocking(Dispatchers.IO) {
            // If the URL_LIVE_FEED_SELECTED input is missing, this cast fails. The cast sits
            // outside runCatching, so doWork throws instead of returning Result.failure().
            val id = inputData.getString("URL_LIVE_FEED_SELECTED") as String
            runCatching {
                LiveFeedRepository().getLiveFeedItems(id)
            }
        }

        if (resultWithInputFollowArticlesFromApi.isSuccess) {
            val items = resultWithInputFollowArticlesFromApi.getOrThrow()
            HolderResult.addItems(items)
            Log.d("WORKER_RSS_FEED", "Result successfully fetched from LiveFeedWorker")
            Result.success()
        }

        if (resultWithInputFollowArticlesFromApi.exceptionOrNull() != null) {
            Result.failure()
            Log.d("WORKER_RSS_FEED", "Result failed to be fetched from LiveFeedWorker")
        }

        return if (resultWithInputFollowArticlesFromApi.isSuccess) {
            Result.success()
        } else Result.failure()
    }

}

/*
 * Toggles a catalog's download from a list row. On an IO coroutine it does one of three things: it
 * pauses a running download, resumes one whose stored info has a status other than 200, or
 * re-authenticates with saved credentials and starts a new download. The outcome is carried in two
 * locals to the main thread. There, success flips the holder's downloading flag and redraws its
 * button, and failure shows a toast. The holder's mIsDownloading is read on the IO thread but
 * written only on the main thread.
 */
package dk.velrotor.my_downloads

import android.widget.Toast
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.authenticate.AuthenticationException
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.network.DownloadManager
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.ResourcesUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyDownloadsPauseResumeHandler {

    companion object {
        fun toggleDownload(holder: MyDownloadsViewHolder, catalog: Catalog, authenticateManager: AuthenticateManager) {
            GlobalScope.launch(Dispatchers.IO) {
                val downloadManager = DownloadManager()

                var isSuccess = false
                var errorMessage: String? = null

                if (holder.mIsDownloading) {
                    // Pause download
                    downloadManager.pauseDownload(catalog)
                    isSuccess = true
                } else {
                    val customer = catalog.customer
                    val downloadInfo = downloadManager.getDownloadInfo(customer, catalog.catalog)
                    // A status of 200 counts as finished, so only stored info with another status
                    // is resumed; null info or status 200 falls through to a fresh start.
                    if (downloadInfo != null && downloadInfo.mStatus != 200) {
                        // Resume unfinished download
                        downloadManager.resumeDownload(catalog)
                        isSuccess = true
                    } else {
                        try {
                            // Re-authenticate with saved credentials before queuing the download
                            authenticateManager.authenticateWithSavedCredentials(customer, catalog.catalog)

                            // startDownload's own result decides success here, so a false return
                            // shows the generic error toast even though no exception was thrown.
                            isSuccess = downloadManager.startDownload(catalog, false, true)
                        } catch (e: Exception) {
                            // Only an AuthenticationException message is kept for display; any
                            // other failure leaves errorMessage null so the generic string is
                            // shown.
                            errorMessage = if (e is AuthenticationException) e.message else null
                            Logging.debug(this, e.message ?: "")
                            isSuccess = false
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    if (isSuccess) {
                        // The flag is flipped only after the action succeeds, so a failed pause,
                        // resume or start leaves the button as it was.
                        holder.mIsDownloading = !holder.mIsDownloading
                        holder.setupDownloadButton()
                    } else {
                        val message = if (!errorMessage.isNullOrBlank()) {
                            errorMessage
                        } else {
                            ResourcesUtilities.getStringWithDefaultPublicationTerm(R.string.error_downloading)
                        }

                        Toast.makeText(holder.downloadButton.context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

}

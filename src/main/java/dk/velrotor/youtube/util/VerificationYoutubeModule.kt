/*
 * Logs a debug message for each of the two module config strings that is empty. It returns nothing
 * and throws nothing, so callers carry on either way.
 */
package dk.velrotor.youtube.util

import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.VolatileResources

import dk.velrotor.youtube.R

class VerificationYoutubeModule(private val resources: VolatileResources) {

    fun checkField() {
        // check youtube_playlist_id
        val youtubePlaylistId = resources.getString(R.string.youtube_playlist_id)
        // Only a zero-length value is reported; a value made only of spaces passes.
        if (youtubePlaylistId.isEmpty()) {
            Logging.debug(this, "In order to use the Youtube module, you will need to fill the " +
                    " youtube_playlist_id " +
                    " into the app-config.xml")
        }

        // check google_developer_api_key
        val googleDeveloperApiKey = resources.getString(R.string.google_developer_api_key)
        if (googleDeveloperApiKey.isEmpty()) {
            Logging.debug(this, "In order to use the Youtube module, you will need to fill the " +
                    "google_developer_api_key" +
                    " into the app-config.xml")
        }
    }
}

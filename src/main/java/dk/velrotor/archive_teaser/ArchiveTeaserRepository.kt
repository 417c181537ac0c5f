package dk.velrotor.archive_teaser

import com.velrotor.reader.base.model.ArchiveTeaserJson
import com.velrotor.reader.base.network.api.ContentApi
import javax.inject.Inject

class ArchiveTeaserRepository @Inject constructor(private val contentApi: ContentApi) {

    /** For each number of years back (comma-joined), the titles' issue of that day, give or take deviationDays. */
    suspend fun downloadArchiveTeasers(titles: String, years: String, deviationDays: String): ArchiveTeaserJson =
        contentApi.getArchiveTeasers(titles, years, deviationDays)
}

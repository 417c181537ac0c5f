/*
 * Checks a catalog's readiness against files under filesDir, creating empty files one at a time. A
 * page counts as downloaded only when both its PDF and its thumbnail exist. Asking for an article
 * also needs that article's JSON file.
 */
package com.velrotor.reader.base.model

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.utils.VolatileResources
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogFilesTest {

    @Test
    fun `a catalog is ready once every page, thumbnail and the asked article are on disk`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val resources = VolatileResources(app)
        ContextHolder.instance = ContextHolder(app, AppResources(app, resources), resources)
        // Customer "cu" and catalog 7 give the folder catalogs/cu/7 that the files below go into.
        val catalog = Catalog(1, "cu", "20250505", 7, 0, 1, 2, 0, 0, "Post", "", false, true, "",
            Catalog.getPartialContentFull().name, 0)
        // Makes any missing parent folders first, then an empty file; only the file's existence is
        // checked.
        val touch = { path: String -> File(app.filesDir, "catalogs/cu/7/$path").apply { parentFile!!.mkdirs() }.createNewFile() }
        listOf("pages/1.pdf", "thumbnails/1.jpg", "pages/2.pdf").forEach { touch(it) }

        // Page 2 has its PDF but no thumbnail yet, so it is the only page listed as missing.
        assertEquals(listOf(2), catalog.undownloadedPages)
        assertFalse(catalog.checkAllFilesExist())

        touch("thumbnails/2.jpg")
        assertTrue(catalog.checkAllFilesExist())
        assertTrue(catalog.isCatalogReady(null))
        assertFalse(catalog.isCatalogReady("a1"))
        touch("articles/a1.json")
        assertTrue(catalog.isCatalogReady("a1"))
        assertEquals("catalogs/cu/7/thumbnails/2.jpg", catalog.getThumbnailForPage(2))
    }
}

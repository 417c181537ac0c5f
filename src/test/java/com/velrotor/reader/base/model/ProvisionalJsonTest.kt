/*
 * Parses a provisional-catalog list with Moshi's ProvisionalKt adapter and checks the values
 * derived from it. One item has every optional key filled, the other has them left out or null.
 * The second test removes one shared key and expects parsing to fail.
 */
package com.velrotor.reader.base.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProvisionalJsonTest {

    private val adapter = Moshi.Builder().build().adapter(ProvisionalKt::class.java)

    private val required = """"customer": "cu", "catalog": 7, "folder_id": 9000000000, "spread_version": 2,
        "pages": 24, "publication_date": "2025-05-05", "title": "Morning Post 05.05.2025""""

    @Test
    fun `provisional list with optional keys given and left out`() {
        // img(w) builds image JSON w wide and 2w high, so each image can be told apart by its
        // width.
        val img = { w: Int -> """{"url": "http://h/$w.jpg", "width": $w, "height": ${w * 2}}""" }
        val (full, bare) = adapter.fromJson("""{"items": [
            {$required, "frontpage": {"s": ${img(100)}, "l": ${img(800)}, "m": ${img(400)}},
             "section_front_pages": [{"page_number": 1, "image_alternatives": [${img(200)}, ${img(600)}]},
                                     {"page_number": 9}],
             "replaces": [{"customer": "cu", "catalog": 6}], "can_replace": true, "is_from_titles": true,
             "top_story": {"customer": "cu", "catalog": 7, "ref_id": "r1", "title": "T", "page": 3,
                           "published": "20250505", "portrait_image": ${img(50)}, "square_images": [${img(60)}]}},
            {$required, "available_to": null, "frontpage": null}]}""")!!.provisionalItems

        // 9000000000 exceeds Int's maximum, so folder_id has to be read as a Long.
        assertEquals(9000000000L, full.folderId)
        // The cover comes from the "l" image (800 wide) and the smallest front page from "s" (100
        // wide), though the keys appear in the order s, l, m.
        assertEquals("http://h/800.jpg", full.coverImageUrl)
        assertEquals(100, full.smallestFrontPage!!.width)
        assertEquals(600, full.frontPages[0].findImageWithHighestResolution()!!.width)
        // The second section front page has no image alternatives, so it has no highest-resolution
        // image.
        assertNull(full.frontPages[1].findImageWithHighestResolution())
        assertEquals(listOf(ProvisionalReplace("cu", 6)), full.replaceList)
        assertTrue(full.canThisReplaceAnExistingCatalog)
        assertTrue(full.isFromTitles)
        // "Morning Post 05.05.2025" loses its trailing date.
        assertEquals("Morning Post", full.titleWithNoDate)
        val story = full.topStory!!
        // The square image (60 wide) is taken over the portrait one, and "20250505" is reformatted
        // as "2025-05-05".
        assertEquals("http://h/60.jpg", story.imageURL)
        assertEquals("2025-05-05", story.publishedDate)
        assertEquals("", story.category)

        assertNull(bare.coverImageUrl)
        assertTrue(bare.frontPages.isEmpty())
        assertNull(bare.replaceList)
        assertFalse(bare.canThisReplaceAnExistingCatalog)
        assertFalse(bare.isFromTitles)
        // Items that share every required key get the same guid, whatever their optional keys
        // hold.
        assertEquals(full.guid, bare.guid)
    }

    @Test(expected = JsonDataException::class)
    fun `an item without its publication date fails`() {
        // The removed text includes the trailing comma, so what is left is still valid JSON and
        // the exception comes from the missing key, not from the syntax.
        adapter.fromJson("""{"items": [{${required.replace(""""publication_date": "2025-05-05",""", "")}}]}""")
    }
}

/*
 * Checks parseDeepLink case by case. Each test passes a path with no scheme or host and expects an
 * exact map. The argument key names the verb (open, show, search or control), and the other keys
 * carry values taken from the path.
 */
package com.velrotor.reader.base.parsers

import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import org.junit.Assert.assertEquals
import org.junit.Test

/** The link path grammar: what each kind of path asks the app to do. */
class DeepLinkParserTest {

    @Test
    fun `a title's issue opens on a page`() = assertEquals(
        mapOf("argument" to "open", "title" to "newsdemo/CITY", "catalog" to "1203", "page" to "4"),
        parseDeepLink("/titles/newsdemo/CITY/publications/1203/pages/4"))

    @Test
    fun `a customer's issue of a date opens on an article`() = assertEquals(
        mapOf("argument" to "open", "customer" to "newsdemo", "date" to "2026-12-01", "article" to "A17"),
        parseDeepLink("/customer/newsdemo/dates/2026-12-01/articles/A17"))

    @Test
    fun `the latest issue opens in the article view without an article`() = assertEquals(
        mapOf("argument" to "open", "article" to OpenCatalogHelper.START_ARTICLE_ACTIVITY),
        parseDeepLink("/latest/articles"))

    @Test
    fun `a title alone shows the kiosk on it, with archive on its archive page`() {
        // A bare title has no goto key; appending /archive adds goto=archive.
        assertEquals(mapOf("argument" to "show", "title" to "newsdemo/CITY"), parseDeepLink("/titles/newsdemo/CITY"))
        assertEquals(mapOf("argument" to "show", "title" to "newsdemo/CITY", "goto" to "archive"), parseDeepLink("/titles/newsdemo/CITY/archive"))
    }

    @Test
    fun `a title's search searches in it`() = assertEquals(
        mapOf("argument" to "search", "title" to "newsdemo/CITY"), parseDeepLink("/titles/newsdemo/CITY/search"))

    @Test
    fun `control goto carries the decoded address`() = assertEquals(
        mapOf("argument" to "control", "goto" to "https://example.com/a b"), parseDeepLink("/control/goto/https%3A%2F%2Fexample.com%2Fa%20b"))
}

/*
 * Checks Replace's template filling. replace throws IllegalArgumentException when its {KEY} is
 * missing from the template. replaceOptional fills a key that is present, writes null as empty
 * text and ignores a key the template lacks.
 */
package com.velrotor.reader.base.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class ReplaceTest {

    private val template = "https://api.example/dates?titles={TITLES}&limit={LIMIT}&ref={ARTICLE_REF}&c={CUSTOMER}"

    @Test
    fun fillsRequiredAndOptionalKeys() {
        val url = Replace.`in`(template)
            .replace("TITLES", "a%2Cb")
            .replaceOptional("LIMIT", 60)
            .replaceOptional("ARTICLE_REF", null)
            .replaceOptional("NOT_IN_TEMPLATE", "x")
            .format().toString()
        // {CUSTOMER} is never set, so it stays in the output as written.
        assertEquals("https://api.example/dates?titles=a%2Cb&limit=60&ref=&c={CUSTOMER}", url)
    }

    @Test(expected = IllegalArgumentException::class)
    fun missingRequiredKeyThrows() {
        Replace.`in`(template).replace("TOKEN", "t")
    }
}

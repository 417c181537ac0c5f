/*
 * Checks that convertColor2Html writes a colour int as #RRGGBB and drops the alpha byte, whether
 * that byte is opaque 0xFF or nearly transparent 0x0A.
 */
package com.velrotor.reader.base.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class ResourcesUtilitiesTest {

    @Test
    fun convertColor2HtmlKeepsEveryColourDigit() {
        assertEquals("#336699", ResourcesUtilities.convertColor2Html(0xFF336699.toInt()))
        assertEquals("#336699", ResourcesUtilities.convertColor2Html(0x0A336699))
    }
}

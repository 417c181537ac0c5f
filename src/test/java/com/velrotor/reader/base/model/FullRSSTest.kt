/*
 * Serves a fixed RSS 2.0 document from a JDK HttpServer and checks how FullRSS.getFullRSSItems
 * turns each item into a FullRSS value. The default time zone is forced to UTC during the call.
 * The finally block restores it and stops the server, so later tests see neither change.
 */
package com.velrotor.reader.base.model

import android.app.Application
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullRSSTest {

    @Test
    fun `feed items are read from the served RSS`() {
        val rss = """<?xml version="1.0"?><rss version="2.0" xmlns:media="http://search.yahoo.com/mrss/"><channel>
            <title>Feed</title><link>http://h/</link>
            <item><title>First</title><link>http://h/1</link><source url="http://h/rss">http://h/1/full</source>
              <category>Sport</category><category>Local</category><pubDate>Mon, 05 May 2025 14:07:00 +0000</pubDate>
              <media:group><media:content url="http://h/1.jpg"/></media:group><enclosure url="http://h/x.jpg"/></item>
            <item><link>http://h/2</link></item>
            </channel></rss>"""
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/rss") { exchange ->
            val body = rss.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // The first item keeps the media:content image over the enclosure and only its first
            // category. Its pubDate "Mon, 05 May 2025 14:07:00 +0000" becomes "2025-05-05 14:07",
            // which holds only because the zone is UTC. Neither link field takes the source
            // element's text.
            val (first, second) = FullRSS.getFullRSSItems("http://127.0.0.1:${server.address.port}/rss").fullRSSItems

            assertEquals(FullRSS("First", "http://h/1", "http://h/1", "http://h/1.jpg", "Sport", "2025-05-05 14:07"), first)
            assertEquals("2025-05-05", first.publishedDate)
            assertEquals("14:07", first.publishedTime)
            // An item with only a link gets a null title and image, and empty category and date
            // strings.
            assertEquals(FullRSS(null, "http://h/2", "http://h/2", null, "", ""), second)
        } finally {
            TimeZone.setDefault(zone)
            server.stop(0)
        }
    }
}

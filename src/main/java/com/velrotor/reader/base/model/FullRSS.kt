package com.velrotor.reader.base.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Xml
import java.io.IOException
import java.io.Serializable
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser

/**
 * One item of a live (RSS 2.0) feed. url is the item's <link>, the address to share or open
 * outside the app; source is the page the reader shows, also the item's <link> (an RSS <source>
 * names the channel the item came from, not a page). published is "yyyy-MM-dd HH:mm" in local
 * time, or "" when the feed gives no date.
 * Parcelable by way of Serializable, so it can travel either way in a Bundle.
 */
data class FullRSS(
    val title: String?,
    val url: String,
    val source: String,
    val image: String?,
    val category: String,
    val published: String
) : Serializable, Parcelable {

    val publishedDate: String get() = published.substringBefore(' ')
    val publishedTime: String get() = published.substringAfter(' ', "")

    /**
     * Where a downloaded copy of the page is kept, relative to the files dir.
     */
    val localName: String get() = "livefeed/" + Integer.toHexString(url.hashCode()) + ".html"

    var read: Boolean = false
        private set

    fun hasBeenRead() {
        read = true
    }

    /**
     * Where a downloaded copy of an image of this item is kept, relative to the files dir.
     */
    fun getLocalImageName(imageUrl: String): String = "livefeed/images/" + Integer.toHexString(imageUrl.hashCode())

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    override fun describeContents(): Int = 0

    /**
     * The items of one feed, in feed order.
     */
    class Feed(val fullRSSItems: List<FullRSS>)

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FullRSS> {
            override fun createFromParcel(source: Parcel): FullRSS = source.readSerializable() as FullRSS
            override fun newArray(size: Int): Array<FullRSS?> = arrayOfNulls(size)
        }

        private val client by lazy { OkHttpClient() }

        /**
         * Fetches and reads the feed at url. The image is the first enclosure, media:content or
         * media:thumbnail url; the category the first <category>. Throws IOException when the
         * server answers with an error, and on unreadable XML.
         */
        @JvmStatic
        fun getFullRSSItems(url: String): Feed {
            val xml = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $url")
                response.body()!!.string()
            }
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(StringReader(xml))
            val items = mutableListOf<FullRSS>()
            var fields: MutableMap<String, String>? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                val name = parser.name
                if (parser.eventType == XmlPullParser.START_TAG) {
                    if (name == "item") fields = mutableMapOf()
                    val itemFields = fields ?: continue
                    when (name) {
                        "enclosure", "media:content", "media:thumbnail" ->
                            parser.getAttributeValue(null, "url")?.let { itemFields.getOrPut("image") { it } }
                        "title", "link", "category", "pubDate" ->
                            itemFields.getOrPut(name) { parser.nextText().trim() }
                    }
                } else if (parser.eventType == XmlPullParser.END_TAG && name == "item") {
                    items += fromFields(fields!!)
                    fields = null
                }
            }
            return Feed(items)
        }

        private fun fromFields(fields: Map<String, String>): FullRSS {
            val link = fields["link"].orEmpty()
            val published = fields["pubDate"]?.let {
                runCatching {
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
                        .format(SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(it)!!)
                }.getOrNull()
            }
            return FullRSS(fields["title"], link, link, fields["image"], fields["category"].orEmpty(),
                published.orEmpty())
        }
    }
}

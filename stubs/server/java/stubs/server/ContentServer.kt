// Stand-in for the publisher's content server, which the app cannot reach: the issue lists
// ("provisionals"), issue content for downloads, teasers and articles, archive search, date
// intervals, archive teasers, RSS feeds, podcast directories, read-aloud articles, info and web
// pages, YouTube playlist items, sign-in and article sharing (e-mail text, link tokens). It
// answers the app's own calls (ContentApi, CacheApi, AuthenticateApi, the URL templates in
// src/main/res/values/strings_network.xml and strings_helper_reader.xml, and the URLs in the
// configuration asset) from the data files in stubs/server/data:
//   titles.json    the titles ("customer/title" ids), their names, folder ids and tags;
//   issues.json    the issues of each title with their articles; dates are given as days and
//                  years before the day the server starts;
//   accounts.json  the accounts sign-in accepts, and the titles each may read;
//   feeds.json     the RSS feeds: the titles whose articles each carries;
//   youtube.json   the videos of each playlist;
//   public/        files served as they are ({SERVER} in text files becomes this server's address),
//                  such as the podcast directories under public/cache/podcasts.
// Page PDFs, thumbnails, images and audio are small placeholders made here.
package stubs.server

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.abs

data class Title(val id: String, val name: String, val folderId: Long, val tags: List<String> = emptyList())

data class ArticleData(
    val ref: String,
    val page: Int,
    val category: String,
    val title: String,
    val subtitle: String? = null,
    val text: String,
    val image: Boolean = false,
    val narrated: Int? = null
) {
    val fullText: String get() = listOfNotNull(title, subtitle, text).joinToString(" ")
}

data class IssueData(
    val title: String,
    val catalog: Int,
    val daysAgo: Long = 0,
    val yearsAgo: Long = 0,
    val pages: Int,
    val spreadVersion: Int = 1,
    val demo: Boolean = false,
    val tags: List<String> = emptyList(),
    val replaces: List<Int> = emptyList(),
    val articles: List<ArticleData> = emptyList()
)

data class Account(val username: String, val password: String, val titles: List<String>)

data class Feed(val title: String, val titles: List<String>)

data class Video(val videoId: String, val title: String, val description: String, val daysAgo: Long)

class ContentServer(private val dataDir: File, port: Int = 8089) {

    class Reply(val status: Int, val type: String, val body: ByteArray)

    private inner class Issue(val data: IssueData) {
        val title = titles.getValue(data.title)
        val customer = title.id.substringBefore('/')
        val catalog = data.catalog
        val date: LocalDate = today.minusYears(data.yearsAgo).minusDays(data.daysAgo)
        val tags = title.tags + data.tags
        val payload = "$customer:$catalog"
        val name = "${title.name} ${date.format(DAY_MONTH_YEAR)}"
        fun url(path: String) = "$baseUrl/content/$customer/$catalog/$path"
    }

    private val today = LocalDate.now()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val anyAdapter = moshi.adapter(Any::class.java)
    private val titles = read<Title>("titles.json").associateBy { it.id }
    private val issues = read<IssueData>("issues.json").map { Issue(it) }.sortedByDescending { it.date }
    private val accounts = read<Account>("accounts.json")
    private val feeds = readMap<Feed>("feeds.json")
    private val playlists = moshi.adapter<Map<String, List<Video>>>(Types.newParameterizedType(Map::class.java,
        String::class.java, Types.newParameterizedType(List::class.java, Video::class.java)))
        .fromJson(File(dataDir, "youtube.json").readText())!!
    private val publicDir = File(dataDir, "public").canonicalFile
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://localhost:$port"

    private val routes: List<Pair<Regex, (List<String>, Map<String, String>) -> Reply>> = listOf(
        Regex("/api/content/provisionals") to { _, q -> kiosk(q) },
        Regex("/api/content/provisionals/([^/]+)/(\\d+)") to { g, _ -> issue(g)?.let { provisionals(listOf(it)) } ?: NOT_FOUND },
        Regex("/api/content/related") to { _, q -> provisionals(related(q)) },
        Regex("/api/content/demo") to { _, q -> provisionals(issues.filter { it.title.id == q["title"] && it.data.demo }) },
        Regex("/api/content/teasers/([^/]+)/(\\d+)") to { g, q -> issue(g)?.let { teasers(it, q["category"]) } ?: NOT_FOUND },
        Regex("/api/content/search") to { _, q -> search(q) },
        Regex("/api/content/dates") to { _, q -> dates(q) },
        Regex("/api/content/archive-teasers") to { _, q -> archiveTeasers(q) },
        Regex("/api/auth/authenticate") to { _, q -> authenticate(q) },
        Regex("/api/share/email") to { _, q -> shareEmail(q) },
        Regex("/api/share/token") to { _, q -> shareToken(q) },
        Regex("/cache/narrated/([^/]+)/(\\d+)") to { g, _ -> issue(g)?.let { narrated(it) } ?: NOT_FOUND },
        Regex("/rss/([^/]+)\\.xml") to { g, _ -> feeds[g[0]]?.let { rss(g[0], it) } ?: NOT_FOUND },
        Regex("/articles/([^/]+)/(\\d+)/([^/]+)\\.html") to { g, q -> articlePage(g, q["token"]) },
        Regex("/content/([^/]+)/(\\d+)/pages/(\\d+)\\.pdf") to { g, _ -> page(g) { i, n -> pdf("${i.name}, page $n") } },
        Regex("/content/([^/]+)/(\\d+)/thumbnails/(\\d+)\\.jpg") to { g, q ->
            page(g) { i, n -> image("${i.payload}/$n", "jpg", q["w"]?.toIntOrNull() ?: 150, q["h"]?.toIntOrNull() ?: 200) }
        },
        Regex("/content/([^/]+)/(\\d+)/articles\\.json") to { g, _ -> issue(g)?.let { articles(it) } ?: NOT_FOUND },
        Regex("/images/([^/]+)\\.(png|jpg)") to { g, q ->
            image(g[0], g[1], q["w"]?.toIntOrNull() ?: 320, q["h"]?.toIntOrNull() ?: 180)
        },
        Regex("/media/([^/]+)\\.wav") to { _, _ -> Reply(200, "audio/wav", silence()) },
        Regex("/youtube/v3/playlistItems") to { _, q -> playlistItems(q) },
        Regex("/info/view") to { _, q -> infoView(q) }
    )

    init {
        server.executor = executor
        server.createContext("/") { exchange -> answer(exchange) }
    }

    fun start(): ContentServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        executor.shutdown()
    }

    private inline fun <reified T> read(name: String): List<T> =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java))
            .fromJson(File(dataDir, name).readText())!!

    private inline fun <reified T> readMap(name: String): Map<String, T> =
        moshi.adapter<Map<String, T>>(Types.newParameterizedType(Map::class.java, String::class.java, T::class.java))
            .fromJson(File(dataDir, name).readText())!!

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.path
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
            routes.firstNotNullOfOrNull { (regex, handler) ->
                regex.matchEntire(path)?.let { handler(it.groupValues.drop(1), query) }
            } ?: staticFile(path)
        } catch (e: Exception) {
            text(500, "text/plain", e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun json(value: Any?, status: Int = 200) = text(status, "application/json; charset=utf-8", anyAdapter.toJson(value))

    private fun text(status: Int, type: String, body: String) = Reply(status, type, body.toByteArray())

    /** "today", "tomorrow" or yyyy-MM-dd; null for anything else (such as "N/A"). */
    private fun day(value: String?): LocalDate? = when (value) {
        "today" -> today
        "tomorrow" -> today.plusDays(1)
        else -> runCatching { LocalDate.parse(value) }.getOrNull()
    }

    private fun list(value: String?) = value.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** The issues of the titles (comma-joined), all of them when none is named. */
    private fun ofTitles(value: String?): List<Issue> = list(value).let { ids -> issues.filter { ids.isEmpty() || it.title.id in ids } }

    private fun issue(g: List<String>): Issue? = issues.find { it.customer == g[0] && it.catalog == g[1].toIntOrNull() }

    private fun kiosk(q: Map<String, String>): Reply {
        val date = day(q["date"] ?: "tomorrow") ?: return text(400, "text/plain", "Bad date: ${q["date"]}")
        val days = q["days"]?.toLongOrNull() ?: 14
        return provisionals(ofTitles(q["titles"]).filter { it.date <= date && it.date > date.minusDays(days) })
    }

    private fun provisionals(items: List<Issue>) = json(mapOf("items" to items.map { provisional(it) }))

    private fun imageInfo(url: String, width: Int, height: Int) = mapOf("url" to url, "width" to width, "height" to height)

    private fun provisional(i: Issue) = mapOf(
        "customer" to i.customer,
        "catalog" to i.catalog,
        "folder_id" to i.title.folderId,
        "spread_version" to i.data.spreadVersion,
        "pages" to i.data.pages,
        "publication_date" to i.date.toString(),
        "available_from" to "${i.date.minusDays(1)} 22:00:00",
        "title" to i.name,
        "frontpage" to mapOf(
            "small" to imageInfo(i.url("thumbnails/1.jpg"), 150, 200),
            "large" to imageInfo(i.url("thumbnails/1.jpg?w=600&h=800"), 600, 800)
        ),
        "section_front_pages" to i.data.articles.groupBy { it.category }.values.map { a -> a.minOf { it.page } }.distinct()
            .map { mapOf("page_number" to it, "image_alternatives" to listOf(imageInfo(i.url("thumbnails/$it.jpg"), 150, 200))) },
        "replaces" to i.data.replaces.map { mapOf("customer" to i.customer, "catalog" to it) },
        "can_replace" to i.data.replaces.isNotEmpty(),
        "top_story" to i.data.articles.firstOrNull { it.image }?.let { teaser(i, it) },
        "payload" to i.payload
    )

    private fun articleImage(a: ArticleData) = imageInfo("$baseUrl/images/${a.ref}.jpg?w=800&h=450", 800, 450)

    private fun teaser(i: Issue, a: ArticleData) = mapOf(
        "customer" to i.customer,
        "catalog" to i.catalog,
        "ref_id" to a.ref,
        "title" to a.title,
        "blurb" to a.subtitle,
        "category" to a.category,
        "page" to a.page,
        "published" to i.date.format(DateTimeFormatter.BASIC_ISO_DATE),
        "landscape_image" to if (a.image) articleImage(a) else null
    )

    private fun teasers(i: Issue, category: String?) =
        json(i.data.articles.filter { category == null || it.category == category }.sortedBy { it.page }.map { teaser(i, it) })

    private fun articles(i: Issue) = json(i.data.articles.mapIndexed { n, a ->
        mapOf(
            "id" to i.catalog * 100L + n,
            "customer" to i.customer,
            "catalog" to i.catalog,
            "ref_id" to a.ref,
            "external_id" to "${i.customer}-${a.ref}",
            "title" to a.title,
            "subtitle" to a.subtitle,
            "content" to a.text.split("\n\n").joinToString("") { "<p>${escape(it)}</p>" },
            "published" to i.date.format(DateTimeFormatter.BASIC_ISO_DATE),
            "page" to a.page,
            "landscape_images" to listOfNotNull(if (a.image) articleImage(a) else null),
            "square_images" to emptyList<Any>(),
            "portrait_images" to emptyList<Any>()
        )
    })

    private fun related(q: Map<String, String>): List<Issue> {
        val refs = list(q["payloads"]).mapNotNull { p -> issues.find { it.payload == p } }
        val refTags = refs.flatMap { it.tags }.toSet()
        val given = list(q["tags"]).toSet()
        val wanted = when {
            given.isEmpty() -> refTags
            q["tags_combination_mode"] == "union" -> refTags + given
            else -> refTags intersect given
        }
        val customers = list(q["titles"]).map { it.substringBefore('/') }.toSet()
        val dates = q["dates"].orEmpty().split(',')
        val from = day(dates.getOrNull(0))
        val to = day(dates.getOrNull(1))
        return issues.filter { i ->
            i !in refs && i.customer in customers && wanted.isNotEmpty() &&
                (if (q["match_tags"] == "any") i.tags.any { it in wanted } else i.tags.containsAll(wanted)) &&
                (from == null || i.date >= from) && (to == null || i.date <= to)
        }.take(q["limit"]?.toIntOrNull() ?: 14)
    }

    private fun search(q: Map<String, String>): Reply {
        val words = q["query"].orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val from = day(q["date_from"])
        val to = day(q["date_to"])
        val offset = q["offset"]?.toIntOrNull() ?: 0
        val limit = q["limit"]?.toIntOrNull() ?: 20
        val hits = ofTitles(q["titles"]).filter { i ->
            q["customer"].isNullOrEmpty() || i.customer == q["customer"]
        }.filter { i ->
            (q["catalog"].isNullOrEmpty() || i.catalog.toString() == q["catalog"]) &&
                (from == null || i.date >= from) && (to == null || i.date <= to)
        }.flatMap { i ->
            i.data.articles.filter { a -> words.isNotEmpty() && words.all { it in a.fullText.lowercase() } }
                .groupBy { it.page }.toSortedMap().map { (page, found) ->
                    mapOf(
                        "customer" to i.customer,
                        "catalog" to i.catalog.toString(),
                        "folder_id" to i.title.folderId.toString(),
                        "publication_date" to i.date.toString(),
                        "title" to i.name,
                        "page" to page,
                        "page_teaser_image_url" to i.url("thumbnails/$page.jpg"),
                        "text_snippets" to found.take(MAX_SNIPPETS).map { snippet(it.fullText, words.first()) },
                        "image_snippet_urls" to emptyList<String>(),
                        "preferred_snippet_type" to "text"
                    )
                }
        }
        return json(mapOf(
            "offset" to offset,
            "limit" to limit,
            "max_snippets" to MAX_SNIPPETS,
            "text_snippet_length" to SNIPPET_LENGTH,
            "max_results" to hits.size,
            "next_offset" to (offset + limit).takeIf { it < hits.size },
            "results" to hits.drop(offset).take(limit)
        ))
    }

    private fun snippet(text: String, word: String): String {
        val at = text.lowercase().indexOf(word)
        val start = if (at < SNIPPET_LENGTH / 3) 0 else text.lastIndexOf(' ', at - SNIPPET_LENGTH / 3) + 1
        return text.substring(start, minOf(text.length, start + SNIPPET_LENGTH))
    }

    private fun dates(q: Map<String, String>): Reply {
        val found = ofTitles(q["titles"])
        return json(mapOf("aggregates" to mapOf(
            "min_date" to found.minOfOrNull { it.date }?.toString(),
            "max_date" to found.maxOfOrNull { it.date }?.toString()
        )))
    }

    private fun archiveTeasers(q: Map<String, String>): Reply {
        val deviation = q["deviation_days"]?.toLongOrNull() ?: 0
        val years = list(q["years"]).mapNotNull { it.toLongOrNull() }
        // One item per year, as the years are listed: the issue nearest that day within the
        // deviation, or null when there is none.
        val items = years.map { n ->
            val day = today.minusYears(n)
            ofTitles(q["titles"]).filter { abs(ChronoUnit.DAYS.between(day, it.date)) <= deviation }
                .minByOrNull { abs(ChronoUnit.DAYS.between(day, it.date)) }
        }
        return json(mapOf(
            "years" to years.map { today.minusYears(it).year.toString() },
            "items" to items.map { i ->
                if (i == null) null else mapOf(
                    "customer" to i.customer,
                    "catalog" to i.catalog,
                    "folder_id" to i.title.folderId,
                    "spread_version" to i.data.spreadVersion,
                    "pages" to i.data.pages,
                    "publication_date" to i.date.toString(),
                    "available_from" to "${i.date.minusDays(1)} 22:00:00",
                    "title" to i.name,
                    "image_alternatives" to listOf(mapOf("url" to i.url("thumbnails/1.jpg"), "width" to "150", "height" to "200"))
                )
            }
        ))
    }

    /** 401 for an unknown account or a wrong password, 403 when the account may not read the issue asked for. */
    private fun authenticate(q: Map<String, String>): Reply {
        val account = accounts.find { it.username == q["username"] && it.password == q["password"] }
            ?: return json(mapOf("accepted" to false, "message" to "Wrong username or password"), 401)
        if (!q["customer"].isNullOrEmpty() && !q["catalog"].isNullOrEmpty()) {
            val issue = issue(listOf(q.getValue("customer"), q.getValue("catalog")))
            if (issue == null || !(issue.data.demo || issue.title.id in account.titles)) {
                return json(mapOf("accepted" to false, "message" to "No access to this issue"), 403)
            }
        }
        return json(mapOf("accepted" to true))
    }

    private fun narrated(i: Issue) = json(i.data.articles.filter { it.narrated != null }.map {
        mapOf("title" to it.title, "duration" to it.narrated, "audio_url" to "$baseUrl/media/${it.ref}.wav")
    })

    private fun rss(name: String, feed: Feed): Reply {
        val pubDate = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
        val items = ofTitles(feed.titles.joinToString(",")).flatMap { i -> i.data.articles.map { i to it } }.take(MAX_FEED_ITEMS)
        val xml = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
            .append("<title>${escape(feed.title)}</title><link>$baseUrl/rss/$name.xml</link><description>${escape(feed.title)}</description>")
        items.forEachIndexed { n, (i, a) ->
            xml.append("\n<item><title>${escape(a.title)}</title><link>$baseUrl/articles/${i.customer}/${i.catalog}/${a.ref}.html</link>")
                .append("<category>${escape(a.category)}</category>")
                .append("<pubDate>${i.date.atTime(6, 0).minusMinutes(n * 7L).atZone(ZoneId.systemDefault()).format(pubDate)}</pubDate>")
            if (a.image) xml.append("<enclosure url=\"${escape(articleImage(a)["url"] as String)}\" type=\"image/jpeg\" length=\"0\"/>")
            xml.append("</item>")
        }
        return text(200, "application/rss+xml; charset=utf-8", xml.append("\n</channel></rss>\n").toString())
    }

    /** 403 for a shared link whose token is not the article's. */
    private fun articlePage(g: List<String>, token: String?): Reply {
        val a = issue(g)?.data?.articles?.find { it.ref == g[2] } ?: return NOT_FOUND
        if (token != null && token != shareToken(g[0], a)) return text(403, "text/plain", "Wrong token")
        return html(a.title, "<h1>${escape(a.title)}</h1>" + (a.subtitle?.let { "<h2>${escape(it)}</h2>" } ?: "") +
            a.text.split("\n\n").joinToString("") { "<p>${escape(it)}</p>" })
    }

    /** The text of an e-mail sharing an article: title, subtitle and where to read it. */
    private fun shareEmail(q: Map<String, String>): Reply {
        val i = issue(listOf(q["customer"].orEmpty(), q["catalog"].orEmpty())) ?: return NOT_FOUND
        val a = i.data.articles.find { it.ref == q["article_ref"] } ?: return NOT_FOUND
        return json(mapOf("content" to listOfNotNull(a.title, a.subtitle, "${i.name}: $baseUrl/articles/${i.customer}/${i.catalog}/${a.ref}.html")
            .joinToString("\n\n")))
    }

    /** The token that lets a shared link to the customer's article be read; 404 for an unknown article. */
    private fun shareToken(q: Map<String, String>): Reply {
        val customer = q["customer"].orEmpty()
        val a = issues.filter { it.customer == customer }.flatMap { it.data.articles }.find { it.ref == q["article_ref"] } ?: return NOT_FOUND
        return text(200, "text/plain", shareToken(customer, a))
    }

    private fun shareToken(customer: String, a: ArticleData) =
        java.security.MessageDigest.getInstance("SHA-256").digest("$customer/${a.ref}".toByteArray()).take(8).joinToString("") { "%02x".format(it) }

    /** The page n of the issue in g, or 404 when the issue has no such page. */
    private fun page(g: List<String>, make: (Issue, Int) -> Reply): Reply {
        val i = issue(g) ?: return NOT_FOUND
        val n = g[2].toInt()
        return if (n in 1..i.data.pages) make(i, n) else NOT_FOUND
    }

    private fun playlistItems(q: Map<String, String>): Reply {
        // Any non-empty key is accepted, unlike the YouTube Data API, which rejects a key it does
        // not recognise.
        if (q["key"].isNullOrEmpty()) return json(mapOf("error" to mapOf("code" to 403, "message" to "No API key")), 403)
        val videos = playlists[q["playlistId"]] ?: return json(mapOf("error" to mapOf("code" to 404, "message" to "No such playlist")), 404)
        fun thumbnail(v: Video, width: Int, height: Int) = imageInfo("$baseUrl/images/${v.videoId}.jpg?w=$width&h=$height", width, height)
        // The YouTube Data API lists playlist items in playlist order and pages with
        // nextPageToken; this stub sorts newest first by daysAgo, ignores pageToken and every
        // parameter but key, playlistId and maxResults, and returns one page with no
        // nextPageToken.
        return json(mapOf("items" to videos.sortedBy { it.daysAgo }.take(q["maxResults"]?.toIntOrNull() ?: 5).map { v ->
            mapOf("snippet" to mapOf(
                "publishedAt" to "${today.minusDays(v.daysAgo)}T10:00:00.0Z",
                "title" to v.title,
                "description" to v.description,
                "thumbnails" to mapOf("default" to thumbnail(v, 120, 90), "medium" to thumbnail(v, 320, 180), "high" to thumbnail(v, 480, 360)),
                "resourceId" to mapOf("kind" to "youtube#video", "videoId" to v.videoId)
            ))
        }))
    }

    /** The generic info page: the customer's titles and a link to the privacy policy. */
    private fun infoView(q: Map<String, String>): Reply {
        val customer = q["customer"].orEmpty()
        val names = titles.values.filter { it.id.startsWith("$customer/") }.joinToString("") { "<li>${escape(it.name)}</li>" }
        return html("About", "<h1>About ${escape(customer)}</h1><ul>$names</ul>" +
            "<p><a href=\"${escape(q["privacy_url"].orEmpty())}\">${escape(q["privacy_title"].orEmpty())}</a></p>")
    }

    private fun html(title: String, body: String) = text(200, "text/html; charset=utf-8",
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${escape(title)}</title></head><body>$body</body></html>")

    private fun staticFile(path: String): Reply {
        val file = File(publicDir, path).canonicalFile
        if (!file.path.startsWith(publicDir.path + File.separator) || !file.isFile) return NOT_FOUND
        val type = TYPES[file.extension] ?: return Reply(200, "application/octet-stream", file.readBytes())
        return text(200, type, file.readText().replace("{SERVER}", baseUrl))
    }

    /** A solid image in a colour of its own for each name. */
    private fun image(name: String, format: String, width: Int, height: Int): Reply {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(name.hashCode() and 0xFFFFFF); fillRect(0, 0, width, height); dispose() }
        val out = ByteArrayOutputStream()
        ImageIO.write(image, format, out)
        return Reply(200, if (format == "png") "image/png" else "image/jpeg", out.toByteArray())
    }

    /** A one-page A4 PDF that shows line. */
    private fun pdf(line: String): Reply {
        val content = "BT /F1 24 Tf 72 760 Td (${line.replace(Regex("[()\\\\]"), "")}) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { n, body -> pdf.length.also { pdf.append("${n + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return Reply(200, "application/pdf", pdf.toString().toByteArray(Charsets.ISO_8859_1))
    }

    /** One second of silence: 8 kHz, 8-bit mono WAV. */
    private fun silence(): ByteArray {
        val samples = 8000
        val out = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        out.put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(samples).putInt(samples).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(samples)
        repeat(samples) { out.put(0x80.toByte()) }
        return out.array()
    }

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private companion object {
        val NOT_FOUND = Reply(404, "text/plain", "Not found".toByteArray())
        val DAY_MONTH_YEAR: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val TYPES = mapOf(
            "html" to "text/html; charset=utf-8",
            "json" to "application/json; charset=utf-8",
            "xml" to "application/xml; charset=utf-8",
            "css" to "text/css; charset=utf-8"
        )
        const val MAX_SNIPPETS = 3
        const val SNIPPET_LENGTH = 120
        const val MAX_FEED_ITEMS = 20
    }
}

/** Arguments: the port (default 8089; 0 takes a free one) and the data folder (default stubs/server/data). */
fun main(args: Array<String>) {
    val server = ContentServer(File(args.getOrElse(1) { "stubs/server/data" }), args.getOrNull(0)?.toInt() ?: 8089).start()
    println("Content server stand-in at ${server.baseUrl}")
}

/*
 * Turns an incoming deep-link Intent into app actions. parseDataIntoExtra first flattens the
 * Intent's data URI (or the URI in its target_url query parameter) into String extras, using
 * parseDeepLink and handlePublicationSuffix to map path shapes to keys such as argument, customer,
 * title, catalog, date, page and article, and then clears the data. handleDeepLinking reads those
 * extras through getExtra and getExtraInteger, which remove each extra as they read it. It stores
 * any credentials, subscription number or voucher, then dispatches on the action: opening a
 * publication through a background repository lookup, starting search, or switching to the kiosk
 * or podcasts tab. The open, show and podcast paths cast the given context to BaseKtActivity.
 */
package com.velrotor.reader.base.parsers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.BaseKtActivity
import com.velrotor.reader.base.R
import com.velrotor.reader.base.model.ProvisionalKt
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.tracking.TrackingUtilities
import com.velrotor.reader.base.utils.DateHelper
import com.velrotor.reader.base.utils.ResourcesUtilities
import com.velrotor.reader.base.utils.User
import com.velrotor.reader.base.utils.UserConfig

import java.net.URLDecoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Path prefixes that parseDeepLink matches against the URI's encoded path; PAGES and ARTICLES are
 * instead compared with whole segments in handlePublicationSuffix.
 */
private const val GOTO = "/goto/"
private const val PUBLICATIONS = "/publications/"
private const val LATEST = "/latest"
private const val CUSTOMER = "/customer/"
private const val PAGES = "pages"
private const val ARTICLES = "articles"
private const val DATES = "/dates/"
private const val TITLES = "/titles/"
private const val SEARCH = "/search"
private const val CONTROL = "/control"
private const val ARCHIVE = "/archive"

/**
 * Extra keys written by parseDataIntoExtra and parseDeepLink and read back by handleDeepLinking;
 * the action is stored under the key "argument", and the URI_ACTION_* values are what that key can
 * hold.
 */
private const val URI_ACTION = "argument"
private const val URI_ACTION_OPEN = "open"
private const val URI_ACTION_PODCAST = "podcast"
private const val URI_ACTION_SHOW = "show"
private const val URI_ACTION_SEARCH = "search"
private const val URI_ACTION_CONTROL = "control"
private const val URI_PASSWORD = "password"
private const val URI_USERNAME = "username"
private const val URI_TARGET_TITLE = "title"
private const val URI_VOUCHER = "voucher"
private const val URI_SUBSCRIPTION_NUMBER = "subscription_number"
private const val URI_TARGET_CUSTOMER = "customer"
private const val URI_TARGET_QUERY = "query"
private const val URI_TARGET_CATALOG = "catalog"
private const val URI_TARGET_DATE = "date"
@Suppress("SpellCheckingInspection")
private const val URI_TARGET_ARTICLE_REFID = "article"
private const val URI_TARGET_PAGE = "page"
private const val URI_TARGET_GOTO = "goto"

/**
 * Sentinel for "no catalog id given"; handleDeepLinking compares the parsed catalog against it to
 * choose between a single-catalog lookup and a title-list lookup.
 */
val NO_VALUE: Int = -1

fun handleDeepLinking(
    intent: Intent,
    context: Context,
    appResources: AppResources,
    kioskRepository: KioskRepository,
    navigator: Navigator,
) {
    // Built up front on the calling thread so the background lookup can show it later on the main
    // dispatcher when no publication matches.
    val toast = Toast.makeText(context, ResourcesUtilities.getStringWithDefaultPublicationTerm(R.string.publication_not_found), Toast.LENGTH_SHORT)
    // Must run first, because every getExtra below reads the extras this step fills from the URI.
    parseDataIntoExtra(intent)
    val username = getExtra(intent, URI_USERNAME)
    val password = getExtra(intent, URI_PASSWORD)
    // A username alone is not enough: the password must also be non-empty, while an empty username
    // still passes the null check.
    if (username != null && !password.isNullOrEmpty()) {
        User.setCredentials(username, password)
        TrackingUtilities.userLoginChanged()
    }

    val subscriptionNumber = getExtra(intent, URI_SUBSCRIPTION_NUMBER)
    if (!subscriptionNumber.isNullOrEmpty()) {
        User.setSubscription(subscriptionNumber)
        TrackingUtilities.userLoginChanged()
    }

    val voucher = getExtra(intent, URI_VOUCHER)
    if (!voucher.isNullOrEmpty()) {
        User.setVoucher(voucher)
        TrackingUtilities.userLoginChanged()
    }

    // hasExtra is checked before getExtra because getExtra removes the key it reads.
    if (intent.hasExtra(URI_ACTION)) {
        val action = getExtra(intent, URI_ACTION)
        if (URI_ACTION_OPEN == action) {
            var customerId: String? = getExtra(intent, URI_TARGET_CUSTOMER)
            // Normalised to an empty string so later checks only have to test for emptiness.
            if (customerId.isNullOrEmpty()) {
                customerId = ""
            }
            var titlesList: Array<String>?
            val titleId: String? = getExtra(intent, URI_TARGET_TITLE)
            // With no explicit title, the titles of the first kiosk are used, and that result may
            // itself be null.
            titlesList = if (titleId == null || TextUtils.isEmpty(titleId)) {
                UserConfig.getTitlesFromFirstKiosk()
            } else {
                arrayOf(titleId)
            }
            // When a customer is given, every known title whose part before the first slash equals
            // it replaces the list. For example, customer "c1" keeps "c1/t1" and "c1/t2" but not
            // "c2/t1". If nothing matches, the list stays as it was.
            if (!customerId.isNullOrEmpty() && titlesList != null) {
                val titles = mutableListOf<String>()
                val titlesNullSafe = UserConfig.getAllTitles()
                titlesNullSafe.forEach { s ->
                    if (s.split("/")[0] == customerId) {
                        titles.add(s)
                    }
                }
                if (titles.isNotEmpty()) {
                    titlesList = titles.toTypedArray()
                }
            }
            // An absent or non-numeric catalog yields NO_VALUE.
            val catalogId: Int = getExtraInteger(intent, URI_TARGET_CATALOG, NO_VALUE)
            // The elvis covers an extra that exists but is not a String, which getExtra returns as
            // null.
            val date = getExtra(intent, URI_TARGET_DATE, "tomorrow") ?: "tomorrow"
            // Defaults to "0", so a link without a page gives pageNo 0, while a page value that
            // does not parse gives 1.
            var page: String? = getExtra(intent, URI_TARGET_PAGE, "0")
            val article = getExtra(intent, URI_TARGET_ARTICLE_REFID)

            // An empty article value becomes START_ARTICLE_ACTIVITY. A non-empty one is kept as
            // the article id, and any text between its first and last slash overrides the page:
            // "a/5/b" gives start 2, end 3 and page "5", while "a/b" has no middle part and leaves
            // the page as it was.
            @Suppress("NAME_SHADOWING") val articleId =
                if (article != null) {
                    if (article.isEmpty()) {
                        OpenCatalogHelper.START_ARTICLE_ACTIVITY
                    } else {
                        val start = article.indexOf('/') + 1
                        val end = article.lastIndexOf('/')
                        if (start > 0 && end > start) {
                            page = article.substring(start, end)
                        }
                        article
                    }
                } else {
                    null
                }
            val pageNo = if (page != null) parseIntegerIgnoreException(page, 1) else 1

            // Feedback toast chosen before the lookup: the article message first, then the
            // requested date, then a generic message only when the date is an empty string.
            if (!TextUtils.isEmpty(articleId)) {
                Toast.makeText(
                    context,
                    appResources.getString(R.string.opening_article),
                    Toast.LENGTH_LONG,
                ).show()
            } else if (!TextUtils.isEmpty(date)) {
                val formattedDate =
                    DateHelper.formatDate(date, "yyyy-MM-dd", appResources.getString(R.string.library_date))
                Toast.makeText(
                    context,
                    appResources.getString(R.string.open_deeplink_catalog, appResources.getString(R.string.defaultPublicationTerm), formattedDate),
                    Toast.LENGTH_LONG,
                ).show()
            } else {
                Toast.makeText(
                    context,
                    ResourcesUtilities.getStringWithDefaultPublicationTerm(R.string.opening_newspaper),
                    Toast.LENGTH_LONG,
                ).show()
            }

            // The repository calls run on the IO dispatcher in a new scope that is not tied to any
            // lifecycle; only the not-found toast switches to Main.
            CoroutineScope(Dispatchers.IO).launch {
                var result: Result<ProvisionalKt>? = null
                when {
                    // A catalog id takes priority over titles. Without a customer, the part before
                    // the first slash of the first title is used, so "c1/t1" gives "c1"; with
                    // neither, the empty string is sent.
                    catalogId != NO_VALUE -> {
                        val validatedCustomerId = if (!customerId.isNullOrEmpty()) {
                            customerId
                        } else if (!titlesList.isNullOrEmpty()) {
                            // The !! is needed because titlesList is a captured var, so the
                            // compiler cannot smart-cast it inside the lambda.
                            titlesList!![0].split("/")[0]
                        } else {
                            customerId
                        }

                        // runCatching turns a failing request into a failed Result, which the
                        // success check below then skips without any message.
                        result = kotlin.runCatching {
                            kioskRepository.getSingleProvisionalCoroutine(validatedCustomerId, catalogId)
                        }
                    }

                    // Without a catalog, the publications of all collected titles are looked up
                    // for the date, which may still be the "tomorrow" default.
                    titlesList != null -> {
                        result = kotlin.runCatching {
                            kioskRepository.getProvisionalsCoroutine(titlesList, date)
                        }
                    }

                    else -> return@launch
                }

                // Only a successful result reaches the activity, together with the date, catalog,
                // article and page; a false return from findProvisionalAndOpen shows the not-found
                // toast.
                if (result != null && result.isSuccess) {
                    val foundProvisional = (context as BaseKtActivity).findProvisionalAndOpen(
                        result.getOrThrow().provisionalItems,
                        date,
                        catalogId,
                        articleId,
                        pageNo,
                    )
                    if (!foundProvisional) {
                        // Opening catalog not found...
                        withContext(Dispatchers.Main) {
                            toast.show()
                        }
                    }
                }
            }
        } else if (URI_ACTION_SEARCH == action) {
            // The search and show branches read extras directly and leave them in place, unlike
            // getExtra.
            val query = intent.getExtras()?.getString(URI_TARGET_QUERY)
            val titleId = intent.getExtras()?.getString(URI_TARGET_TITLE)
            // Search starts only with a non-empty query; the title may be null.
            if (query != null && query.isNotEmpty()) {
                navigator.startSearchModule(query, titleId)
            }
        } else if (URI_ACTION_SHOW == action) {
            val titleId = intent.getExtras()?.getString(URI_TARGET_TITLE)
            if (titleId != null && titleId.isNotEmpty()) {
                // Data for the kiosk tab: the title is always included, goto only when non-empty,
                // and query whenever present, even if empty.
                val data = mutableMapOf("title" to titleId)
                val goto = intent.getExtras()?.getString(URI_TARGET_GOTO)
                if (goto != null && goto.isNotEmpty()) {
                    data["goto"] = goto
                }
                intent.getExtras()?.getString(URI_TARGET_QUERY)?.let { data["query"] = it }
                (context as BaseKtActivity).deeplinkNavigateToTabbarItem("kiosk", data)
            }
        }
    } else if (intent.hasExtra(URI_ACTION_PODCAST)) {
        // A podcast link carries its id as the value of the "podcast" extra, which is forwarded to
        // the podcasts tab.
        val podcastId = intent.getExtras()?.getString(URI_ACTION_PODCAST)
        if (podcastId != null) (context as BaseKtActivity).deeplinkNavigateToTabbarItem("podcasts", mapOf("podcast_id" to podcastId))
    }
}

/**
 * Does nothing when the Intent has no data.
 */
fun parseDataIntoExtra(intent: Intent) {
    var data: Uri? = intent.data
    if (data != null) {
        // Check if target url exists
        val url = data.getQueryParameter("target_url")
        if (!TextUtils.isEmpty(url)) {
            data = Uri.parse(url)
        }

        // Check for query parameters
        val queryParams = data?.queryParameterNames
        if (queryParams != null) {
            // Each query parameter becomes a String extra of the same name, holding the first
            // decoded value that getQueryParameter returns.
            for (parameter in queryParams) {
                val value = data?.getQueryParameter(parameter)
                if (value != null) {
                    intent.putExtra(parameter, value)
                }
            }
        }

        // Check for uri segments
        val path = data?.encodedPath
        val segments: Map<String, String>? = if (data != null && path != null) {
            parseDeepLink(path)
        } else {
            null
        }

        // Path values are put after query values, so a key derived from the path overwrites a
        // query parameter of the same name.
        segments?.keys?.forEach { k ->
            intent.putExtra(k, segments[k])
        }
        // Clearing the data turns a later call on the same Intent into a no-op, so the URI is not
        // parsed twice.
        intent.data = null
    }
}

/**
 * JvmOverloads gives Java callers a two-argument form. When the tag is absent, the default is
 * returned. When it is present, its String value is returned (null if the value is not a String)
 * and the extra is removed, so a second read of the same tag gets the default.
 */
@JvmOverloads
fun getExtra(intent: Intent, tag: String, defaultValue: String? = null): String? {
    var value: String? = defaultValue
    if (intent.hasExtra(tag)) {
        value = intent.getExtras()?.getString(tag)
    }
    if (intent.hasExtra(tag)) {
        intent.removeExtra(tag)
    }
    return value
}

/**
 * Reads and removes the extra just as getExtra does: "12" gives 12, while "x" or a non-String
 * extra gives defaultValue.
 */
fun getExtraInteger(intent: Intent, tag: String, defaultValue: Int): Int {
    var value: Int? = null
    if (intent.hasExtra(tag)) {
        value = intent.getExtras()?.getString(tag)?.let { parseIntegerIgnoreException(it, defaultValue) }
        intent.removeExtra(tag)
    }
    return value ?: defaultValue
}

/**
 * "42" gives 42; "4.2", "" or a number beyond the Int range throws NumberFormatException and gives
 * defaultValue.
 */
fun parseIntegerIgnoreException(integer: String, defaultValue: Int): Int = try {
    integer.toInt()
} catch (e: NumberFormatException) {
    defaultValue
}

/**
 * Maps an encoded path to extra keys by the first matching prefix, tested in the order latest,
 * customer, titles, dates, control, search; any other path gives an empty map. For example,
 * "/customer/c1/publications/77/pages/3" gives customer "c1", action open, catalog "77" and page
 * "3", and "/latest/pages/2" gives action open and page "2".
 */
fun parseDeepLink(path: String): Map<String, String> {
    val segments = HashMap<String, String>()

    if (path.startsWith(LATEST)) {
        segments[URI_ACTION] = URI_ACTION_OPEN
        var suffix = path.removePrefix(LATEST)
        suffix = suffix.removePrefix("/")
        if (suffix.isNotEmpty()) {
            handlePublicationSuffix(suffix, segments)
        }
    } else if (path.startsWith(CUSTOMER)) {
        val customerPath = path.removePrefix(CUSTOMER)
        // A customer path with no known section after it sets only the customer and no action, so
        // handleDeepLinking does nothing with it.
        val customer = customerPath.substringBefore("/")
        segments[URI_TARGET_CUSTOMER] = customer
        val customerSuffix = customerPath.removePrefix(customer)

        if (customerSuffix.startsWith(PUBLICATIONS)) {
            val pubs = customerSuffix.removePrefix(PUBLICATIONS)
            if (pubs.isNotEmpty()) {
                segments[URI_ACTION] = URI_ACTION_OPEN
                // Limit 2 keeps everything after the first slash together for
                // handlePublicationSuffix, so "77/articles/a/5/b" gives catalog "77" and suffix
                // "articles/a/5/b".
                val split = pubs.split("/".toRegex(), 2)
                if (split.isNotEmpty()) {
                    segments[URI_TARGET_CATALOG] = split[0]
                }

                if (split.size > 1) {
                    val suffix = split[1]
                    handlePublicationSuffix(suffix, segments)
                }
            }
        } else if (customerSuffix.startsWith(DATES)) {
            val dates = customerSuffix.removePrefix(DATES)
            if (dates.isNotEmpty()) {
                segments[URI_ACTION] = URI_ACTION_OPEN
                val split = dates.split("/".toRegex(), 2)
                if (split.isNotEmpty()) {
                    segments[URI_TARGET_DATE] = split[0]
                }
                if (split.size > 1) {
                    val suffix = split[1]
                    handlePublicationSuffix(suffix, segments)
                }
            }
        } else if (customerSuffix.startsWith(LATEST)) {
            segments[URI_ACTION] = URI_ACTION_OPEN
            var suffix = customerSuffix.removePrefix(LATEST)
            suffix = suffix.removePrefix("/")
            if (suffix.isNotEmpty()) {
                handlePublicationSuffix(suffix, segments)
            }
        }
    } else if (path.startsWith(TITLES)) {
        val titlePath = path.removePrefix(TITLES)
        val customer = titlePath.substringBefore("/")
        // "/titles/c1/t1/archive" gives title "c1/t1", goto "archive" and action show; a title
        // path with no recognised tail also becomes show.
        val title = titlePath.removePrefix("$customer/").substringBefore("/")
        segments[URI_TARGET_TITLE] = "$customer/$title"
        val titleSuffix = titlePath.removePrefix(customer + "/" + title)

        if (titleSuffix.startsWith(PUBLICATIONS)) {
            val pubs = titleSuffix.removePrefix(PUBLICATIONS)
            if (pubs.isNotEmpty()) {
                segments[URI_ACTION] = URI_ACTION_OPEN
                val split = pubs.split("/".toRegex(), 2)
                if (split.isNotEmpty()) {
                    segments[URI_TARGET_CATALOG] = split[0]
                }
                if (split.size > 1) {
                    val suffix = split[1]
                    handlePublicationSuffix(suffix, segments)
                }
            }
        } else if (titleSuffix.startsWith(DATES)) {
            val dates = titleSuffix.removePrefix(DATES)
            if (dates.isNotEmpty()) {
                segments[URI_ACTION] = URI_ACTION_OPEN
                val split = dates.split("/".toRegex(), 2)
                if (split.isNotEmpty()) {
                    segments[URI_TARGET_DATE] = split[0]
                }
                if (split.size > 1) {
                    val suffix = split[1]
                    handlePublicationSuffix(suffix, segments)
                }
            }
        } else if (titleSuffix.startsWith(LATEST)) {
            segments[URI_ACTION] = URI_ACTION_OPEN
            var suffix = titleSuffix.removePrefix(LATEST)
            suffix = suffix.removePrefix("/")
            if (suffix.isNotEmpty()) {
                handlePublicationSuffix(suffix, segments)
            }
        } else if (titleSuffix.startsWith(SEARCH)) {
            // Search under a title sets only the action; the title stays in the extras, and any
            // query has to come from a query parameter.
            segments[URI_ACTION] = URI_ACTION_SEARCH
        } else if (titleSuffix.startsWith(ARCHIVE)) {
            segments[URI_TARGET_GOTO] = "archive"
            segments[URI_ACTION] = URI_ACTION_SHOW
        } else {
            segments[URI_ACTION] = URI_ACTION_SHOW
        }
    } else if (path.startsWith(DATES)) {
        val dates = path.removePrefix(DATES)
        if (dates.isNotEmpty()) {
            segments[URI_ACTION] = URI_ACTION_OPEN
            val split = dates.split("/".toRegex(), 2)
            if (split.isNotEmpty()) {
                segments[URI_TARGET_DATE] = split[0]
            }
            if (split.size > 1) {
                val suffix = split[1]
                handlePublicationSuffix(suffix, segments)
            }
        }
    } else if (path.startsWith(CONTROL)) {
        // The control action is set even without a goto part. The goto target is URL-decoded as
        // UTF-8, and if decoding throws, the key is left out.
        segments[URI_ACTION] = URI_ACTION_CONTROL
        val suffix = path.removePrefix(CONTROL)
        if (suffix.startsWith(GOTO)) {
            runCatching { URLDecoder.decode(suffix.removePrefix(GOTO), "UTF-8") }.getOrNull()?.let { segments["goto"] = it }
        }
    } else if (path.startsWith(SEARCH)) {
        segments[URI_ACTION] = URI_ACTION_SEARCH
    }
    return segments
}

/**
 * Reads the tail that follows a catalog, a date or latest. "articles" alone sets the article to
 * START_ARTICLE_ACTIVITY, "pages/rest" and "articles/rest" store the rest with its slashes, and
 * any other first segment is ignored. "articles/" stores an empty article, which handleDeepLinking
 * also turns into START_ARTICLE_ACTIVITY.
 */
private fun handlePublicationSuffix(suffix: String, segments: HashMap<String, String>) {
    val split = suffix.split("/".toRegex(), 2)
    if (split.size <= 1) {
        if (split.isNotEmpty()) {
            when (split[0]) {
                ARTICLES -> segments[URI_TARGET_ARTICLE_REFID] = OpenCatalogHelper.START_ARTICLE_ACTIVITY
                else -> {
                }
            }
        }
    } else {
        when (split[0]) {
            PAGES -> segments[URI_TARGET_PAGE] = split[1]
            ARTICLES -> segments[URI_TARGET_ARTICLE_REFID] = split[1]
            else -> {
            }
        }
    }
}

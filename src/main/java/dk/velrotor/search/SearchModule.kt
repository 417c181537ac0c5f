/*
 * Searches an archive of the selected region's titles for articles that match typed text,
 * optionally within a date range, and shows the hits in a paged list. When the view is created, a
 * background job loads the earliest and latest dates available for those titles and posts them to
 * LiveData. Observers registered at bind time write these dates onto two buttons, which open
 * Material date pickers limited to that range. Submitting a query resets paging and the list.
 * performSearch then builds a URL from the query, dates, titles and current offset, fetches it on
 * the IO dispatcher and applies the result on the main thread, keeping the next offset for the
 * end-of-list scroll listener. Tapping a result opens its catalog, and a new open starts only when
 * no earlier one is still running.
 */
package dk.velrotor.search

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.SearchResult
import com.velrotor.reader.base.model.json.modules.SearchModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.network.URLHelper
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.network.repository.GetDatesFromTitles
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.tracking.AbstractTracker
import com.velrotor.reader.base.tracking.TrackingUtilities
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Replace
import com.velrotor.reader.base.utils.Screen
import com.velrotor.reader.base.utils.StringHelper
import com.velrotor.reader.base.utils.extensions.setSpanCountOnRecyclerView
import dk.velrotor.news_modules.ModulesPagesContainer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves both as the screen module and as the result adapter's Interaction callback, so the
 * adapter reports cleared lists and tapped results back here.
 */
class SearchModule @Inject constructor(
    private val appResources: AppResources,
    internal val contentApi: ContentApi,
    private val openCatalogHelper: OpenCatalogHelper,
) : VLModule<SearchViewHolder, SearchModuleConfiguration>(),
    SearchResultAdapter.Interaction {

    /**
     * Set in createViewHolder. onSearchResultListCleared reads this field, while the other methods
     * use the holder passed to them.
     */
    private lateinit var holder: SearchViewHolder

    override var viewType = 7
    /**
     * The last submitted text. It is set only on submit, so edits that are not submitted leave it
     * unchanged. Scroll paging, onItemSelected and the search-link check all read it.
     */
    private var query = ""

    @Inject
    lateinit var userPreferences: UserPreferences

    // Titles of the selected region; the last matching region wins
    private val titlesToSearch: List<String> by lazy {
        // Needs a parent configuration with a tab bar id when first read. Being lazy, the list is
        // computed once and does not follow later region changes.
        val selectedRegion = userPreferences.getSelectedRegion(parentConfiguration?.tabbarId!!)
        var titles: MutableList<String> = mutableListOf()
        parentConfiguration?.region?.forEach { region ->
            if (region.id == selectedRegion) {
                // If no region id matches the selected region, the list stays empty.
                titles = region.listOfTitles as MutableList<String>
            }
        }
        titles
    }

    /**
     * One column by default and two on big screens. It picks the layout manager and the span count
     * in bindViewHolder.
     */
    private var columns = 1

    override suspend fun initialize() {
        super.initialize()
        needsSwipeToRefresh(false)

        if (Screen.isBigScreen()) {
            columns = 2
        }
    }

    // ---- START search for date helpers ---
    private lateinit var latestAndEarliestDatesToSearch: Pair<String, String>
    private var earliestDateToSearch = ""
    private var latestDateToSearch = ""
    /**
     * Both start at NOT_AVAILABLE, so observers first receive that value and the buttons show it
     * until the real dates arrive.
     */
    private var earliestDateToSearchML = MutableLiveData(NOT_AVAILABLE)
    private var latestDateToSearchML = MutableLiveData(NOT_AVAILABLE)
    /**
     * Zero means nothing has been picked yet. Otherwise it holds the picker's last confirmed
     * selection, which is used to preselect the next dialog.
     */
    private var previousStartDate: Long = 0
    private var previousEndDate: Long = 0
    // --- END ---

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SearchViewHolder {
        // Loads the earliest and latest dates of the searched titles
        fragmentLifecycleScope.launch(Dispatchers.IO) {
            val getDatesFromTitles = GetDatesFromTitles()
            // The pair is assigned before either value is posted. A button only leaves
            // NOT_AVAILABLE after the post, so the pickers never read the pair before it is set.
            latestAndEarliestDatesToSearch = getDatesFromTitles.getDates(
                titlesToSearch,
                appResources
            )
            // These strings also feed DATE_FROM and DATE_TO in the search URL. After loading, a
            // search without picked dates covers the whole available range.
            earliestDateToSearch = latestAndEarliestDatesToSearch.first
            latestDateToSearch = latestAndEarliestDatesToSearch.second

            // postValue hands the values to the main thread, where the observers from
            // setDatePickerObservers update the buttons.
            earliestDateToSearchML.postValue(earliestDateToSearch)
            latestDateToSearchML.postValue(latestDateToSearch)
        }

        val view = layoutInflater.inflate(R.layout.search_module, parent, false)
        holder = SearchViewHolder(view)
        holder.searchHelpText?.text =
            ContextHolder.instance.vlResources.getString(R.string.improve_search_hint_text)
        return holder
    }

    /**
     * Created once per module and reattached on every bind, so results survive rebinding.
     */
    internal val searchResultAdapter = SearchResultAdapter(this)

    /**
     * Offset of the next page to request. Zero starts a new search, and after each response it is
     * replaced by the server's nextOffset.
     */
    internal var nextOffSet: Int = 0
    /**
     * Turned off when the server returns no next offset or the search text is empty, which stops
     * the scroll listener from fetching more.
     */
    internal var endlessScrollEnabled = true

    override fun bindViewHolder(holder: SearchViewHolder, position: Int) {
        val context = holder.view.context

        // DATE HELP
        setDatePickerObservers(holder)

        if (columns == 1) {
            holder.searchRecyclerView?.layoutManager = LinearLayoutManager(context)
        } else {
            holder.searchRecyclerView?.layoutManager = GridLayoutManager(context, columns)
        }

        // Search for articles from timeframe
        holder.searchBtnDateRangeStart?.setOnClickListener {
            // The text stays NOT_AVAILABLE until the dates load, or when they fail to parse. In
            // that case the tap is ignored and no picker opens.
            if (holder.searchBtnDateRangeStart?.text != NOT_AVAILABLE) {
                showDatePickerEarliestDateDialog(holder)
            }
        }

        holder.searchBtnDateRangeEnd?.setOnClickListener {
            if (holder.searchBtnDateRangeEnd?.text != NOT_AVAILABLE) {
                showDatePickerLatestDateDialog(holder)
            }
        }

        // ---- END ---

        holder.searchRecyclerView?.also { recyclerView ->
            // One listener per list, however often the holder is bound, so a page is asked for once.
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrolledToEnd {
                if (endlessScrollEnabled) {
                    // Uses the query field, so the page fetched is for the last submitted text,
                    // not for text still being edited.
                    performSearch(query, holder)
                }
            }
        }


        holder.searchRecyclerView?.adapter = searchResultAdapter
        holder.searchRecyclerView?.setSpanCountOnRecyclerView(columns)

        holder.searchView?.let { searchView ->
            searchView.setOnClickListener { // Expand the SearchView when it's clicked
                searchView.onActionViewExpanded()
            }
            setupTextChangeListener(searchView, holder)
            // A search link's query is searched as if typed and submitted, by a module that has searched nothing yet.
            (moduleContainer?.parentFragment as? ModulesPagesContainer)?.deeplinkQuery?.takeIf { query.isEmpty() }?.let { searchView.setQuery(it, true) }
        }
    }


    /** START DATE SEARCH HELPERS */

    private fun setDatePickerObservers(holder: SearchViewHolder) {
        // A NOT_AVAILABLE value also passes the empty check, so the date container becomes visible
        // straight away with "N/A" on the button. A loaded date such as "2010-07-28" then shows as
        // "28.07.2010".
        earliestDateToSearchML.observe(fragmentLifecycleOwner, Observer {
            if (!it.isNullOrEmpty()) {
                val searchContainers = holder.searchDateContainer
                if (searchContainers != null && searchContainers.visibility == View.GONE) {
                    searchContainers.visibility = View.VISIBLE
                }
                holder.searchBtnDateRangeStart?.text = getFlippedDate(it)
            }
        })

        latestDateToSearchML.observe(fragmentLifecycleOwner, Observer {
            if (!it.isNullOrEmpty()) {
                holder.searchBtnDateRangeEnd?.text = getFlippedDate(it)
            }
        })
    }

    /**
     * Bounds the calendar from the loaded earliest date to the loaded latest date. Calendar months
     * are zero-based, so "2010-07-28" becomes year 2010, month 6, day 28. The Calendar instances
     * keep the local zone and current time of day.
     */
    private fun showDatePickerEarliestDateDialog(holder: SearchViewHolder) {
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTheme(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen)
        val constraintsBuilderRange = CalendarConstraints.Builder()

        val earliestDate = Calendar.getInstance()
        val latestDate = Calendar.getInstance()

        // Latest date
        val yearLatest = getYear(latestAndEarliestDatesToSearch.second).toInt()
        val monthLatest = getMonth(latestAndEarliestDatesToSearch.second).toInt() - 1
        val dayLatest = getDay(latestAndEarliestDatesToSearch.second).toInt()
        latestDate.set(yearLatest, monthLatest, dayLatest)

        // Earliest date
        val yearEarly = getYear(latestAndEarliestDatesToSearch.first).toInt()
        val monthEarly = getMonth(latestAndEarliestDatesToSearch.first).toInt() - 1
        val dayEarly = getDay(latestAndEarliestDatesToSearch.first).toInt()
        earliestDate.set(yearEarly, monthEarly, dayEarly)

        constraintsBuilderRange.setEnd(latestDate.timeInMillis) // latest date
        constraintsBuilderRange.setStart(earliestDate.timeInMillis) // earliest date
        // The validator compares against the picker's UTC-midnight day values, so the earliest
        // date is converted with utcStartOfDay rather than passing the local timeInMillis.
        constraintsBuilderRange.setValidator(
            DateValidatorPointForward.from(
                utcStartOfDay(earliestDate)
            )
        ) // Only dates from the earliest date on can be picked

        builder.setCalendarConstraints(constraintsBuilderRange.build())
        builder.setTheme(R.style.MaterialDatePicker)

        if (previousStartDate != 0L) {
            builder.setSelection(previousStartDate)
        }

        val picker = builder.build()
        // Requires a fragment manager. The listener is added after show(), which is fine because
        // it only fires when the user confirms.
        picker.show(fragmentManager!!, null)

        picker.addOnPositiveButtonClickListener { selection ->
            previousStartDate = selection
            newDateEarliestDateSelected(selection, holder)
        }
    }

    /**
     * The selection is the picker's millisecond value, formatted in DATE_PATTERN and stored as the
     * search start. No search runs here; the new date applies on the next submit or page fetch.
     */
    private fun newDateEarliestDateSelected(selection: Long, holder: SearchViewHolder) {
        val date = SimpleDateFormat(DATE_PATTERN).format(selection)
        earliestDateToSearch = date
        holder.searchBtnDateRangeStart?.text = getFlippedDate(earliestDateToSearch)
    }

    /**
     * Builds the same overall bounds as the start picker, but the lower limit for picking comes
     * from the currently chosen start date.
     */
    private fun showDatePickerLatestDateDialog(holder: SearchViewHolder) {
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTheme(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen)
        val constraintsBuilderRange = CalendarConstraints.Builder()

        val earliestDate = Calendar.getInstance()
        val latestDate = Calendar.getInstance()

        // Latest date
        val yearLatest = getYear(latestAndEarliestDatesToSearch.second).toInt()
        val monthLatest = getMonth(latestAndEarliestDatesToSearch.second).toInt() - 1
        val dayLatest = getDay(latestAndEarliestDatesToSearch.second).toInt()
        latestDate.set(yearLatest, monthLatest, dayLatest)

        // Earliest date
        val yearEarly = getYear(latestAndEarliestDatesToSearch.first).toInt()
        val monthEarly = getMonth(latestAndEarliestDatesToSearch.first).toInt() - 1
        val dayEarly = getDay(latestAndEarliestDatesToSearch.first).toInt()
        earliestDate.set(yearEarly, monthEarly, dayEarly)

        constraintsBuilderRange.setEnd(latestDate.timeInMillis) // latest date
        constraintsBuilderRange.setStart(earliestDate.timeInMillis) // earliest date

        // Earliest date selected so far
        val earliestSelectedDate = Calendar.getInstance()
        earliestSelectedDate.set(
            getYear(earliestDateToSearch).toInt(),
            getMonth(earliestDateToSearch).toInt() - 1,
            getDay(earliestDateToSearch).toInt()
        )

        // Restricts picks to the chosen start date and later, and to today and earlier.
        constraintsBuilderRange.setValidator(CompositeDateValidator.allOf(listOf(
            DateValidatorPointForward.from(utcStartOfDay(earliestSelectedDate)),
            DateValidatorPointBackward.now()
        )))

        builder.setCalendarConstraints(constraintsBuilderRange.build())
        builder.setTheme(R.style.MaterialDatePicker)

        if (previousEndDate != 0L) {
            builder.setSelection(previousEndDate)
        }

        val picker = builder.build()
        picker.show(fragmentManager!!, null)

        picker.addOnPositiveButtonClickListener { selection ->
            previousEndDate = selection
            newDateLatestDateSelected(selection, holder)
        }
    }

    /** Midnight UTC of the calendar's date, as the picker stores its days. */
    private fun utcStartOfDay(calendar: Calendar): Long {
        // clear() resets every field, including the time of day, so only year, month and day carry
        // over. A local 28 July 2010 at 14:30 becomes 2010-07-28T00:00Z.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utc.clear()
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        return utc.timeInMillis
    }

    /**
     * Stores the confirmed end date in DATE_PATTERN for DATE_TO and shows it in day-first form.
     * Like the start picker, it does not rerun the search.
     */
    private fun newDateLatestDateSelected(selection: Long, holder: SearchViewHolder) {
        val date = SimpleDateFormat(DATE_PATTERN).format(selection)
        latestDateToSearch = date
        holder.searchBtnDateRangeEnd?.text = getFlippedDate(latestDateToSearch)
    }

    /**
     * Converts "yyyy-MM-dd" to "dd.MM.yyyy" for display. NOT_AVAILABLE passes through unchanged,
     * and text that cannot be parsed also becomes NOT_AVAILABLE, which keeps the matching button
     * from opening a picker.
     */
    private fun getFlippedDate(it: String): String {
        if (it != NOT_AVAILABLE) {
            return try {
                val dateOriginals = SimpleDateFormat(DATE_PATTERN).parse(it)
                val dateFlipped = SimpleDateFormat(DATE_FLIPPED_PATTERN).format(dateOriginals!!)
                dateFlipped
            } catch (e: ParseException) {
                e.printStackTrace()
                NOT_AVAILABLE
            }
        } else return NOT_AVAILABLE
    }

    /**
     * Parses a DATE_PATTERN string and returns only the four-digit year, e.g. "2010" for
     * "2010-07-28". It returns NOT_AVAILABLE on failure. Callers convert the result with toInt(),
     * so they rely on receiving digits.
     */
    private fun getYear(it: String): String {
        if (it != NOT_AVAILABLE) {
            return try {
                val dateOriginals = SimpleDateFormat(DATE_PATTERN).parse(it)
                val dateFlipped = SimpleDateFormat(DATE_YEAR_PATTERN).format(dateOriginals!!)
                dateFlipped
            } catch (e: ParseException) {
                e.printStackTrace()
                NOT_AVAILABLE
            }
        } else return NOT_AVAILABLE
    }

    /**
     * Same parse, giving the two-digit month, e.g. "07". Callers subtract one for Calendar's
     * zero-based months.
     */
    private fun getMonth(it: String): String {
        if (it != NOT_AVAILABLE) {
            return try {
                val dateOriginals = SimpleDateFormat(DATE_PATTERN).parse(it)
                val dateFlipped = SimpleDateFormat(DATE_MONTH_PATTERN).format(dateOriginals!!)
                dateFlipped
            } catch (e: ParseException) {
                e.printStackTrace()
                NOT_AVAILABLE
            }
        } else return NOT_AVAILABLE
    }

    /**
     * Same parse, giving the two-digit day of month, e.g. "28".
     */
    private fun getDay(it: String): String {
        if (it != NOT_AVAILABLE) {
            return try {
                val dateOriginals = SimpleDateFormat(DATE_PATTERN).parse(it)
                val dateFlipped = SimpleDateFormat(DATE_DAY_PATTERN).format(dateOriginals!!)
                dateFlipped
            } catch (e: ParseException) {
                e.printStackTrace()
                NOT_AVAILABLE
            }
        } else return NOT_AVAILABLE
    }

    /** END DATE SEARCH HELPERS */

    private fun setupTextChangeListener(
        searchView: SearchView,
        holder: SearchViewHolder
    ) {
        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                this@SearchModule.query = query
                // A submit starts afresh like an edit, also when the text is unchanged (new dates).
                onQueryTextChange(query)
                performSearch(query, holder)
                hideKeyboard(searchView)
                return true
            }
            // Every edit drops the loaded pages and starts again from offset zero, so a page from
            // an older query is never appended under a new one.
            override fun onQueryTextChange(newText: String?): Boolean {
                nextOffSet = 0
                searchView.setPreviousTotal(0)
                searchResultAdapter.setList(emptyList())
                // Reads the view's current text rather than newText. When the box is cleared,
                // paging stops until text is entered again.
                endlessScrollEnabled = searchView.query.isNotEmpty()
                return true
            }
        })
    }

    private fun hideKeyboard(searchView: SearchView) {
        // Asks the input method service to close the soft keyboard attached to the search view's
        // window.
        val imm = searchView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchView.windowToken, 0)
    }

    private fun performSearch(query: String, holder: SearchViewHolder) {
        if (query.length < 2) { // queries shorter than two characters are not searched
            return
        }
        // The offset is read when the coroutine runs. A submit resets it to zero just before this
        // launch, while a scroll fetch uses the value stored by the previous response.
        fragmentLifecycleScope.launch(Dispatchers.IO) {
            val searchUrl = generateSearchUrl(query, nextOffSet)
            Logging.debug(this, "** searchUrl: {$searchUrl}")
            showLoading()
            try {
                val archiveSearchResult = contentApi.getArchiveSearchResult(searchUrl)
                val resultCounter = archiveSearchResult.maxResults
                Logging.debug(this, "** search results: {$resultCounter}")
                // The adapter and views may only be touched on the main thread, so the IO job
                // switches here to apply the results.
                withContext(Dispatchers.Main) {
                    searchResultAdapter.setList(archiveSearchResult.searchResults)
                    // The counter shows the server's total, maxResults, not the size of this page.
                    handleHelperView(holder, resultCounter)
                    val nextOffset = archiveSearchResult.nextOffset
                    // A null nextOffset marks the last page and turns scroll paging off. Otherwise
                    // the value is stored, so if the server returns 20, the next fetch sends
                    // OFFSET 20.
                    when (nextOffset == null) {
                        true -> {
                            endlessScrollEnabled = false
                        }

                        false -> {
                            endlessScrollEnabled = true
                            nextOffSet = nextOffset!!
                        }
                    }
                    TrackingUtilities.trackSearch(null, query, AbstractTracker.Action.Current, archiveSearchResult.searchResults?.size ?: 0)
                }
            } catch (e: Exception) {
                Logging.error(this, "Search failed", e)
                Logging.debug(this, "** search failed: {$e}")
            }
            hideLoading()
        }
    }

    internal fun generateSearchUrl(query: String, offset: Int): String {
        // Trims spaces and control characters at both ends, then percent-encodes the rest, so "
        // big house " becomes "big%20house".
        val encoded = Uri.encode(query.trim { it <= ' ' })

        val searchLanguage = StringHelper.getSearchLanguage()

        // Loads the url_search template and passes it through Replace.`in` and URLHelper.enrichUrl
        // before the placeholders are filled.
        val urlPattern =
            URLHelper.enrichUrl(
                Replace.`in`(appResources.getString(R.string.url_search))
            )
        return urlPattern
            .replaceOptional("QUERY", encoded)
            .replaceOptional("DATE_FROM", earliestDateToSearch)
            .replaceOptional("DATE_TO", latestDateToSearch)
            .replaceOptional("CUSTOMER", "")
            .replaceOptional("CATALOG", "")
            .replaceOptional("OFFSET", offset)
            .replaceOptional("TITLES", Uri.encode(titlesToSearch.joinToString(",")))
            .replaceOptional("LANGUAGE", searchLanguage)
            .replaceOptional("LIMIT", 60)
            .format().toString()
    }

    override fun onAttach(holder: SearchViewHolder) {

    }

    override fun onDeAttach(holder: SearchViewHolder) {

    }

    /**
     * Called back by the adapter. It hides the counter while keeping its space, clears its text
     * and shows the no-results help. It uses the holder field, so createViewHolder must have run
     * first.
     */
    override fun onSearchResultListCleared() {
        holder.searchResultCounter?.isInvisible = true
        holder.searchResultCounter?.text = ""
        holder.searchHelperView?.isVisible = true
        holder.searchHelpText?.text =
            ContextHolder.instance.vlResources.getString(R.string.search_no_results)
    }

    /**
     * Holds the running catalog-open job, so repeated taps do not start a second open while one is
     * active.
     */
    private var openingCatalogJob: Job? = null

    /**
     * Wraps the submitted query and all the tapped results, but only the first result is opened.
     * first() throws on an empty list, so the adapter must pass at least one result.
     */
    override fun onItemSelected(searchResults: List<SearchResult>) {
        val moduleSearchResultSet = ModuleSearchResultSet(query, searchResults)
        searchResults.first().also { searchResult ->
            Logging.debug(this, "** onItemSelected First result {$searchResult}")
            // A tap while the previous open is still active is ignored, not queued.
            if (openingCatalogJob?.isActive != true) {
                openingCatalogJob = fragmentLifecycleScope.launch(Dispatchers.IO) {
                    showLoading()
                    // Requires dialogHelper. The helper either opens the catalog or downloads it,
                    // and receives the result set with the query and results.
                    openCatalogHelper.openCustomerCatalogOrDownload(
                        searchResult.customer,
                        searchResult.catalogNumber,
                        dialogHelper!!,
                        searchResultSet = moduleSearchResultSet
                    )
                    hideLoading()
                }
            }
        }
    }

    /**
     * Always shows the counter. A count of zero brings back the help view with the no-results
     * text, while any other count removes the help view from the layout.
     */
    internal fun handleHelperView(holder: SearchViewHolder, resultCounter: Int) {
        holder.searchResultCounter?.isVisible = true
        holder.searchResultCounter?.text =
            ContextHolder.instance.vlResources.getString(
                R.string.search_results,
                resultCounter
            )
        if (resultCounter == 0) {
            holder.searchHelperView?.isVisible = true
            holder.searchHelpText?.text =
                ContextHolder.instance.vlResources.getString(R.string.search_no_results)
        } else {
            holder.searchHelperView?.isGone = true
        }
    }

    /**
     * DATE_PATTERN is the stored and transmitted form of every date, while the flipped pattern is
     * used only for button text.
     */
    companion object {
        const val DATE_PATTERN = "yyyy-MM-dd" // 2010-07-28
        const val DATE_FLIPPED_PATTERN = "dd.MM.yyyy" // 28.07.2010
        const val DATE_YEAR_PATTERN = "yyyy" // 2010
        const val DATE_MONTH_PATTERN = "MM" // 07
        const val DATE_DAY_PATTERN = "dd" // 28
        const val NOT_AVAILABLE = "N/A" // used if a date is missing
    }
}

/*
 * Shows a grid of provisional issues for the titles of the selected region, adds more as the user
 * scrolls, and lets the user jump to a day with a bounded date picker or open an issue by tapping
 * it. initialize sets the column count, reads the titles and loads the first batch, then starts a
 * background job that loads the earliest and latest searchable dates. bindViewHolder wires the
 * grid, the scroll-to-end loader and the date button, which all call newDateSelected to fetch and
 * merge more provisionals. The shared provisionals list is only merged and copied under its own
 * lock, and previousDate in the companion object keeps the picked day across rebinds.
 */
package dk.velrotor.archive

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.model.json.modules.ArchiveModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.network.repository.GetDatesFromTitles
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.utils.DateHelper
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Screen
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant

class ArchiveModule @Inject constructor(
    private val kioskRepository: KioskRepository,
    private val openCatalogHelper: OpenCatalogHelper
) : VLModule<ArchiveModuleViewHolder, ArchiveModuleConfiguration>(), ArchiveItemClickCallback {

    override var viewType: Int = 6
    /**
     * Defaults to 2 and becomes 3 (portrait) or 4 (landscape) on big screens in initialize, so
     * initialize must run before bindViewHolder builds the GridLayoutManager.
     */
    private var columns = 2
    /**
     * Filled from regionConfiguration in initialize. When it is empty, initialize returns before
     * loading anything or calling contentReady.
     */
    private var arrayOfTitles: Array<String> = arrayOf()

    /**
     * Holds every provisional fetched so far, with no duplicates (by equals), sorted newest first.
     * It is the only source for the adapter, the scroll-to-end date and the fallback button text.
     */
    private var provisionals = arrayListOf<ProvisionalItem>()

    /**
     * Remembers the running open request so that taps made while it is still active are ignored.
     */
    private var openingCatalogJob: Job? = null

    // Titles of the region currently selected for the parent tab
    internal val titlesToSearch: List<String> by lazy {
        // Throws if parentConfiguration or its tabbarId is null; because the property is lazy,
        // that happens on first access inside the date-bounds coroutine, where the exception
        // handler logs it.
        val selectedRegion = userPreferences.getSelectedRegion(parentConfiguration?.tabbarId!!)
        var listOfTitles = mutableListOf<String>()
        parentConfiguration?.region?.forEach {
            if (it.id == selectedRegion){
                // When several regions share the id, the last one wins. When none match, the
                // result stays an empty list and the caller falls back to arrayOfTitles.
                listOfTitles = it.listOfTitles as MutableList<String>
            }
        }
        listOfTitles
    }

    override suspend fun initialize() {
        needsSwipeToRefresh(false)

        try {
            if (Screen.isBigScreen()) {
                val context = ContextHolder.getInstance().context
                val orientation = context.resources.configuration.orientation
                columns = if (orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 4
            }

            arrayOfTitles = regionConfiguration?.listOfTitles?.toTypedArray() ?: arrayOf()
            if (arrayOfTitles.isEmpty()) {
                Logging.debug(this, "ArchiveModule failed to setup with this configuration: $moduleConfiguration")
                return
            }

            // Any exception in this block makes initialize return quietly, so contentReady is
            // never reached.
            fetchProvisionalsForDate("tomorrow")
        } catch (e: Exception) { return }

        try {
            // launch returns at once, so contentReady runs before the bounds arrive; this is why
            // the date button checks latestAndEarliestDatesToSearch.isInitialized.
            CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e ->
                Logging.debug(this, "ArchiveModule failed to load date bounds: ${e.message}")
            }) {
                latestAndEarliestDatesToSearch = GetDatesFromTitles().getDates(titlesToSearch.ifEmpty { arrayOfTitles.toList() }, ContextHolder.getInstance().appResources)

                earliestDateToSearch = latestAndEarliestDatesToSearch.first
                latestDateToSearch = latestAndEarliestDatesToSearch.second

                // postValue is used because this code runs on an IO thread, not the main thread.
                earliestDateToSearchML.postValue(earliestDateToSearch)
                latestDateToSearchML.postValue(latestDateToSearch)
            }

            contentReady()
        } catch (e: Exception) {return}
    }

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ArchiveModuleViewHolder {
        val view = layoutInflater.inflate(R.layout.archive_module, parent, false)
        return ArchiveModuleViewHolder(view)
    }

    override fun bindViewHolder(holder: ArchiveModuleViewHolder, position: Int) {
        val context = holder.view.context

        // A configured maximumDays hides the date picker and is also the fetch limit returned by
        // checkLimitArticleArchive.
        if (moduleConfiguration.maximumDays != null) {
            holder.archiveDatePickerContainer!!.visibility = View.GONE
        } else {
            holder.archiveDatePickerContainer!!.visibility = View.VISIBLE
        }

        holder.archiveRecyclerView?.layoutManager = GridLayoutManager(context, columns)
        holder.archiveRecyclerView?.adapter = archiveItemAdapter

        // Archive equal to null still allows loading; only an explicit false stops it. The last
        // item is the oldest because of the descending sort, so its publicationDate is passed as
        // the query and the epoch value 0L is ignored.
        holder.archiveRecyclerView?.addOnScrolledToEndGridManager {
            if (moduleConfiguration.archive == false) return@addOnScrolledToEndGridManager
            newDateSelected(0L, provisionals.last().publicationDate, holder)
        }

        updateAdapterWithItems()

        holder.archiveDatePickerButton?.text = getDateSelected()

        // If there has been selected a date when first going to another tab and coming back then newDateSelected should be called, so it updates automatically.
        // Else it should just be set to the last date and nothing happens.
        if (previousDate != 0L) {
            // previousDate outlives the view holder, so a day picked before leaving the tab is
            // fetched again and scrolled to when the module is bound anew.
            newDateSelected(previousDate, "", holder)
        }

        holder.archiveDatePickerButton?.setOnClickListener {
            val selectedDate = getDateSelected()
            // Opens the picker only when there is text to use as its title and the background
            // bounds load has finished.
            if (selectedDate != null && ::latestAndEarliestDatesToSearch.isInitialized) {
                showDatePickerDialog(selectedDate, holder)
            }
        }
    }

    private val archiveItemAdapter by lazy { ArchiveModuleAdapter(this) }

    /**
     * Merges the repository result into provisionals and re-sorts it under the same lock that
     * updateAdapterWithItems takes. With publicationDate in the yyyy-MM-dd form that
     * scrollToSelectedDate matches, the descending string sort is also newest-first by date.
     */
    internal suspend fun fetchProvisionalsForDate(date: String) {
        val provisionalSync = kioskRepository.getProvisionalsCoroutine(
                arrayOfTitles, date, checkLimitArticleArchive()
            )

        synchronized(provisionals) {
            for (item in provisionalSync.provisionalItems) {
                if (!provisionals.contains(item)) {
                    provisionals.add(item)
                }
            }

            if (provisionals.size > 1) {
                provisionals.sortByDescending { it.publicationDate }
            }
        }
    }

    override fun onAttach(holder: ArchiveModuleViewHolder) {
    }

    override fun onDeAttach(holder: ArchiveModuleViewHolder) {
    }

    override fun onItemClicked(provisionalItem: ProvisionalItem) {
        if (openingCatalogJob == null || !openingCatalogJob!!.isActive) {
            openingCatalogJob = fragmentLifecycleScope.launch(Dispatchers.IO) {
                showLoading()

                // Throws if dialogHelper is null; the coroutine then ends before hideLoading runs.
                openCatalogHelper.openProvisionalOrDownload(provisionalItem, dialogHelper!!)

                hideLoading()
            }
        }
    }

    /**
     * Two modes: a non-empty dateFromProvisional is used as the query and leaves the button and
     * scroll position unchanged, while an empty one formats date as yyyy-MM-dd, updates the button
     * text and scrolls to that day.
     */
    private fun newDateSelected(date: Long, dateFromProvisional: String, viewHolder: ArchiveModuleViewHolder) {
        fragmentLifecycleScope.launch(Dispatchers.IO) {
            showLoading()

            val selectedDate = Instant.ofEpochMilli(date)
            val pubTitles = if (dateFromProvisional.isNotEmpty()) dateFromProvisional else availableDateFormat.format(selectedDate)
            fetchProvisionalsForDate(pubTitles)

            // The adapter and the views are touched only after switching to the main thread; the
            // fetch itself runs on IO.
            withContext(Dispatchers.Main) {
                updateAdapterWithItems()

                if (dateFromProvisional.isEmpty()){
                    val formatter = DateHelper.formatter(ContextHolder.getInstance().vlResources.getString(R.string.archive_kiosk_date))
                    viewHolder.archiveDatePickerButton?.text = formatter.format(selectedDate)

                    scrollToSelectedDate(selectedDate, viewHolder)
                }
            }

            hideLoading()
        }
    }

    internal var earliestDateToSearch: String = ""
    internal var latestDateToSearch: String = ""
    internal var earliestDateToSearchML: MutableLiveData<String> = MutableLiveData("")
    internal var latestDateToSearchML: MutableLiveData<String> = MutableLiveData("")
    /**
     * Set only by the background job in initialize; read it only after checking isInitialized.
     */
    internal lateinit var latestAndEarliestDatesToSearch: Pair<String, String>

    internal fun showDatePickerDialog(pickDateTitle: String, viewHolder: ArchiveModuleViewHolder) {

        val builder =
            MaterialDatePicker.Builder.datePicker()
        val constraintsBuilder = CalendarConstraints.Builder()

        val latestCal = Calendar.getInstance()
        val earliestCal = Calendar.getInstance()

        builder.setTheme(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen)
        builder.setTitleText(pickDateTitle)
        // Calendar months are zero-based, so a bound whose month part is 07 becomes month 6. A
        // bound equal to NOT_AVAILABLE gives 0 for year, month and day.
        earliestCal.set(getYear(latestAndEarliestDatesToSearch.first),
                getMonth(latestAndEarliestDatesToSearch.first) - 1,
                getDay(latestAndEarliestDatesToSearch.first))
        latestCal.set(getYear(latestAndEarliestDatesToSearch.second),
                getMonth(latestAndEarliestDatesToSearch.second) - 1,
                getDay(latestAndEarliestDatesToSearch.second))

        // Set the minimum and maximum available dates
        constraintsBuilder.setStart(earliestCal.timeInMillis);
        constraintsBuilder.setEnd(latestCal.timeInMillis);

        // The validator enables only days from the earliest bound up to today, while setStart and
        // setEnd limit which months the picker shows.
        constraintsBuilder.setValidator(CompositeDateValidator.allOf(listOf(
            DateValidatorPointForward.from(earliestCal.timeInMillis), DateValidatorPointBackward.now())))

        // Build the date picker dialog
        builder.setCalendarConstraints(constraintsBuilder.build());

        // This overrides the theme set above; the builder keeps only the last style.
        builder.setTheme(R.style.MaterialDatePicker)
        if (previousDate != 0L) builder.setSelection(previousDate)

        val picker = builder.build()

        picker.show(fragmentManager!!, null)

        // Saves the chosen millis in previousDate before fetching, so getDateSelected and later
        // rebinds show that day.
        picker.addOnPositiveButtonClickListener {
            previousDate = it
            newDateSelected(it, "", viewHolder)
        }
    }

    /**
     * Parses a yyyy-MM-dd string and formats back only the year. Returns 0 for NOT_AVAILABLE or an
     * unparsable string.
     */
    private fun getYear(input: String) : Int {
        return if (input == NOT_AVAILABLE) {
            0
        } else {
            try {
                val inputDate = SimpleDateFormat(DATE_PATTERN).parse(input)
                SimpleDateFormat(DATE_YEAR_PATTERN).format(inputDate!!).toInt()
            } catch (e: ParseException) {
                e.printStackTrace()
                0
            }
        }
    }

    /**
     * Same as getYear but returns the one-based month, which the caller turns into a zero-based
     * one.
     */
    private fun getMonth(input: String) : Int {
        return if (input == NOT_AVAILABLE) {
            0
        } else {
            try {
                val inputDate = SimpleDateFormat(DATE_PATTERN).parse(input)
                SimpleDateFormat(DATE_MONTH_PATTERN).format(inputDate!!).toInt()
            } catch (e: ParseException) {
                e.printStackTrace()
                0
            }
        }
    }

    /**
     * Same as getYear but returns the day of the month.
     */
    private fun getDay(input: String) : Int {
        return if (input == NOT_AVAILABLE) {
            0
        } else {
            try {
                val inputDate = SimpleDateFormat(DATE_PATTERN).parse(input)
                SimpleDateFormat(DATE_DAY_PATTERN).format(inputDate!!).toInt()
            } catch (e: ParseException) {
                e.printStackTrace()
                0
            }
        }
    }

    /**
     * Formats previousDate with the archive_kiosk_date resource pattern. With no picked day, or if
     * formatting fails, it falls back to the newest provisional's detailed date, and it is null
     * when the list is empty.
     */
    internal fun getDateSelected(): String? {
        return if (previousDate != 0L){
            try {
                val date = Date(previousDate)
                val dateFormat = SimpleDateFormat(ContextHolder.getInstance().vlResources.getString(R.string.archive_kiosk_date))
                dateFormat.format(date)
            } catch (e: java.lang.Exception) {
                provisionals.firstOrNull()?.formattedPublicationDateDetailed
            }
        } else {
            provisionals.firstOrNull()?.formattedPublicationDateDetailed
        }
    }

    /**
     * Returns the number of days passed to the repository: maximumDays when configured, otherwise
     * 14.
     */
    private fun checkLimitArticleArchive(): Int{
        var limitArticleArchiveInt = 14

        try {
            if (moduleConfiguration.maximumDays != null) {
                limitArticleArchiveInt = moduleConfiguration.maximumDays!!
            }
        } catch (ex: NumberFormatException){
            Logging.debug(this,"Parsing limitArticleArchive error archive module")
        }

        return limitArticleArchiveInt
    }

    /**
     * Tries an exact match first. If there is none, step i checks the day i days earlier and then
     * i days later, up to provisionals.size steps. For example, if the picked day is missing but
     * the day before sits at index 3, step 1 scrolls to 3. runBlocking only lets
     * return@runBlocking break out of the loop.
     */
    internal fun scrollToSelectedDate(selectedDate: Instant, viewHolder: ArchiveModuleViewHolder){
        val formattedDate = availableDateFormat.format(selectedDate)
        val indexOfSelectedDate = provisionals.indexOfFirst { it.publicationDate == formattedDate }

        if (indexOfSelectedDate > -1){
            viewHolder.archiveRecyclerView?.smoothScrollToPosition(indexOfSelectedDate)
        } else {
            runBlocking {
                provisionals.forEachIndexed { index, _ ->
                    val secondsAdded = index * 86400L
                    val subtractFormattedDate = availableDateFormat.format(selectedDate.minusSeconds(secondsAdded))
                    val addFormattedDate = availableDateFormat.format(selectedDate.plusSeconds(secondsAdded))

                    val indexOfSubtractedDate = provisionals.indexOfFirst { it.publicationDate == subtractFormattedDate }
                    val indexOfAddedDate = provisionals.indexOfFirst { it.publicationDate == addFormattedDate }

                    if (indexOfSubtractedDate > -1){
                        viewHolder.archiveRecyclerView?.smoothScrollToPosition(indexOfSubtractedDate)
                        return@runBlocking
                    }

                    if (indexOfAddedDate > -1){
                        viewHolder.archiveRecyclerView?.smoothScrollToPosition(indexOfAddedDate)
                        return@runBlocking
                    }
                }
            }
        }
    }

    internal fun updateAdapterWithItems() {
        // Takes a copy under the lock, so the adapter diffs a snapshot that later merges on IO
        // threads cannot change.
        val safeProvisionals = synchronized(provisionals) { provisionals.toList() }
        archiveItemAdapter.submitList(safeProvisionals)
    }

    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Builds the yyyy-MM-dd query strings and the keys matched against publicationDate.
     */
    internal val availableDateFormat = DateHelper.formatter("yyyy-MM-dd")

    companion object {
        // Shared by every ArchiveModule instance for the life of the process; 0 means no day has
        // been picked.
        var previousDate: Long = 0L
        const val DATE_PATTERN = "yyyy-MM-dd"
        const val DATE_YEAR_PATTERN = "yyyy"
        const val DATE_MONTH_PATTERN = "MM"
        const val DATE_DAY_PATTERN = "dd"
        // A date-bound value that getYear, getMonth and getDay map to 0.
        const val NOT_AVAILABLE = "N/A"
        const val DATE_FLIPPED_PATTERN = "dd-MM-yyyy"
    }

}

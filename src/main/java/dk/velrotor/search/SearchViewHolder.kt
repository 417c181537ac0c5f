/*
 * Holds the search module's views, each looked up once by id from the view passed in. Every field
 * is nullable, so a layout without one of these ids leaves that field null instead of failing.
 */
package dk.velrotor.search

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.modules.ModuleViewHolder

class SearchViewHolder(private val view: View) : ModuleViewHolder(view) {
    val searchView: SearchView? = view.findViewById(R.id.search_view)
    val searchRecyclerView: RecyclerView? = view.findViewById(R.id.search_recycler_view)
    /** The date range's ends; they show N/A until the dates of the searched titles are loaded. */
    val searchBtnDateRangeStart: TextView? = view.findViewById(R.id.search_btn_date_range_start)
    val searchBtnDateRangeEnd: TextView? = view.findViewById(R.id.search_btn_date_range_end)
    /**
     * The container that holds the two date-range ends.
     */
    val searchDateContainer: View? = view.findViewById(R.id.search_date_container)
    /**
     * The text view for the result count.
     */
    val searchResultCounter: TextView? = view.findViewById(R.id.search_result_counter)
    val searchHelperView: View? = view.findViewById(R.id.search_helper_view)
    val searchHelpText: TextView? = view.findViewById(R.id.search_help_text)

    /**
     * Returns the same view the holder was constructed with.
     */
    override fun getView(): View = view
}

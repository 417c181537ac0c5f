/*
 * Shows archive search results as cards with a title, the first text snippet rendered as HTML, and
 * a reformatted publication date. setList adds each new batch to the end of one growing list, or
 * clears the list and tells the Interaction when the batch is empty. Tapping a card sends the
 * Interaction every loaded result that shares that card's customer and catalog.
 */
package dk.velrotor.search

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.SearchResult
import com.velrotor.reader.base.model.json.ArchiveSearchResultItem
import java.text.SimpleDateFormat
import java.util.Locale

class SearchResultAdapter(private val interaction: Interaction? = null) : RecyclerView.Adapter<SearchResultAdapter.SearchResultItemViewHolder>() {
    /**
     * Grows with each non-empty setList call and is emptied only when setList gets an empty list.
     */
    private var archiveSearchResultItemsList: MutableList<ArchiveSearchResultItem> = mutableListOf()

    interface Interaction {
        fun onItemSelected(searchResults: List<SearchResult>)
        fun onSearchResultListCleared()
    }

    inner class SearchResultItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The safe casts leave a field null if the id is missing or belongs to another view type,
         * and the ?. calls when binding then skip that field.
         */
        val titleTv: TextView? = view.findViewById<View>(R.id.search_result_title) as? TextView
        val contentTv: TextView? = view.findViewById<View>(R.id.search_result_content) as? TextView
        val dateTv: TextView? = view.findViewById<View>(R.id.search_result_date) as? TextView
        val searchItemContainer: View? = view.findViewById(R.id.archive_search_cardview)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SearchResultItemViewHolder(
                inflater.inflate(
                        R.layout.search_result_item,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: SearchResultItemViewHolder, position: Int) {
        val searchResult = archiveSearchResultItemsList[position]
        holder.titleTv?.text = searchResult.title
        // The text is reset first because holders are recycled. Without this, an item with no
        // snippets would show the text of the previous item bound to this holder.
        holder.contentTv?.text = null
        searchResult.textSnippets.firstOrNull()?.let {
            // From API 24 on, the overload with flags is used. The legacy mode there gives the
            // same result as the older single-argument call.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                holder.contentTv?.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
            } else {
                holder.contentTv?.text = Html.fromHtml(it)
            }
        }

        // The stored date must be year-month-day text. It is written out again with the pattern in
        // the archive_search_date string, using the default locale.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(searchResult.publicationDate)
        val dateOutputFormat = SimpleDateFormat(ContextHolder.instance.vlResources.getString(R.string.archive_search_date), Locale.getDefault())
        holder.dateTv?.text = dateOutputFormat.format(date)
        holder.searchItemContainer?.setOnClickListener {
            // The filter runs when the card is tapped, so it includes results added by later
            // setList calls, and the tapped item itself is always in the group.
            val resultsGroupedByDate = archiveSearchResultItemsList.filter { it.customer == searchResult.customer && it.catalog == searchResult.catalog }
            interaction?.onItemSelected(resultsGroupedByDate)
        }
    }

    override fun getItemCount(): Int = archiveSearchResultItemsList.size

    internal fun setList(newarchiveSearchResultItemsList: List<ArchiveSearchResultItem>) {
        if (newarchiveSearchResultItemsList.isNullOrEmpty()) {
            archiveSearchResultItemsList.clear()
            interaction?.onSearchResultListCleared()
        } else {
            // The plus operator builds a new list with the old items first and the new ones after,
            // so batches are added rather than replaced.
            archiveSearchResultItemsList = (archiveSearchResultItemsList + newarchiveSearchResultItemsList) as MutableList<ArchiveSearchResultItem>
        }
        notifyDataSetChanged()
    }
}

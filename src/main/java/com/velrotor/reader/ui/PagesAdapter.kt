package com.velrotor.reader.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.R
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.utils.load

/**
 * Pages of a downloaded issue. full: each page drawn from its page file to fill the pager (its
 * thumbnail where the file can't be drawn); else the thumbnail with the page number. A tap hands
 * over the page number.
 */
class PagesAdapter(
    private val catalog: Catalog,
    private val pages: List<Int>,
    private val full: Boolean,
    private val onPage: OnPage
) : RecyclerView.Adapter<PagesAdapter.Holder>() {

    fun interface OnPage {
        fun onPage(page: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.reader_page_image)
        val number: TextView = view.findViewById(R.id.reader_page_number)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(if (full) R.layout.reader_page else R.layout.reader_page_thumbnail, parent, false))

    override fun getItemCount() = pages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val page = pages[position]
        holder.number.text = holder.itemView.context.getString(R.string.reader_page_number, page)
        holder.itemView.setOnClickListener { onPage.onPage(page) }
        val drawn = if (full) {
            runCatching { IssueContent.renderPage(IssueContent.pageFile(catalog, page), holder.itemView.resources.displayMetrics.widthPixels) }.getOrNull()
        } else null
        if (drawn != null) holder.image.setImageBitmap(drawn) else holder.image.load(IssueContent.thumbnail(catalog, page))
    }
}

/*
 * Holds the article teaser row's list, container, title and see-more label, all required by their
 * non-null types. It also holds the issue that whoever binds the row assigns, which stays null
 * until set.
 */
package dk.velrotor.article_teaser

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.model.ProvisionalKt
import com.velrotor.reader.base.modules.ModuleViewHolder

class ArticleTeaserViewHolder(private val view: View) : ModuleViewHolder(view) {

    val recyclerView: RecyclerView = view.findViewById(R.id.rv_article_teaser)
    val constArticleTeaserModule: View = view.findViewById(R.id.const_article_teaser_module)
    val tvTitleList: TextView = view.findViewById(R.id.tv_article_teaser_title)
    val tvTSeeMoreArticleTeaser: TextView = view.findViewById(R.id.tv_article_teaser_see_more)

    /** The issue whose teasers the row shows. */
    var provisional: ProvisionalKt.ProvisionalItem? = null

    override fun getView(): View = view
}

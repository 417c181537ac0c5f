/*
 * Holds the views of one teaser card, looked up once when the holder is created so the binding
 * code can reach them directly.
 */
package dk.velrotor.mobile_edition.cards

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.velrotor.reader.ui.kioskcontent.ViewHolder

import dk.velrotor.mobile_edition.R

class TeaserCardViewHolder(itemView: View) : ViewHolder(itemView) {
    /**
     * Every other view is searched under this container, so each layout used with this holder
     * needs an article_teaser view, while the other views may be absent and stay null.
     */
    var mRootLayout: ViewGroup = itemView.findViewById(R.id.article_teaser)
    var mArticleImage: ImageView? = mRootLayout.findViewById(R.id.article_image)
    var mArticleHeadline: TextView? = mRootLayout.findViewById(R.id.article_headline)
    var mArticleSubTitle: TextView? = mRootLayout.findViewById(R.id.article_subtitle_text)
    var mArticleContent: TextView? = mRootLayout.findViewById(R.id.article_content_text)
    var mArticlePageNumber: TextView? = mRootLayout.findViewById(R.id.article_page_number)
    var mArticleCategory: TextView? = mRootLayout.findViewById(R.id.article_category)
}

/*
 * Holds the front-page card's views as nullable lookups, so one holder class works with layouts
 * that leave some of them out. The image, text and date are searched inside the card view, so all
 * three are null when the card view is missing. The articles button is searched in the item view
 * directly.
 */
package dk.velrotor.mobile_edition.cards

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.velrotor.reader.base.view.AspectImageView
import dk.velrotor.mobile_edition.R
import javax.inject.Inject

/**
 * The constructor takes a nullable View but throws at once on null because of the !!.
 */
class FrontPageCardViewHolder @Inject constructor(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    var frontPageCardView: MaterialCardView? = itemView?.findViewById(R.id.front_page_card_view_placeholder)
    var frontPageImage: AspectImageView? = frontPageCardView?.findViewById(R.id.front_page_image)
    var frontPageText: TextView? = frontPageCardView?.findViewById(R.id.kiosk_frontpage_text)
    var frontPageDate: TextView? = frontPageCardView?.findViewById(R.id.kiosk_frontpage_date)
    var quickButtonArticles: Button? = itemView?.findViewById(R.id.cover_card_quick_button_articles)

}

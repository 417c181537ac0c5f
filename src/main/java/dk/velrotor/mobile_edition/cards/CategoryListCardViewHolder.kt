/*
 * Holds the views of one category list card, the card, the category header and the nested teaser
 * RecyclerView, each looked up by id once when the holder is created.
 */
package dk.velrotor.mobile_edition.cards

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.velrotor.reader.ui.kioskcontent.ViewHolder

import dk.velrotor.mobile_edition.R

class CategoryListCardViewHolder (itemView: View): ViewHolder(itemView) {
    val mCardView: MaterialCardView = itemView.findViewById(R.id.category_list_card)
    val mCategory: TextView = itemView.findViewById(R.id.category)

    val mRecyclerView:RecyclerView = itemView.findViewById(R.id.category_list_recycler_view)

}

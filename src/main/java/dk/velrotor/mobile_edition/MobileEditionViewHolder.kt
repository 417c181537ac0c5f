package dk.velrotor.mobile_edition

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.modules.ModuleViewHolder

class MobileEditionViewHolder(private val view: View) : ModuleViewHolder(view) {
    /**
     * The list of the edition's cards: the cover or front-page card, then one card per category.
     */
    val recyclerView: RecyclerView = view.findViewById(R.id.mobile_edition_recycler_view)

    override fun getView(): View = view
}

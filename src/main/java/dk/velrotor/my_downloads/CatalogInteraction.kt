package dk.velrotor.my_downloads

import android.view.View
import com.velrotor.reader.base.model.Catalog

class CatalogInteraction {

    /**
     * Told when a downloaded issue is picked or dropped while choosing issues to delete: list holds
     * the picked issues and positions their cards' adapter positions.
     */
    interface Interaction {
        fun onItemSelected(position: Int, item: Catalog?, view: View, list: List<Catalog>, positions: List<Int>, showSizeOfList: Boolean)
    }
}

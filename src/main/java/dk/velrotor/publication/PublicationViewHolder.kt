/*
 * Holds one publication module view and looks up its title text, item list and root layout once,
 * when the holder is constructed.
 */
package dk.velrotor.publication

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.modules.ModuleViewHolder

class PublicationViewHolder(private val view: View): ModuleViewHolder(view) {
    val tvModuleTitle = getView().findViewById<TextView>(R.id.tv_publication_module_title)
    val recyclerView = getView().findViewById<RecyclerView>(R.id.rv_module_list_publication)
    val constPublicationModule = getView().findViewById<ConstraintLayout>(R.id.const_publication_module)

    /**
     * The property initializers above call this, and it returns the view given to the constructor.
     */
    override fun getView(): View = view
}

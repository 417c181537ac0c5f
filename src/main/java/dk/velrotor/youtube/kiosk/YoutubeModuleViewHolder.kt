/*
 * Looks up the module layout's list, title, see-more text and root container once, when the holder
 * is created. YoutubeModule then reads these fields on every bind instead of searching the view
 * tree again.
 */
package dk.velrotor.youtube.kiosk

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.velrotor.reader.base.modules.ModuleViewHolder

import dk.velrotor.youtube.R

class YoutubeModuleViewHolder(private val view: View) : ModuleViewHolder(view) {

    val recyclerViewYoutube: RecyclerView = view.findViewById <RecyclerView>(R.id.rv_module_list_youtube)
    val tvTitleList: TextView = view.findViewById <TextView>(R.id.tv_youtube_title_list)
    var tvTSeeMoreYoutube: TextView = view.findViewById <TextView>(R.id.tv_youtube_see_more)
    val constYoutubeModule: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.const_youtube_module)

    /**
     * Returns the same inflated root that the views above were found in.
     */
    override fun getView(): View {
        return view
    }
}

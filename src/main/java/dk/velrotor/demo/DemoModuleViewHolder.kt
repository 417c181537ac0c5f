/*
 * Holds the demo module's container, card, badge, publication image and title. All are declared
 * non-null, so a layout missing any of these ids fails when the holder is built rather than later.
 */
package dk.velrotor.demo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velrotor.reader.base.modules.ModuleViewHolder

class DemoModuleViewHolder(private val view: View) : ModuleViewHolder(view) {
    val demoParentContainer: View = view.findViewById(R.id.demo_module_container)
    val demoCard: View = view.findViewById(R.id.demo_module_card)
    val demoPublicationBadge: View = view.findViewById(R.id.demo_module_badge_view)
    val demoPublicationImageView: ImageView = view.findViewById(R.id.demo_module_publication_image_view)
    val demoPublicationModuleTitle: TextView = view.findViewById(R.id.demo_module_title)

    override fun getView(): View = view
}

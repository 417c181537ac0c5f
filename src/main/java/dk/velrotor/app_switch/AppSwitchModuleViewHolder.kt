/*
 * Holds the inflated module view and looks up its image view once at construction, so binding
 * never searches the hierarchy again.
 */
package dk.velrotor.app_switch

import android.view.View
import android.widget.ImageView

import com.velrotor.reader.base.modules.ModuleViewHolder

class AppSwitchModuleViewHolder(private val view: View) : ModuleViewHolder(view) {
    val appSwitchImageView: ImageView = view.findViewById(R.id.app_switch_image_view)

    override fun getView(): View {
        return view
    }
}

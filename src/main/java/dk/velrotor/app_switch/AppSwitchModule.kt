/*
 * Shows one tappable image that opens another application through UniverseActivity, which is
 * looked up by class name only when tapped. initialize() copies the module configuration into
 * fields, falling back to default drawable names and a string resource for the app id, and calls
 * contentReady() only when an id exists. createViewHolder() inflates the layout, then
 * bindViewHolder() wires the click and picks a phone, tablet landscape or tablet portrait image,
 * loading it with Glide either from a drawable or from a URL. The lateinit drawable names are set
 * only in initialize(), so binding must come after it.
 */
package dk.velrotor.app_switch

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.modules.AppSwitchModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.utils.Screen

import javax.inject.Inject

open class AppSwitchModule @Inject constructor() :
    VLModule<AppSwitchModuleViewHolder, AppSwitchModuleConfiguration>() {
    /**
     * Null until initialize() runs, and also null or empty if neither the configuration nor the
     * resource provides a value.
     */
    private var applicationId: String? = null
    private lateinit var drawableForButtonImage_phone: String
    private lateinit var drawableForButtonImage_tablet_landscape: String
    private lateinit var drawableForButtonImage_tablet_portrait: String
    /**
     * URL fields stay nullable; null or empty means the matching drawable name is used instead.
     */
    private var urlForButtonImage_phone: String? = null
    private var urlForButtonImage_tablet_landscape: String? = null
    private var urlForButtonImage_tablet_portrait: String? = null
    /**
     * Holds the source chosen by the most recent bind; it is overwritten on every call.
     */
    private lateinit var imageSource: String

    override var viewType: Int = 16

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): AppSwitchModuleViewHolder {
        // attachToRoot is false, so the view takes the parent's layout params without being added
        // to it here.
        val view = layoutInflater.inflate(R.layout.app_switch_module, parent, false)
        val vh = AppSwitchModuleViewHolder(view)
        return vh
    }

    /**
     * On a tablet the current orientation picks the landscape or portrait pair, while a phone uses
     * only the phone pair; within a pair, a non-empty URL wins over the drawable name. A source
     * containing "http" is loaded as a URL, and anything else is resolved as a drawable name in
     * this package, both with a 400 ms cross-fade. For example, a portrait tablet with no portrait
     * URL loads "app_switch_tablet_portrait" unless another name was configured.
     */
    override fun bindViewHolder(holder: AppSwitchModuleViewHolder, position: Int) {
        // The holder's context starts the activity and scopes Glide, while the intent itself is
        // built with the context from ContextHolder.
        val context = holder.view.context

        /* Handle click - navigate to other app */
        holder.appSwitchImageView.setOnClickListener {
            // Open UniverseActivity with the external application id
            val intent = Intent(
                ContextHolder.getInstance().context,
                Class.forName("dk.velrotor.news_modules.UniverseActivity")
            )
            intent.putExtra("openExternalApplication", true)
            // Carries the id resolved in initialize(), either from the configuration or from the
            // app_switch_app_id resource.
            intent.putExtra("externalApplicationId", applicationId)
            // SINGLE_TOP reuses the target activity if it is already on top of the task,
            // delivering the intent to onNewIntent instead of stacking a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        /* Get correct image for which device we're running on */

        /* Choose correct button image source */
        if (ContextHolder.getInstance().appResources.isTablet) {
            /* Tablet either landscape or portrait */
            if (Screen.isInLandscape()) {
                /* Landscape tablet */
                if (valueConfiguredFor(urlForButtonImage_tablet_landscape)) {
                    /* URL has been set */
                    imageSource = urlForButtonImage_tablet_landscape!!
                } else {
                    /* Use local bitmap */
                    imageSource = drawableForButtonImage_tablet_landscape
                }
            } else {
                /* Portrait tablet */
                if (valueConfiguredFor(urlForButtonImage_tablet_portrait)) {
                    /* URL has been set */
                    imageSource = urlForButtonImage_tablet_portrait!!
                } else {
                    /* Use local bitmap */
                    imageSource = drawableForButtonImage_tablet_portrait
                }
            }
        } else {
            /* Phone device */
            if (valueConfiguredFor(urlForButtonImage_phone)) {
                /* URL has been set */
                imageSource = urlForButtonImage_phone!!
            } else {
                /* Use local bitmap */
                imageSource = drawableForButtonImage_phone
            }
        }

        /* Set button image */
        if (!imageSource.contains("http")) {
            /* Local bitmap drawable was configured */
            Glide.with(context).load(
                ContextHolder.getInstance().vlResources
                    .getIdentifier(imageSource, "drawable", holder.view.context.packageName)
            ).transition(DrawableTransitionOptions().crossFade(400))
                .into(holder.appSwitchImageView)

        } else {
            /* Hosted on a server */
            Glide.with(context).load(imageSource).transition(DrawableTransitionOptions().crossFade(400))
                .into(holder.appSwitchImageView)
        }
    }

    /**
     * Whether the value is set and not empty
     */
    fun valueConfiguredFor(value: String?): Boolean {
        // Null and "" give false; whitespace such as " " counts as configured.
        return (value != null && value != "")
    }

    override suspend fun initialize() {
        /* Load configs */
        applicationId = moduleConfiguration.applicationId
            ?: ContextHolder.getInstance().vlResources
                .getString(R.string.app_switch_app_id)
        // Every drawable name falls back to a fixed default, so these lateinit fields are always
        // set once this runs.
        drawableForButtonImage_phone = moduleConfiguration.drawableForButtonImage_phone
            ?: "app_switch_phone"
        drawableForButtonImage_tablet_landscape =
            moduleConfiguration.drawableForButtonImage_tablet_landscape
                ?: "app_switch_tablet_landscape"
        drawableForButtonImage_tablet_portrait =
            moduleConfiguration.drawableForButtonImage_tablet_portrait
                ?: "app_switch_tablet_portrait"
        urlForButtonImage_phone = moduleConfiguration.urlForButtonImage_phone
        urlForButtonImage_tablet_landscape =
            moduleConfiguration.urlForButtonImage_tablet_landscape
        urlForButtonImage_tablet_portrait =
            moduleConfiguration.urlForButtonImage_tablet_portrait

        /* Done! */
        if (applicationId.isNullOrEmpty()) {
            // Without an application id, contentReady() is never called for this module.
            return
        }
        contentReady()

    }

    /**
     * No work is done on attach or detach.
     */
    override fun onAttach(holder: AppSwitchModuleViewHolder) {
    }

    override fun onDeAttach(holder: AppSwitchModuleViewHolder) {
    }
}

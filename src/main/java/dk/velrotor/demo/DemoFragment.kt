/*
 * Shows one demo publication card under a toolbar. onViewCreated sets the toolbar title from the
 * volatile resources, then getDemoPublication reads the configured demo title. An empty title
 * hides the card container. Otherwise the kiosk repository is queried on an IO coroutine, and the
 * first provisional item it returns is kept. A main-thread coroutine then loads that item's cover
 * with Glide and wires the card click to handleDemoCardClick. vlResources must be assigned before
 * getDemoPublication runs, demoProvisional is shared between the subscription and the click
 * listener, and onDestroy disposes the subscription.
 */
package dk.velrotor.demo

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.MaterialToolbar
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.ProvisionalItem
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.base.view.AspectImageView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Responsible for displaying regular demo module
 */
@AndroidEntryPoint
class DemoFragment : Hilt_DemoFragment() {

    /**
     * Prefix for every debug message this fragment logs.
     */
    internal val TAG = DemoModule::class.java.simpleName

    /**
     * Filled by Hilt field injection and used only by handleDemoCardClick.
     */
    @Inject
    lateinit var openCatalogHelper: OpenCatalogHelper

    /**
     * Supplies the demo provisional stream that getDemoPublication subscribes to.
     */
    @Inject
    lateinit var kioskRepository: KioskRepository

    /**
     * Read by getDemoPublication, so it must be assigned first, as onViewCreated does; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vlResources: VolatileResources

    /**
     * Holds the first item of the latest repository result, or null when that result has no items;
     * the card's click listener reads it later.
     */
    private var demoProvisional: ProvisionalItem? = null
    /**
     * Disposed in onDestroy so a result that arrives late is no longer delivered.
     */
    private var demoProvisionalSubscriber: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.demo_fragment_layout, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar_demo)
        val context = view.context
        // Assigned before the toolbar title and getDemoPublication read it.
        vlResources = ContextHolder.instance.vlResources

        toolbar.title = vlResources.getString(R.string.demo)
        getDemoPublication(context)
    }

    private fun getDemoPublication(context: Context) {
        val demoTitle = vlResources.getString(R.string.demo_title)
        val showBanner = vlResources.getBoolean(R.bool.demo_show_banner)

        // An empty title counts as missing configuration, so the card is hidden and no repository
        // request is made.
        if (demoTitle.isEmpty()) {
            Logging.debug(this, "$TAG failed to load demo title, check configuration")
            var layout: ConstraintLayout = requireView().findViewById(R.id.demo_container)
            layout.visibility = View.GONE
            return
        }

        // The repository call is started off the main thread, and view work is sent back to
        // Dispatchers.Main further down.
        CoroutineScope(Dispatchers.IO).launch {
            demoProvisionalSubscriber = kioskRepository.getDemoProvisional(demoTitle)
                .subscribe({
                    demoProvisional = it.provisionalItems.firstOrNull()

                    // The card is filled only when a result holds an item; an empty list leaves it
                    // with no image and no click listener.
                    if (demoProvisional != null) {
                        CoroutineScope(Dispatchers.Main).launch {
                            // The view is null once it has been destroyed before the result
                            // arrives, and then nothing is updated.
                            val rootView = view ?: return@launch
                            Glide.with(context)
                                .load(demoProvisional!!.coverImageUrl)
                                .apply(RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .error(R.drawable.card_front_page_placeholder)
                                    .priority(Priority.NORMAL))
                                .transition(DrawableTransitionOptions().crossFade(GLIDE_CROSSFADE_DURATION))
                                .listener(object : RequestListener<Drawable> {
                                    // Returning false lets Glide go on and show the error
                                    // placeholder set above.
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        Logging.debug(this, "$TAG failed to load publication image")
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // The badge visibility follows demo_show_banner and is set
                                        // only after a cover loads successfully; when the badge
                                        // view is missing, the method returns early.
                                        if (showBanner) {
                                            var badgeView: View = view?.findViewById<View>(R.id.demo_badge_view) ?: return false
                                            badgeView.visibility = View.VISIBLE
                                        } else {
                                            var badgeView: View = view?.findViewById<View>(R.id.demo_badge_view) ?: return false
                                            badgeView.visibility = View.GONE
                                        }
                                        // Returning false lets Glide put the drawable into the
                                        // image view with the 400 ms crossfade.
                                        return false
                                    }
                                })
                                .into(rootView.findViewById<AspectImageView>(R.id.demo_publication_image_view))

                            var layout: ConstraintLayout = rootView.findViewById(R.id.demo_container)
                            // The listener reads the field when it is clicked, so it passes
                            // whichever item the latest result stored.
                            layout.setOnClickListener {
                                handleDemoCardClick(demoProvisional!!)
                            }
                        }
                    }
                },
                {
                    // A failed request is only logged, and the card stays without an image or
                    // click handler.
                    Logging.debug(this, "$TAG failed to load demo title")
                })
        }
    }

    fun handleDemoCardClick(demoProvisional: ProvisionalItem?) {
        // Runs openProvisionalOrDownload on an IO coroutine, passing null for three of its
        // arguments and 0 for the other.
        CoroutineScope(Dispatchers.IO).launch {
            openCatalogHelper.openProvisionalOrDownload(demoProvisional!!, null, 0, null, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe call: the subscriber is still null if the title was empty or the request never
        // subscribed.
        demoProvisionalSubscriber?.dispose()
    }

    companion object {
        private const val CONFIGURATION_KEY = "configuration.key"
        /**
         * Crossfade length in milliseconds, passed to DrawableTransitionOptions.crossFade.
         */
        private const val GLIDE_CROSSFADE_DURATION = 400

        fun newInstance(
            modulesConfiguration: List<ModuleItemConfiguration>?,
            parentConfiguration: TabbarItemConfiguration
        ) = DemoFragment().apply {
            // Stores both configurations in the fragment arguments under their keys, so they are
            // restored along with the fragment.
            arguments = bundleOf(
                CONFIGURATION_KEY to modulesConfiguration,
                "parent.configuration.key" to parentConfiguration
            )
        }
    }
}

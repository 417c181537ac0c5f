/*
 * Hosts one kiosk as a fragment. It reads a TabbarItemConfiguration from its arguments, resolves
 * the user's region for that kiosk, and fills a ViewPager2 with one page per configured page
 * through ModulesPagesContainerAdapter, with a TabLayout kept in step with the pager. The adapter
 * is rebuilt when the region changes through the picker popup or a deep link, and on resume once
 * five minutes have passed since the last build. The selected tab is kept in companion fields
 * shared by all instances, so it survives view recreation and adapter rebuilds, and newInstance
 * resets it. Region choices are stored per kiosk in UserPreferences and decide the push
 * notification titles sent for registration.
 */
package dk.velrotor.news_modules

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velrotor.reader.base.BaseKtActivity
import com.velrotor.reader.base.BaseKtFragment
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.exception.InvalidConfigurationException
import com.velrotor.reader.base.model.config.iterator
import com.velrotor.reader.base.model.json.configuration.PagesItemConfiguration
import com.velrotor.reader.base.model.json.configuration.RegionItemConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.types.DefaultModuleUtil
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.utils.AppConfig
import com.velrotor.reader.base.utils.ConnectivityManager
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Screen
import com.velrotor.reader.base.utils.android.getType
import com.velrotor.reader.base.view.RegionPickerPopupView
import com.velrotor.reader.receivers.CloudMessagingUtilities
import com.velrotor.reader.utilities.AdUtility

import dagger.hilt.android.AndroidEntryPoint

import java.io.Serializable

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ModulesPagesContainer : Hilt_ModulesPagesContainer(), TabLayout.OnTabSelectedListener {

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Stored as Serializable from the arguments bundle and cast to TabbarItemConfiguration
     * wherever it is used; it stays null if the arguments lack the key, and then no pager or tabs
     * are set up.
     */
    private var configuration: Serializable? = null
    /**
     * Read from AppConfig when the fragment is constructed; setInfoButtonIcon searches its items
     * for this kiosk's own entry.
     */
    private val configurationTabbar = AppConfig.config.tabbarConfiguration

    /**
     * Set in onAttach from the host context; the info button forwards clicks to it.
     */
    private var interaction: InteractionInfoButton? = null

    /**
     * The region whose pages are currently shown. It is passed to every adapter build and replaced
     * by the picker or by a deep-link title match.
     */
    private var currentSelectedRegion: RegionItemConfiguration? = null
    var deeplinkTitle: String? = null
    var deeplinkGoto: String? = null
    /** A search link's query, searched by the archive page's search module. */
    var deeplinkQuery: String? = null
    private var modulePagesAdapter: ModulesPagesContainerAdapter? = null
    /**
     * True only between onViewCreated and the first createAdapter call, so the first build skips
     * restoring a saved tab while later rebuilds restore lastTabSelected.
     */
    private var firstStart = false

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null

    /**
     * Time of the last adapter build, set in createAdapter; onResume compares it with the current
     * time to decide whether to reload.
     */
    private var resumeTimestamp: Long = 0

    private var infoButton: ImageView? = null
    private var regionPickerButton: ImageView? = null
    private var regionPickerPopupView: RegionPickerPopupView? = null
    @Inject lateinit var connectivityManager: ConnectivityManager

    /**
     * Mirrors connectivityManager.isNetworkAvailable through a LiveData observer and starts as
     * true until the first value arrives; the region picker refuses changes while it is false.
     */
    var isDataConnectionAvailable = true

    interface InteractionInfoButton {
        fun onInfoClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The resource flag picks between the layout with a logo and the one without; both must
        // contain the view ids looked up in onViewCreated.
        return if (ContextHolder.instance.vlResources.getBoolean(R.bool.remove_logo_from_topbar))
            inflater.inflate(R.layout.modules_pages_container, container, false)
        else
            inflater.inflate(R.layout.modules_pages_container_with_logo, container, false)
    }

    private val currentTabbarPosition: MutableLiveData<Int> = MutableLiveData(0)


    companion object {
        private const val CONFIGURATION_KEY = "configuration.key"
        // Builds a container with its configuration in the arguments bundle and sets
        // resetLastTabSelected, so the first onViewCreated of the new instance starts on tab 0
        // instead of a tab left by an earlier container.
        fun newInstance(configuration: TabbarItemConfiguration): ModulesPagesContainer {
            resetLastTabSelected = true
            return ModulesPagesContainer().apply {
                arguments = bundleOf(CONFIGURATION_KEY to configuration)
            }
        }

        // Companion fields are shared across all instances, so the remembered tab carries over
        // when the view is recreated without calling newInstance.
        var lastTabSelected: Int = 0
        var resetLastTabSelected = true
    }

    @Inject
    lateinit var userPreferences: UserPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configuration = arguments?.getSerializable(CONFIGURATION_KEY)
        lifecycleOwner = this

        connectivityManager.isNetworkAvailable.observe(viewLifecycleOwner ) { isAvailable ->
            isDataConnectionAvailable = isAvailable
        }

        firstStart = true

        if (configuration != null) {
            infoButton = view.findViewById<View>(R.id.kiosk_info_button) as? ImageView

            viewPager = view.findViewById<View>(R.id.modules_view_pager) as? ViewPager2
            tabLayout = view.findViewById<View>(R.id.module_pages_tab_layout) as? TabLayout

            // Swiping is disabled, so pages change only through tab selection or code.
            viewPager?.isUserInputEnabled = false

            (configuration as TabbarItemConfiguration).let { config ->
                setInfoButtonIcon()
                // Must run before createAdapter, because it sets currentSelectedRegion, which the
                // adapter build takes as input.
                setupRegion(config, view)
                createAdapter(config, currentSelectedRegion)

                getPages(config)?.let { pages ->
                    if(resetLastTabSelected) {
                        lastTabSelected = 0
                        resetLastTabSelected = false
                    }

                    if(lastTabSelected != 0) {
                        viewPager?.currentItem = lastTabSelected
                    }
                    tabLayout?.let { tabLayout ->
                        viewPager?.let { viewPager ->
                            TabLayoutMediator(tabLayout, viewPager,
                                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                                    try {
                                        // The tab title comes from checkModuleTitle applied to the
                                        // first module's type; a null result leaves the tab's text
                                        // unchanged.
                                        val util = DefaultModuleUtil(appResources)
                                        val text = util.checkModuleTitle(pages[position].modules!![0].type, pages[position].pageBarTitle)
                                        if(text != null) {
                                            tab.text = text
                                        }
                                    } catch (e: Exception) {
                                        // A missing module list or an empty one (through !! or
                                        // [0]) throws, and the page bar title is used instead.
                                        tab.text = pages[position].pageBarTitle
                                    }

                                }).attach()
                        }
                    }
                }
                infoButton?.setOnClickListener {
                    interaction?.onInfoClicked()
                }
            }

        }
        // Registered after the mediator is attached, so tab selections also update lastTabSelected
        // through onTabSelected.
        tabLayout?.addOnTabSelectedListener(this)

        currentTabbarPosition.observe(viewLifecycleOwner) { }

    }

    /**
     * Looks up the drawable by name in the app package; an unknown name yields id 0.
     */
    private fun setInfoButtonIcon() {
        // Walks every tabbar item; only this kiosk's own item, matched by tabbar id, sets the
        // icon. A null icon name throws.
        configurationTabbar.tabbarItems.forEach {
            if(it.infoButton != null && it.tabbarId == (configuration as? TabbarItemConfiguration)?.tabbarId){
                var res = appResources
                var drawableId = res.getIdentifier(
                    it.infoButton?.icon!!,
                    "drawable",
                    requireActivity().packageName
                )
                infoButton?.setImageResource(drawableId)
            }
        }
    }

    /**
     * On small screens returns the configured list unchanged. On big screens it builds a new list
     * without any page that has a module of type VLModuleMobileEdition, so tab positions refer to
     * the filtered list in both cases.
     */
    private fun getPages(tabbarItemConfiguration: TabbarItemConfiguration): MutableList<PagesItemConfiguration>? {
        val pages = tabbarItemConfiguration.pages as MutableList<PagesItemConfiguration>
        val temp = mutableListOf<PagesItemConfiguration>()

        // On big screens pages containing the mobile edition module are left out
        if(!Screen.isBigScreen()) return pages
        pages.forEach{ page ->
            var hide = false
            val modules = page.modules
            modules?.forEach { module ->
                if (module.type == "VLModuleMobileEdition") {
                    hide = true
                }
            }
            if (!hide) temp.add(page)
        }


        return temp
    }


    /**
     * A null region list throws InvalidConfigurationException, and an empty one makes first()
     * throw. If the stored region id for this kiosk matches no region, the first region is used
     * and saved as the kiosk's choice. Push titles are registered again after this, and the picker
     * button is shown only when there are at least two regions.
     */
    private fun setupRegion(tabbarItemConfiguration: TabbarItemConfiguration, view: View) {
        val regionList = tabbarItemConfiguration.region
            ?: throw InvalidConfigurationException("Kiosk with tabbar id ${tabbarItemConfiguration.tabbarId} don't have any regions configurated.")
        val kioskId = tabbarItemConfiguration.tabbarId!!

        val regionId = userPreferences.getSelectedRegion(kioskId)
        currentSelectedRegion = regionList.firstOrNull { r -> r.id == regionId }
        if( currentSelectedRegion == null) {
            currentSelectedRegion = regionList.first()
            regionList.first().id?.let { userPreferences.saveSelectedRegion(it, kioskId) }
        }

        registerPushNotificationTitles()
        if (regionList.size > 1) {
            setupRegionPickerButton(view, regionList)
        } else {
            hideRegionPickerButton(view)
        }
    }

    override fun onPause() {
        super.onPause()
        // Remember last tab selected if the view is paused:
        try {
            // A missing pager turns into an exception through !!, and the fallback then stores tab
            // 0.
            lastTabSelected = viewPager?.currentItem!!
        } catch (e: Exception) {
            Logging.debug(this, "Unknown tab selected")
            lastTabSelected = 0
        }
        // Dismisses the popup so it does not outlive the visible fragment.
        regionPickerPopupView?.dismiss()
    }

    override fun onStart() {
        super.onStart()

        // Paired with the unregister call in onDestroy.
        connectivityManager.registerConnectionObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        firstStart = false

        connectivityManager.unregisterConnectionObserver(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement InteractionInfoButton, or this cast throws ClassCastException.
        interaction = context as InteractionInfoButton
    }

    override fun onResume() {
        super.onResume()

        val now = System.currentTimeMillis()
        viewPager?.requestFocus()
        // If we have resumed after five minutes, recreate the kiosk
        if (now - resumeTimestamp > 300000) {
            Logging.debug(this, "** ModulesPagesContainer onResume : reload kiosk")
            // Restart lifecycle of the adapter when we resume here.
            // This will stop and start all modules in the view
            lifecycleScope.launch(Dispatchers.Main) {
                modulePagesAdapter = null
                viewPager?.adapter = null
                createAdapter(configuration as TabbarItemConfiguration, currentSelectedRegion)
            }
        } else {
            Logging.debug(this, "** ModulesPagesContainer onResume : did not reload kiosk - recently updated")
        }

        //Deep link handling
        deeplinkTitle = (activity as BaseKtActivity).deeplinkMap["title"]
        deeplinkQuery = (activity as BaseKtActivity).deeplinkMap["query"]
        if(deeplinkTitle != null) {
            if (deeplinkTitle!!.isNotEmpty()) {
                (configuration as TabbarItemConfiguration).region?.forEach { region ->
                    region.listOfTitles?.let { titles ->
                        for (title in titles) {
                            // A title listed in a region's listOfTitles switches the kiosk to that
                            // region, saves it for this tabbar id and rebuilds the adapter on the
                            // main thread.
                            if (title == deeplinkTitle) {
                                // Change region
                                currentSelectedRegion = region
                                region.id?.let { id ->
                                    (configuration as TabbarItemConfiguration).tabbarId?.let { userPreferences.saveSelectedRegion(id, it) }
                                }
                                lifecycleScope.launch(Dispatchers.Main) {
                                    modulePagesAdapter = null
                                    viewPager?.adapter = null
                                    createAdapter(configuration as TabbarItemConfiguration, currentSelectedRegion)
                                }
                                break
                            }
                        }
                    }

                }
            }


            deeplinkGoto = (activity as BaseKtActivity).deeplinkMap["goto"]
            if (deeplinkGoto != null && deeplinkGoto!!.isNotEmpty()) {
                // Only the value archive is handled. Each page with a VLModuleArchive module
                // selects its tab and sets lastTabSelected, so when several pages match, the last
                // one wins.
                if(deeplinkGoto == "archive") {
                    getPages((configuration as TabbarItemConfiguration))?.let { pages ->
                        pages.forEach { page ->
                            page.modules?.let { modules ->
                                for (module in modules) {
                                    if(module.type == "VLModuleArchive") {
                                        lastTabSelected = pages.indexOf(page)
                                        val tab = tabLayout?.getTabAt(pages.indexOf(page))
                                        tabLayout?.selectTab(tab)

                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            (activity as BaseKtActivity).deeplinkMap = mapOf()
            (activity as BaseKtActivity).intent = Intent()
            // The map and intent were reset just above, so the same link is not handled again on
            // the next resume.
            deeplinkTitle = null
        }
    }

    /**
     * Every build resets the reload timer. With the pager missing, the !! on the fade transition
     * throws. After the first build, the remembered tab is restored without animation, so a
     * rebuild after a region change or a resume lands on the tab the user had.
     */
    private fun createAdapter(config: TabbarItemConfiguration, regionItemConfiguration: RegionItemConfiguration?) {
        resumeTimestamp = System.currentTimeMillis()
        getPages(config)?.let { pages ->
            modulePagesAdapter =
                ModulesPagesContainerAdapter(
                    this,
                    pages,
                    regionItemConfiguration,
                    config
                )

            val fade = Fade(Fade.IN)
            TransitionManager.beginDelayedTransition(viewPager!!, fade)
            viewPager?.adapter = modulePagesAdapter
        }

        if (!firstStart ) {
            tabLayout?.getTabAt(lastTabSelected)?.select()
            viewPager?.setCurrentItem(lastTabSelected, false)
        }
        firstStart = false
    }

    /**
     * Setup region picker button
     */
    private fun setupRegionPickerButton(view: View, regions: List<RegionItemConfiguration>) {
        // Clicking the button opens a new popup and starts a new collection of its selection flow
        // each time.
        regionPickerButton = view.findViewById<View>(R.id.kiosk_region_picker) as? ImageView
        regionPickerButton?.setOnClickListener {
            showRegionPickerView(regions)
        }
    }

    /**
     * Hide region picker button
     */
    private fun hideRegionPickerButton(view: View) {
        regionPickerButton = view.findViewById<View>(R.id.kiosk_region_picker) as? ImageView
        regionPickerButton?.visibility = View.GONE
    }

    /**
     * Create, show and handle region picker view. Update kiosk with region information selected
     */
    private fun showRegionPickerView(regions: List<RegionItemConfiguration>) {
        regionPickerPopupView = RegionPickerPopupView(requireContext(), appResources)
        // The popup is anchored on the picker button, which must have been found by
        // setupRegionPickerButton or the !! throws.
        regionPickerPopupView?.show(regionPickerButton!!, regions, currentSelectedRegion)

        regionPickerPopupView?.selectedRegionFlow?.onEach { selectedRegion ->
                // Nullify adapter to have a new instance that will be recreated with a new region
                modulePagesAdapter = null
                // When offline, the new region is neither kept nor saved, push titles are
                // not re-registered, and the old adapter stays on the pager.
                if (!isDataConnectionAvailable) {
                    regionPickerPopupView?.dismiss()
                    Toast.makeText(activity, ContextHolder.instance.vlResources.getString(R.string.no_network), Toast.LENGTH_SHORT).show()
                    return@onEach
                }
                // Online, the selection is saved for this kiosk and push titles are registered
                // again. The pager fades out with no adapter, and the new adapter is built only
                // when the fade-out transition ends. Ads are reloaded as well.
                currentSelectedRegion = selectedRegion

                val tabbarConfig = configuration as TabbarItemConfiguration
                userPreferences.saveSelectedRegion(selectedRegion.id!!, tabbarConfig.tabbarId!!)
                registerPushNotificationTitles()
                val animation = Fade(Fade.OUT)
                animation.addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        createAdapter(tabbarConfig, currentSelectedRegion)
                    }
                })
                TransitionManager.beginDelayedTransition(
                    viewPager!!,
                    animation
                )
                viewPager?.adapter = null
                executeLoadAds()
                regionPickerPopupView?.dismiss()
        }?.launchIn(lifecycleScope)
        // Records the tab shown when the picker opens, so the adapter rebuilt after a selection
        // reopens on it; a missing tab layout makes !! throw.
        lastTabSelected = tabLayout?.selectedTabPosition!!

    }


    /**
     * Runs the ad URL lookup and fetch on the IO dispatcher within the fragment's lifecycle scope.
     */
    internal fun executeLoadAds() {
        lifecycleScope.launch(Dispatchers.IO) {
            val adsUrl = AdUtility.getAdsUrl()
            AdUtility.fetchAds(adsUrl)
        }
    }

    /**
     * Get the titles that are active in the user preferences:
     */
    protected fun getPushNotificationTitles(): String {
        // Takes the first navigation item object and the first array among its values, which holds
        // the list of navigation entries.
        val regionsList =
            AppConfig.config.navigation.items.getJSONObject(0)?.toJSONArray(AppConfig.config.navigation.items.getJSONObject(
                0
            )?.names())?.getJSONArray(0)
        var titles = ""
        // For each kiosk entry, finds the region whose id matches the one stored for its tabbar_id
        // and appends that region's titles array as JSON text.
        regionsList?.iterator()?.asSequence()?.filter { it.getType() == "kiosk" }?.forEach { kiosk ->

            // Get the selected region for each kiosk.
            val selectedRegionId = userPreferences.getSelectedRegion(kiosk.getString("tabbar_id").toInt())

            // Get all the titles that belong to the selected region.
            kiosk.getJSONArray("regions").iterator().asSequence().filter { region ->
                region.getInt("id") == selectedRegionId
            }.firstOrNull()?.let { selectedRegion ->
                titles += selectedRegion.getJSONArray("titles").toString()
            }
        }
        // Turns the joined JSON arrays into one comma list. For example, ["a","b"]["c"] becomes
        // ["a","b,c"], then a","b,c"], then a","b,c, and finally a,b,c. Backslashes are dropped
        // first.
        titles = titles.replace("\\", "").replace("\"][\"", ",").replace("[\"", "").replace("\"]", "").replace("\",\"", ",")
        return titles
    }

    /**
     * Register the Push notification titles that the user has on their preferences:
     */
    protected fun registerPushNotificationTitles() {
        val titles = getPushNotificationTitles()
        // The comma list is saved under push_titles before registration is sent, so the
        // registration runs after the stored titles are updated.
        ReaderPreferenceUtilities.setPreferenceValue("push_titles", titles)

        // Register the push notification titles based on their preference values
        val registrationId = CloudMessagingUtilities.getRegistrationId()
        // Without a registration id, only the preference is updated and nothing is sent.
        if (!TextUtils.isEmpty(registrationId)) {
            lifecycleScope.launch {
                registerPushCoroutine(registrationId)
            }
        }
    }

    /**
     * Get a coroutine to sending registration token
     * @param registrationId: the push registration id
     */
    protected suspend fun registerPushCoroutine(registrationId: String) {
        // The network send runs on the IO dispatcher and ties up neither the caller nor the main
        // thread.
        withContext(Dispatchers.IO) {
            CloudMessagingUtilities.sendRegisterNotification(registrationId)
        }
    }


    /**
     * Handled like a fresh selection, so the pager position and remembered tab are set again.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        onTabSelected(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Keeps the pager and the shared lastTabSelected in step with the tab bar; a null tab is
     * ignored.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            viewPager?.currentItem = it.position
            lastTabSelected = it.position
        }
    }


}

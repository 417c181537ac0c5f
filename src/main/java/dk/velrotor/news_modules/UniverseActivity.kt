/*
 * Hosts a bottom navigation bar built from the app's tab bar configuration, and sends taps, back
 * presses, deep links, info-button shortcuts and preference-flagged links to
 * NavigationManagerTabbar, which shows each tab's screen. The bar is filled in onCreate, but its
 * selection listener is attached only in onResume, so the starting selection does not run the
 * click handler. The chosen position is kept in the companion's lastTabbarItemPosition, where 0 is
 * the first tab and TOTAL_TAB_BAR_ITEMS is the menu tab. onResume, back presses and the sign-out
 * dialog read that position to restore a tab. Flags set in onCreate, onPause, onInfoClicked and
 * deeplinkNavigateToTabbarItem decide whether onResume shows the saved tab again, and onResume
 * resets them.
 */
package dk.velrotor.news_modules

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrotor.reader.Application
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.configuration.TabbarConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem
import com.velrotor.reader.base.modules.factory.TabBarItemFactory
import com.velrotor.reader.base.modules.types.DefaultTabBarUtil
import com.velrotor.reader.base.modules.types.TabbarItemType
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.preferences.ConsentPreferences
import com.velrotor.reader.base.tracking.TrackingUtilities
import com.velrotor.reader.base.utils.AppConfig
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.User
import com.velrotor.reader.ui.tracking.consent.Consent3SharedViewModel
import com.velrotor.reader.ui.tracking.consent.GDPR3ConsentDialog
import com.velrotor.reader.utilities.ApplicationUtility
import dagger.hilt.android.AndroidEntryPoint
import dk.velrotor.my_downloads.SharedPreferenceLiveData
import dk.velrotor.my_downloads.booleanLiveData
import dk.velrotor.news_modules.tabbar.NavigationManagerTabbar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONException

@AndroidEntryPoint
class UniverseActivity: Hilt_UniverseActivity(), ModulesPagesContainer.InteractionInfoButton,
        NavigationManagerTabbar.Navigation {


    private val TAG = UniverseActivity::class.java.simpleName
    /**
     * Type of the tab last handed to NavigationManagerTabbar. onResumeFromBottomNavBar
     * re-navigates on an ordinary resume only while this is not KIOSK_SCREEN.
     */
    private var currentTabbarItemType: String? = null
    /**
     * Set only from the extras of an intent delivered to onNewIntent. When true, the first tab is
     * selected and the consent dialog is shown.
     */
    private var showConsentDialog = false
    private var openExternalApplication = false
    private var externalApplicationId : String? =null
    /**
     * Read once, when the activity is constructed. Every lookup by id or type below walks its
     * tabbarItems list.
     */
    private val configuration: TabbarConfiguration = AppConfig.getConfig().tabbarConfiguration
    /**
     * False only between a deep link and the next onResume. That onResume skips re-navigating to
     * the saved tab, so the tab the link opened stays shown.
     */
    private var resumeFromBottomNavBar = true
    /**
     * Set by onInfoClicked and cleared at the end of onResume. It lets onResumeFromBottomNavBar
     * re-open the kiosk tab after an info shortcut.
     */
    private var wasInfoButtonClicked = false
    /**
     * Set in onPause and cleared at the end of onResume. It blocks re-navigation in the
     * first-start/info branch of onResumeFromBottomNavBar.
     */
    private var appWasPaused = false
    private var firstStartForReturnFromModules = false

    /**
     * Assigned in onCreate. Any use before that throws because the property is lateinit.
     */
    lateinit var bottomBar: BottomNavigationView

    @Inject
    override lateinit var kioskRepository: KioskRepository

    @Inject
    override lateinit var navigator: Navigator

    @Inject
    lateinit var tabbarItemFactory: TabBarItemFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.universe_activity)

        // Runs before the bar is built, because createBottomNavigationBar and every position check
        // depend on TOTAL_TAB_BAR_ITEMS.
        checkTotalTabItems()

        // The purpose of this flag is to check whether this is the first start of the app or it's coming from the modules screen
        firstStartForReturnFromModules = true

        moveAudioOverlayAboveBottomBar()

        createBottomNavigationBar(configuration)

        bottomBar = findViewById(R.id.bottom_navigation)
        // Clear the listener before the default item gets selected
        bottomBar.setOnNavigationItemSelectedListener(null)
        // The listener is null here, so selecting the first item does not run
        // manageMenuItemsClicked. onResume attaches the listener later.
        selectStartingTabbarItem(bottomBar)

        // Only non-tablet devices are locked to portrait.
        if(!Application.getVR().getBoolean(com.velrotor.reader.R.bool.is_tablet)){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        //podcast
        val preferences = getSharedPreferences("dk.velrotor.podcastModule", MODE_PRIVATE)
        val linkClicked: SharedPreferenceLiveData<Boolean> = preferences
                .booleanLiveData("podcastLinkClicked", false)
        // When the podcast flag reads true, the flag is written back to false so it acts once, and
        // the "podcasts" tab is opened with the More menu entry opened directly.
        linkClicked.observe(this, Observer<Boolean?> { value ->
            if (value!!) {
                NavigationManagerTabbar.openMoreMenuItemDirectly = true
                preferences.edit().putBoolean("podcastLinkClicked", false).apply()
                navigateTheBottomBarToTabbarItemType("podcasts")
            }
        })
        //youtube
        val preferencesYt = getSharedPreferences("dk.velrotor.youtubeModule", MODE_PRIVATE)
        val youTubeLinkClicked: SharedPreferenceLiveData<Boolean> = preferencesYt
                .booleanLiveData("youtubeMoreVideos", false)
        // Same handling as the podcast flag, for the YouTube preference file and the "youtube"
        // tab.
        youTubeLinkClicked.observe(this, Observer<Boolean?> { value ->
            if (value!!) {
                NavigationManagerTabbar.openMoreMenuItemDirectly = true
                preferencesYt.edit().putBoolean("youtubeMoreVideos", false).apply()
                navigateTheBottomBarToTabbarItemType("youtube")

            }
        })
        // Replaces the default back behaviour. The activity finishes only when the saved position
        // is the first tab, and otherwise steps back toward it.
        this.onBackPressedDispatcher.addCallback(this){
                resumePlannedTabBarItem()
        }
    }

    /**
     * Picks the position to show after a back press. At 0 the activity finishes. At the menu tab
     * with a menu entry open, only that entry is cleared, so the menu tab stays. Every other case,
     * including an exception, falls back to position 0. The finally block then shows the item at
     * the resulting position. Example: from position 2 with type "podcasts" current, the position
     * becomes 0 and onResumeFromBottomNavBar navigates to the kiosk item, because the current type
     * is not kiosk.
     */
    private fun resumePlannedTabBarItem() {

        try {
            if (lastTabbarItemPosition == 0) {
                finish()
            } else if (lastTabbarItemPosition < TOTAL_TAB_BAR_ITEMS) {
                selectKioskTabBarItem()
            } else if (lastTabbarItemPosition == TOTAL_TAB_BAR_ITEMS) {
                if (MenuTabBarFragment.lastTypeMenuTabBarElementSelected != null) {
                    MenuTabBarFragment.lastTypeMenuTabBarElementSelected = null
                } else {
                    selectKioskTabBarItem()
                }
            } else {
                selectKioskTabBarItem()
            }
        }catch (e: Exception){
            selectKioskTabBarItem()
            Logging.debug(TAG, "Error on resumePlannedTabBarItem")
        }
        finally {
            // Runs after every branch, including the finish() branch and the catch branch.
            onResumeFromBottomNavBar(bottomBar.menu.getItem(lastTabbarItemPosition))
        }
    }

    /**
     * If the type has a bottom-bar item, selecting that item runs manageMenuItemsClicked through
     * the listener. If the type has a configuration but no item (it sits behind the menu tab), the
     * screen is opened directly with order 0, and only the last menu item, the menu tab, is shown
     * as checked.
     */
    private fun navigateTheBottomBarToTabbarItemType(type: String){
        val tabbarItem = getTabbarItemForType(type)
        val menuItem = getMenuItemForType(type)
        val  tabbarItemType = tabbarItem?.first
        if (tabbarItem != null) {
            if (menuItem != null){
                bottomBar.selectedItemId = menuItem.itemId
            }else if (tabbarItemType != null){
                NavigationManagerTabbar(this).handleNavigationLogicOnTabbarItem(tabbarItemType, tabbarItem.second, 0,
                        this.configuration, supportFragmentManager, this, deeplinkMap)
                val contextMenu : Menu = bottomBar.menu
                for (i in 0 until contextMenu.size() - 1) {
                    contextMenu.getItem(i).isChecked = false
                }
                contextMenu.getItem(contextMenu.size() - 1).isChecked = true
            }
        }

    }

    private fun checkTotalTabItems() {
        // Any value outside 1..4 is reset to 4. Example: 6 becomes 4, and 3 is kept.
        if (TOTAL_TAB_BAR_ITEMS !in MIN_TAB_ITEMS_ALLOWED..MAX_TAB_ITEMS_ALLOWED) TOTAL_TAB_BAR_ITEMS = 4
    }

    override fun onPause() {
        super.onPause()
        appWasPaused = true
    }

    /**
     * Handles a tap on a bar item. It throws if the item id matches no configuration, because of
     * the !!. The value returned is the item's checked state from before this call, while the item
     * itself is checked explicitly here.
     */
    private fun manageMenuItemsClicked(menuItem: MenuItem, configuration: TabbarConfiguration): Boolean {
        val tabbarItem = getTabbarItemForId(menuItem.itemId)!!
        val type = tabbarItem.first
        val tabbarItemConfiguration = tabbarItem.second

        val nextSelect = menuItem.isChecked
        this.currentTabbarItemType = tabbarItemConfiguration.type
        menuItem.isChecked = true

        NavigationManagerTabbar(this).handleNavigationLogicOnTabbarItem(type, tabbarItemConfiguration, menuItem.order, configuration,
                supportFragmentManager, this@UniverseActivity, deeplinkMap)

        // Types allowed by TabbarItemType are saved. So is the item whose id is
        // TOTAL_TAB_BAR_ITEMS + 1, for example id 5 when there are four regular tabs.
        if (TabbarItemType.permissionToSaveTabBarItem(tabbarItemConfiguration.type)) {
            saveLastTabbarItemClicked(type, menuItem)
        } else if (menuItem.itemId == TOTAL_TAB_BAR_ITEMS + 1) { // If item it's at the Menu Tabbar save it
            saveLastTabbarItemClicked(type, menuItem)
        }

        return nextSelect
    }

    /**
     * Stores the link's values for NavigationManagerTabbar and marks the next onResume to skip
     * restoring the saved tab.
     */
    override fun deeplinkNavigateToTabbarItem(type: String, map: Map<String, String>){
        NavigationManagerTabbar.openMoreMenuItemDirectly = true
        deeplinkMap = map
        resumeFromBottomNavBar = false
        navigateTheBottomBarToTabbarItemType(type)
        // The tab's new screen replaces the shown one now, so that it, not the one replaced, reads the link's values as it resumes.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Selects the first bar item by its id and marks the kiosk type as current. It does not change
     * lastTabbarItemPosition.
     */
    private fun selectStartingTabbarItem(bottomBar: BottomNavigationView) {
        val menu = bottomBar.menu
        bottomBar.selectedItemId = menu.getItem(0).itemId
        this.currentTabbarItemType = KIOSK_SCREEN
    }

    /**
     * Records which position onResume and back presses restore. Any order at or past
     * TOTAL_TAB_BAR_ITEMS saves the menu tab position. A lower order is saved only when it differs
     * from the stored one and the item is a ModuleContainer or FullScreen. Example: tapping a
     * module container with order 2 stores 2, and tapping it again leaves 2 unchanged.
     */
    private fun saveLastTabbarItemClicked(tabbarItemfound: TabbarItem, menuItem: MenuItem) {
        MenuTabBarFragment.lastTypeMenuTabBarElementSelected = null
        if (menuItem.order >= TOTAL_TAB_BAR_ITEMS) {
            lastTabbarItemPosition = TOTAL_TAB_BAR_ITEMS // Save Hamburger item
        } else if (menuItem.order != lastTabbarItemPosition) { // Don't Save if user preses twice the same item
            if (tabbarItemfound is TabbarItem.ModuleContainer || tabbarItemfound is TabbarItem.FullScreen) {
                // Avoid saving item position that it's not a module container
                lastTabbarItemPosition = menuItem.order
            }
        }
    }

    /**
     * Returns the first configuration whose tabbarId equals the menu item id, paired with the item
     * built by the factory, or null if none matches.
     */
    private fun getTabbarItemForId(itemId: Int): Pair<TabbarItem, TabbarItemConfiguration>? {

        for (configuration in this.configuration.tabbarItems) {
            if (configuration.tabbarId != null && configuration.tabbarId!!.equals(itemId)) {
                Logging.debug(this, configuration.type)
                val tabbarItem = tabbarItemFactory.getTabBarItem(configuration.type)
                return Pair(tabbarItem, configuration)
            }
        }
        return null
    }

    /**
     * Matches the type exactly, with case counted. getMenuItemForType ignores case.
     */
    private fun getTabbarItemForType(type: String): Pair<TabbarItem, TabbarItemConfiguration>? {
        for (configuration in this.configuration.tabbarItems) {
            if (configuration.type.equals(type)) {
                Logging.debug(this, configuration.type)
                val tabbarItem = tabbarItemFactory.getTabBarItem(configuration.type)
                return Pair(tabbarItem, configuration)
            }
        }
        return null
    }


    /**
     * With more configured items than TOTAL_TAB_BAR_ITEMS, the first TOTAL_TAB_BAR_ITEMS become
     * regular items and the next one becomes the menu tab. Items after that get no bar item.
     * Example: with 4 tabs and 6 configurations, indices 0..3 are regular, index 4 is the menu tab
     * and index 5 is left out. Otherwise every configuration gets its own item.
     */
    private fun createBottomNavigationBar(configuration: TabbarConfiguration) {
        val bottomBar = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        configuration.tabbarItems.mapIndexed { index, tabbarItemConfiguration ->
            DefaultTabBarUtil(appResources, tabbarItemConfiguration).checkTabBar().also { modifiedTabbarItemConfiguration ->
                if (configuration.tabbarItems.size > TOTAL_TAB_BAR_ITEMS) {
                    if (index in 0..(TOTAL_TAB_BAR_ITEMS - 1)) {
                        // Each configuration goes through DefaultTabBarUtil.checkTabBar first, and
                        // the returned configuration is the one added.
                        addMenuItemsToBottomBar(modifiedTabbarItemConfiguration, bottomBar, index)
                    } else if (index == TOTAL_TAB_BAR_ITEMS) {
                        // The menu tab keeps its configuration's id and order but always uses the
                        // menu title and the menu icon.
                        bottomBar.menu
                                .add(Menu.NONE, modifiedTabbarItemConfiguration.tabbarId!!, index, ContextHolder.instance.appResources.getString(R.string.tabbar_menu))
                                .setIcon(R.drawable.ic_baseline_menu_24)
                    }
                } else {
                    addMenuItemsToBottomBar(modifiedTabbarItemConfiguration, bottomBar, index)

                }
            }
        }
    }

    private fun addMenuItemsToBottomBar(tabbarItemConfiguration: TabbarItemConfiguration, bottomBar: BottomNavigationView, index: Int) {
        // The configuration's tabbarId becomes the item id, and its list index becomes the order.
        val bottomBarMenuItem =
                bottomBar.menu.add(Menu.NONE, tabbarItemConfiguration.tabbarId!!, index, tabbarItemConfiguration.tabbarTitle)
        if (!tabbarItemConfiguration.tabbarIcon.isNullOrEmpty()) {
            var iconNameWithoutExtension: String = tabbarItemConfiguration.tabbarIcon!!
            // The icon is looked up by name among this package's drawables. getIdentifier returns
            // 0 when no drawable matches, and then the item has no icon.
            val mResourceId: Int = appResources.getIdentifier(iconNameWithoutExtension, "drawable", packageName)
            if (mResourceId > 0) {
                bottomBarMenuItem.setIcon(mResourceId)
            }
        }
    }

    private fun resumeFromMenuTabBar(){
        MenuTabBarFragment.lastTypeMenuTabBarElementSelected = null
        // This also overrides a pending deep-link skip, so onResume re-navigates to the menu tab.
        resumeFromBottomNavBar = true
    }

    private fun selectKioskTabBarItem(){
        lastTabbarItemPosition = 0
        MenuTabBarFragment.lastTypeMenuTabBarElementSelected = null
    }

    /**
     * Called first in onResume, so the position is settled before the item at that position is
     * read. A module position clears any open menu entry. The menu position with no open entry
     * goes through resumeFromMenuTabBar. A position past the menu tab is reset to the first tab.
     */
    private fun resumeFromLastTabSelected() {

        if (lastTabbarItemPosition < TOTAL_TAB_BAR_ITEMS) {
            // Means that is resuming from module container
            MenuTabBarFragment.lastTypeMenuTabBarElementSelected = null
        } else if (lastTabbarItemPosition == TOTAL_TAB_BAR_ITEMS) {
            // If saved position is MENU TAB BAR
            if (MenuTabBarFragment.lastTypeMenuTabBarElementSelected == null) {
               resumeFromMenuTabBar()
            }
        } else {
            // Otherwise start again by kiosk
            selectKioskTabBarItem()
        }
    }


    override fun onResume() {
        super.onResume()
        resumeFromLastTabSelected()
        // The item is read by position, not by id, so the position must be no larger than the last
        // menu index.
        val selectedItem: MenuItem = bottomBar.menu.getItem(lastTabbarItemPosition)
        if(resumeFromBottomNavBar) {
            onResumeFromBottomNavBar(selectedItem)
        }else{
            resumeFromBottomNavBar = true
        }
        showPushNotification()
        showPullNotification(this)
        showAutoDeleteSuggestionMessage(this, navigator)
        setBottombarLoginTabText()

        moveAudioOverlayAboveBottomBar()
        firstStartForReturnFromModules = false
        wasInfoButtonClicked = false
        appWasPaused = false
        // Attached on every resume. From here on, each selection, including those made in code,
        // runs manageMenuItemsClicked.
        bottomBar.setOnNavigationItemSelectedListener(BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
            manageMenuItemsClicked(
                    item,
                    configuration
            )
        })
        // The intent is handled, then replaced by an empty one, so the same link is not handled
        // again on a later resume.
        handleDeepLinking(intent)
        intent = Intent()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so that the next onResume passes this intent to handleDeepLinking.
        setIntent(intent)
        val extras = intent.extras
        showConsentDialog = false
        openExternalApplication = false
        extras?.let {
            // Without extras, both flags stay false and the app id keeps its previous value. The app id
            // falls back to the app_switch_app_id resource.
            showConsentDialog = it.getBoolean("showConsentDialog", false)
            openExternalApplication = it.getBoolean("openExternalApplication", false)
            externalApplicationId = it.getString("externalApplicationId", ContextHolder.instance.vlResources.getString(R.string.app_switch_app_id))
        }
        // The first tab is selected before the dialog is shown.
        if(showConsentDialog) {
            selectStartingTabbarItem(bottomBar)
            showConsentDialog()
        }
        if(openExternalApplication) {
            externalApplicationId?.let {
                ApplicationUtility.openExternalApplication(this, it)
            }
        }
    }

    @Suppress("RemoveForLoopIndices")
    fun showConsentDialog() {
        if (supportFragmentManager.findFragmentByTag("GDPR3ConsentDialog") == null) {
            try {
                val classLoad = classLoader.loadClass(appResources.getString(R.string.consent_dialog_class))
                val newInstance = classLoad.getMethod("newInstance")
                // newInstance is static, so invoke receives null as its target, and the result
                // must be a GDPR3ConsentDialog or the cast throws into the catch below.
                val gdpR3ConsentDialog = newInstance.invoke(null) as GDPR3ConsentDialog
                gdpR3ConsentDialog.show(supportFragmentManager, "GDPR3ConsentDialog")

            } catch (e : Exception){
                e.printStackTrace()
            }
        }
        // Events are delayed by 100 ms and tied to this activity's lifecycle. Only FinishedFlow is
        // acted on.
        getViewModel(Consent3SharedViewModel::class.java).eventStream
            .compose(bindToLifecycle()).delay(100, TimeUnit.MILLISECONDS)
            .subscribe { viewModelEvents ->
                if (viewModelEvents is Consent3SharedViewModel.ViewModelEvents.FinishedFlow) {
                    val trackConsent: Boolean = viewModelEvents.allowTracking
                    // Tracking is switched on only when the user allowed it. Declining leaves the
                    // existing setting as it is.
                    if (trackConsent) {
                        TrackingUtilities.trackScreenOpening("Splash")
                        appPrefs.trackingEnabled = true
                    }
                    val consentPref = ConsentPreferences.instance()
                    // Saves the consent texts shown, joined in this fixed order with no
                    // separators.
                    consentPref.consentDialogText = appResources.getString(R.string.consent_main_text) +
                            appResources.getString(R.string.consent_headline) +
                            appResources.getString(R.string.consent_necessary) +
                            appResources.getString(R.string.consent_selected) +
                            appResources.getString(R.string.consent_all) +
                            appResources.getString(R.string.consent_group_necessary_name) +
                            appResources.getString(R.string.consent_group_necessary_description) +
                            appResources.getString(R.string.consent_group_tracking_name) +
                            appResources.getString(R.string.consent_group_tracking_description) +
                            appResources.getString(R.string.consent_group_targeting_name) +
                            appResources.getString(R.string.consent_group_targeting_description)
                    // Each JSON array from the settings is stored as its string form, or null when
                    // the key is missing or is not an array.
                    val consentGroup = AppConfig.getConfig().settings.optJSONArray("consent_groups")
                    if (consentGroup != null) {
                        consentPref.consentGroupData = consentGroup.toString()
                    } else {
                        consentPref.consentGroupData = null
                    }
                    val consentLinks = AppConfig.getConfig().settings.optJSONArray("consent_links")
                    if (consentLinks != null) {
                        consentPref.consentLinkData = consentLinks.toString()
                    } else {
                        consentPref.consentLinkData = null
                    }
                    appPrefs.setHaveSeenGDPRDialog(true)
                    // The date is saved in day/month/four-digit-year form, in the device's default
                    // locale.
                    val simpleDateFormat = SimpleDateFormat(
                        "dd/MM/yyyy",
                        Locale.getDefault()
                    )
                    val date = Calendar.getInstance().time
                    ConsentPreferences.instance()
                        .consentDateShown = simpleDateFormat.format(date)
                }
            }
    }

    /**
     * Shows the given item's screen again, if the flags allow it. The first resume after onCreate,
     * or a resume after an info shortcut, navigates unless the app was paused, but the kiosk tab
     * after an info shortcut is always navigated. Otherwise it navigates only when the current
     * type is not the kiosk. Example: on the first onResume, firstStartForReturnFromModules is
     * true and appWasPaused is false, so the saved position is opened.
     */
    private fun onResumeFromBottomNavBar(menuItem: MenuItem) {

        val tabbarItem = getTabbarItemForId(menuItem.itemId)!!
        val tabbarItemType = tabbarItem.first
        val tabbarItemConfiguration = tabbarItem.second


        if (firstStartForReturnFromModules || wasInfoButtonClicked){
            if (!firstStartForReturnFromModules && tabbarItemConfiguration.type.equals(KIOSK_SCREEN) && wasInfoButtonClicked) {
                menuItem.isChecked = true
                this.currentTabbarItemType = tabbarItemConfiguration.type
                NavigationManagerTabbar(this).handleNavigationLogicOnTabbarItem(tabbarItemType, tabbarItemConfiguration, menuItem.order, configuration,
                        supportFragmentManager, this@UniverseActivity, deeplinkMap)
            }
            else if (!appWasPaused) {
                menuItem.isChecked = true
                this.currentTabbarItemType = tabbarItemConfiguration.type
                NavigationManagerTabbar(this).handleNavigationLogicOnTabbarItem(tabbarItemType, tabbarItemConfiguration, menuItem.order, configuration,
                        supportFragmentManager, this@UniverseActivity, deeplinkMap)
            }
        } else if (this.currentTabbarItemType != KIOSK_SCREEN) {
            menuItem.isChecked = true
            this.currentTabbarItemType = tabbarItemConfiguration.type
            NavigationManagerTabbar(this).handleNavigationLogicOnTabbarItem(tabbarItemType, tabbarItemConfiguration, menuItem.order, configuration,
                    supportFragmentManager, this@UniverseActivity, deeplinkMap)
        }
    }

    /**
     * The flag set here makes the next onResumeFromBottomNavBar re-open the kiosk tab. Every
     * configuration with an info button is handled in turn.
     */
    override fun onInfoClicked() {
        wasInfoButtonClicked = true
        for (configuration in this.configuration.tabbarItems) {
            if(configuration.infoButton != null) {
                val destinationTabbarType = try {
                    configuration.infoButton?.shortcutToTabbarType.toString()
                } catch (e: JSONException) {
                    Toast.makeText(this, appResources.getString(R.string.log_error_unexpected_exception), Toast.LENGTH_SHORT).show()
                    ""
                }

                if (destinationTabbarType.isNotEmpty()) {
                    // "menu", with case ignored, selects the menu tab at position
                    // TOTAL_TAB_BAR_ITEMS through the listener.
                    if (destinationTabbarType.equals("menu", ignoreCase = true)) {
                        val menuItem = bottomBar.menu.getItem(TOTAL_TAB_BAR_ITEMS)
                        bottomBar.selectedItemId = menuItem.itemId
                    } else {
                        // The loop variable shadows the outer one. this.configuration still refers
                        // to the activity's field.
                        for (configuration in this.configuration.tabbarItems) {
                            if (configuration.type.equals(destinationTabbarType, ignoreCase = true)) {
                                // A tabbarId below TOTAL_TAB_BAR_ITEMS - 1 is treated as a
                                // position. The selected id is one less than the id of the item at
                                // that position. Example: with 4 tabs and tabbarId 2, the item at
                                // position 2 is read, and if its id is 3, id 2 is selected. Larger
                                // ids open the screen directly with order 0.
                                if (configuration.tabbarId!! < TOTAL_TAB_BAR_ITEMS - 1) {
                                    val menuItem = bottomBar.menu.getItem(configuration.tabbarId!!)
                                    bottomBar.selectedItemId = menuItem.itemId - 1
                                } else {
                                    val tabbarItem = tabbarItemFactory.getTabBarItem(configuration.type)
                                    val type = tabbarItem
                                    NavigationManagerTabbar(this).handleNavigationLogicOnTabbarItem(type, configuration, 0,
                                            this.configuration, supportFragmentManager, this@UniverseActivity, deeplinkMap)
                                }
                            }
                        }
                    }
                }  else {
                        Toast.makeText(
                            this,
                            appResources.getString(R.string.log_error_unexpected_exception),
                            Toast.LENGTH_SHORT
                        ).show()
                }
            }
        }
    }

    override fun onLogoutClicked() {
        this@UniverseActivity.showSignOutDialog(this)
    }

    /**
     * The message is the user name, a blank line, then the sign-out text. Signing out refreshes
     * the login tab title. Closing the dialog in any way runs the dismiss listener, which shows
     * the saved position's item again.
     */
    private fun showSignOutDialog(context: Context) {

        val alertBuilder = MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
        val message = User.getUsername() + " \n\n" + appResources.getString(R.string.sign_out_message)
        alertBuilder
                .setTitle(R.string.sign_out)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(appResources.getString(R.string.sign_out)) { dialog: DialogInterface, id: Int ->
                    authenticateManager.logout(this@UniverseActivity)
                    setBottombarLoginTabText()
                    dialog.cancel()
                }
                .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int -> dialog.cancel() }
                .setOnDismissListener {
                    val selectedItem: MenuItem = bottomBar.menu.getItem(lastTabbarItemPosition)
                    this@UniverseActivity.onResumeFromBottomNavBar(selectedItem)
                }

        val dialog: AlertDialog = alertBuilder.create()
        dialog.show()
    }

    /**
     * Only the first four configurations are checked, and each item is found by id index + 1. A
     * "loginbuy" item shows the logout title when a non-empty password is stored, and the login
     * title otherwise.
     */
    private fun setBottombarLoginTabText() {
        for ((count, tabbarConfiguration) in configuration.tabbarItems.withIndex()) {
            if (count in 0..3) {
                val id = count + 1
                if (tabbarConfiguration.type.equals("loginbuy", ignoreCase = true)) {
                    if (User.getPassword()?.length!! > 0) {
                        val loginTab = bottomBar.menu.findItem(id)
                        loginTab.title = appResources.getString(com.velrotor.reader.R.string.logout)
                    } else {
                        val loginTab = bottomBar.menu.findItem(id)
                        loginTab.title = appResources.getString(com.velrotor.reader.R.string.login)
                    }
                }
            }
        }
    }

    /**
     * Looks items up by id index + 1 and ignores case. When several configurations match, the last
     * one wins. findItem gives null when no item has that id, for example for a configuration
     * behind the menu tab.
     */
    private fun getMenuItemForType(type: String): MenuItem? {
        var originalMenuItem : MenuItem? = null
        for ((count, tabbarConfiguration) in configuration.tabbarItems.withIndex()) {
                val id = count + 1
                if (tabbarConfiguration.type.equals(type, ignoreCase = true)){
                    originalMenuItem = bottomBar.menu.findItem(id)
                }
        }
        return originalMenuItem
    }

    companion object {
        const val SCROLL_MODULE_TO_POSITION = 0
        const val KIOSK_SCREEN = "kiosk"
        private const val MIN_TAB_ITEMS_ALLOWED = 1
        private const val MAX_TAB_ITEMS_ALLOWED = 4
        /**
         * Held in the companion, so the saved position outlives any one activity instance. It
         * ranges from 0, the first tab, to TOTAL_TAB_BAR_ITEMS, the menu tab.
         */
        var lastTabbarItemPosition: Int = 0
        const val LOGIN_BUY_SCREEN = "loginbuy"
		/**
		 * Can be changed only at runtime. checkTotalTabItems keeps it within 1..4.
		 */
		var TOTAL_TAB_BAR_ITEMS = 4
    }
}

/*
 * Shows, as a list in a menu screen, the tab bar items that come after the first
 * UniverseActivity.TOTAL_TAB_BAR_ITEMS entries and are flagged show_in_menu. newInstance puts the
 * configuration and deeplink map into the arguments, and onCreateView reads them back to fill the
 * adapter. A row tap or a resume passes the item to NavigationManagerTabbar. The companion field
 * lastTypeMenuTabBarElementSelected holds the last savable selection, so every instance reopens
 * that item in onResume. A logout tap from the list opens a sign-out confirmation dialog.
 */
package dk.velrotor.news_modules

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrotor.reader.Application
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.model.json.configuration.TabbarConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.factory.TabBarItemFactory
import com.velrotor.reader.base.modules.types.TabbarItemType
import com.velrotor.reader.base.utils.User

import dagger.hilt.android.AndroidEntryPoint

import dk.velrotor.news_modules.tabbar.NavigationManagerTabbar

import java.io.Serializable

import javax.inject.Inject

@AndroidEntryPoint
class MenuTabBarFragment :
    Hilt_MenuTabBarFragment(),
    MenuTabbarItemAdapter.Interaction,
    NavigationManagerTabbar.Navigation {

    private lateinit var adapter: MenuTabbarItemAdapter

    @Inject
    lateinit var appResources: AppResources

    @Inject
    lateinit var authenticateManager: AuthenticateManager

    /**
     * Stays null when the arguments hold no configuration; then no adapter is attached and
     * onResumeFromTabBarItem returns early.
     */
    private var configuration: Serializable? = null

    private var deeplinkMap: Map<String, String> = emptyMap()

    @Inject
    lateinit var tabbarItemFactory: TabBarItemFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.menu_tabbar_fragment, container, false)
        val rv: RecyclerView? = view.findViewById(R.id.rv_menu_tabbar)
        val tb: Toolbar = view.findViewById(R.id.toolbar_menu)
        tb.title = Application.getVR().getString(R.string.tabbar_menu)



        rv?.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        // The keys match those written by newInstance, so a fragment built another way gets no
        // list and an empty deeplink map.
        configuration = arguments?.getSerializable(CONFIGURATION_KEY)
        (arguments?.getSerializable(DEEPLINK_KEY) as Map<String, String>?)?.let { deeplinkMap = it }
        configuration?.let {
            val tabbarItemConfiguration = it as TabbarConfiguration
            adapter = MenuTabbarItemAdapter(this, appResources)
            rv?.adapter = adapter
            rv?.layoutManager = LinearLayoutManager(context)
            adapter.submitList(getTabBarElements(tabbarItemConfiguration))
        }
        return view
    }

    /**
     * For example, if the constant is 4 and there are 7 items, only indexes 4 to 6 are checked,
     * and those with show_in_menu false are left out; with 4 or fewer items the result is empty.
     */
    private fun getTabBarElements(tabbarItemConfiguration: TabbarConfiguration): List<TabbarItemConfiguration> {
        val tabbarMenuList = arrayListOf<TabbarItemConfiguration>()
        tabbarItemConfiguration.tabbarItems.drop(UniverseActivity.TOTAL_TAB_BAR_ITEMS)
            .forEach {
                if (it.show_in_menu) tabbarMenuList.add(it)
            }
        return tabbarMenuList
    }

    /**
     * Reopens the remembered item before calling super.onResume, so returning to the menu
     * navigates straight back to that item.
     */
    override fun onResume() {
        lastTypeMenuTabBarElementSelected?.let{
            onResumeFromTabBarItem(it)
        }
        super.onResume()
    }

    /**
     * Does nothing when no configuration was passed or the fragment is detached; 0 is always
     * passed as the position, whichever row was chosen.
     */
    private fun onResumeFromTabBarItem(item :TabbarItemConfiguration)
    {
        val factoryItem = tabbarItemFactory.getTabBarItem(item.type)
        // This local hides the field and is the non-null cast used for navigation.
        val configuration = this.configuration as TabbarConfiguration? ?: return
        val ctx = context
        if(ctx != null) {

            val navigator = NavigationManagerTabbar(this)
            navigator.handleNavigationLogicOnTabbarItem(factoryItem , item, 0, configuration, parentFragmentManager, requireContext(), deeplinkMap)

        }
    }


    override fun onItemSelected(position: Int, item: TabbarItemConfiguration) {
        // Only savable types are remembered for reopening on resume; any other type forgets the one
        // remembered. "debug" and "loginbuy" are excluded even when savable.
        if (TabbarItemType.permissionToSaveTabBarItem(item.type)) {
            when (item.type) {
                "debug", "loginbuy" -> {}
                else -> {
                    lastTypeMenuTabBarElementSelected = item
                }
            }
        } else {
            lastTypeMenuTabBarElementSelected = null
        }
        // Navigation happens whether or not the item was remembered.
        onResumeFromTabBarItem(item)

    }

    private fun showSignOutDialog(context: Context) {
        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
        val alertDialog = builder
            .setTitle(appResources.getString(R.string.sign_out))
            .setMessage(User.getUsername() + " \n\n" + appResources.getString(R.string.sign_out_message))
            .setCancelable(true)
            .setPositiveButton(appResources.getString(R.string.sign_out)) { dialog, _ ->
                val tabbarItems = (configuration as TabbarConfiguration).tabbarItems
                // Refreshes the loginbuy row; its full-list index minus the number of leading
                // items skipped by getTabBarElements gives the adapter position.
                tabbarItems.forEachIndexed { index, tabbarItemConfiguration ->
                    if (tabbarItemConfiguration.type.equals("loginbuy", ignoreCase = true)) {
                        adapter.notifyItemChanged(index - UniverseActivity.TOTAL_TAB_BAR_ITEMS)
                    }
                }
                // Logout runs only while the fragment is attached to an activity.
                activity?.let {
                    authenticateManager.logout(it)
                }
                dialog.cancel()
            }
            .setNegativeButton(appResources.getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
        alertDialog.create().show()
    }

    override fun onLogoutClicked() {
        context?.let { showSignOutDialog(it) }
    }

    /**
     * Companion fields are shared by all instances and outlive any single fragment.
     */
    companion object {
        private val TAG = MenuTabBarFragment::class.java.simpleName
        const val CONFIGURATION_KEY = "configuration.key"
        const val DEEPLINK_KEY = "deeplink.key"
        fun newInstance(
            configuration: TabbarConfiguration,
            map: Map<String, String>
        ): MenuTabBarFragment {

            val tabbarFragment = MenuTabBarFragment()
            // The map is copied into a HashMap because the bundle stores it as a Serializable.
            val args = bundleOf(CONFIGURATION_KEY to configuration, DEEPLINK_KEY to HashMap(map))
            tabbarFragment.arguments = args
            return tabbarFragment
        }

        // Last selected menu item; it is opened again on resume.
        var lastTypeMenuTabBarElementSelected : TabbarItemConfiguration? = null
    }
}

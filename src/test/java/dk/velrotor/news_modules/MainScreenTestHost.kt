/*
 * Provides a host for the kiosk's fragments. KioskHost is a BaseKtActivity whose content is a bare
 * frame carrying the module-container id, and its generatedComponent returns a HandBuiltComponent.
 * That one object serves as Hilt's fragment-builder entry point, builder and component. Each
 * fragment it injects gets its members from ContextHolder, from fresh preference and connectivity
 * objects, or from the companion's tabItems. Each view model comes from one factory that knows
 * only the spacer module.
 */
package dk.velrotor.news_modules

import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrotor.reader.base.BaseKtActivity
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.modules.ModuleViewHolder
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.VLModuleContainerViewModel
import com.velrotor.reader.base.modules.factory.TabBarItemFactory
import com.velrotor.reader.base.modules.factory.VLModuleFactory
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.utils.ConnectivityManager
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dk.velrotor.news_modules.tabbar.NavigationManagerTabbar
import dk.velrotor.spacer.SpacerModule

/** Until the app's component lands: the few injections the kiosk's fragments ask for, by hand, with the app's spacer module. */
class HandBuiltComponent(private val app: Application) : GeneratedComponent, FragmentComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponentBuilder, DefaultViewModelFactories.FragmentEntryPoint,
    BaseModuleContainer_GeneratedInjector, ModulesPagesContainer_GeneratedInjector, MenuTabBarFragment_GeneratedInjector {
    /**
     * The entry point, the builder and the built component are all this object, and the fragment
     * passed in is ignored, so every fragment gets the same injections.
     */
    override fun fragmentComponentBuilder() = this
    override fun fragment(fragment: Fragment) = this
    override fun build() = this
    /**
     * Read from ContextHolder.instance when the fragment is injected, so ContextHolder must be set
     * before fragments are created.
     */
    override fun injectBaseModuleContainer(fragment: BaseModuleContainer) { fragment.appResources = ContextHolder.instance.appResources }
    override fun injectModulesPagesContainer(fragment: ModulesPagesContainer) {
        fragment.appResources = ContextHolder.instance.appResources
        fragment.userPreferences = UserPreferences()
        fragment.connectivityManager = ConnectivityManager(app)
    }
    override fun injectMenuTabBarFragment(fragment: MenuTabBarFragment) {
        fragment.appResources = ContextHolder.instance.appResources
        // Read at injection time, so a test that assigns KioskHost.tabItems before the menu
        // fragment is created gets its own factory.
        fragment.tabbarItemFactory = KioskHost.tabItems
    }
    private val viewModels = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = VLModuleContainerViewModel(VLModuleFactory().apply {
            insertModule("VLModuleSpacer") { SpacerModule() as VLModule<ModuleViewHolder, ModuleItemConfiguration> }
        }).apply { appResources = ContextHolder.instance.appResources } as T
    }
    /**
     * Registers viewModels with Hilt's default view-model factories; the other arguments are
     * empty.
     */
    override fun getHiltInternalFactoryFactory() =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(app, emptySet(), null, emptySet(), setOf(viewModels))
}

/** The main screen as its tabs see it, its tab container as its content: it counts sign-outs asked for; the tab items of the menu are tabItems. */
class KioskHost : BaseKtActivity(), ModulesPagesContainer.InteractionInfoButton, NavigationManagerTabbar.Navigation {
    /**
     * Does nothing; fragments get their members from HandBuiltComponent instead.
     */
    override fun inject() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frame's id is module_container, which the tab navigation and the tests use to find
        // the current tab fragment.
        setContentView(FrameLayout(this).apply { id = R.id.module_container })
    }
    /**
     * Each call returns a new HandBuiltComponent over the application.
     */
    override fun generatedComponent(): Any = HandBuiltComponent(application)
    override fun onInfoClicked() {}
    var logouts = 0
    override fun onLogoutClicked() { logouts++ }
    /**
     * Kept in the companion, so it outlives activity recreation and is shared by every host in the
     * process; tests replace it before opening the menu.
     */
    companion object { var tabItems = TabBarItemFactory() }
}


/*
 * Hilt application class that, after the base startup, registers a support tab bar item under the
 * key "custom_support_share" and listens for requests to swap the authentication provider.
 */
package de.veldatia.areader

import com.velrotor.reader.Application
import com.velrotor.reader.base.authenticate.AuthenticationProvider
import com.velrotor.reader.base.modules.TabbarItem
import com.velrotor.reader.base.modules.factory.TabBarItemFactory
import com.velrotor.reader.base.utils.DebugPrefsUtil
import com.velrotor.reader.login.StandardAuthenticationProvider

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject
import javax.inject.Provider

@HiltAndroidApp
class ApplicationGenericWrapper : Hilt_ApplicationGenericWrapper() {

    @Inject
    lateinit var tabBarItemFactory: TabBarItemFactory
    @Inject
    lateinit var supportTabbaritem: Provider<CSsupportShareTabbaritem>

    override fun onCreate() {
        super.onCreate()
        // Must follow super.onCreate(), which performs the field injection these lateinit
        // properties depend on; passing a Provider lets a new item be obtained on each get() call.
        this.tabBarItemFactory.insertTabBarItem("custom_support_share", this.supportTabbaritem as Provider<TabbarItem>)
        // Each emitted name is checked; only STANDARD installs a fresh
        // StandardAuthenticationProvider, and every other value is ignored.
        this.authenticateManager.swapAuthProviderStream.subscribe { providerName: AuthenticationProvider.ProviderName? ->
            if (providerName is AuthenticationProvider.ProviderName.STANDARD) {
                this.authenticateManager.setAuthProvider(StandardAuthenticationProvider())
            }
        }
    }

    override fun registerAuthProvider() {
        // Only "DEFAULT" and "VELROTOR" set the standard provider; any other value leaves it
        // unchanged.
        when (DebugPrefsUtil.getAuthProvider()) {
            "DEFAULT", "VELROTOR" -> authenticateManager.setAuthProvider(StandardAuthenticationProvider())
        }
    }
}

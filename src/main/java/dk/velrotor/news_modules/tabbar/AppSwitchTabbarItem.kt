/*
 * Builds the intent that the app-switch tab sends. It targets UniverseActivity and carries a flag
 * plus the other app's id, read from R.string.app_switch_app_id.
 */
package dk.velrotor.news_modules.tabbar

import android.content.Intent
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem
import dk.velrotor.news_modules.R
import dk.velrotor.news_modules.UniverseActivity
import javax.inject.Inject

/**
 * Switches to the other app, as the app switch module does: the main screen opens it.
 */
class AppSwitchTabbarItem @Inject constructor() : TabbarItem.External() {

    /**
     * FLAG_ACTIVITY_SINGLE_TOP lets a UniverseActivity already on top receive these extras in
     * onNewIntent instead of starting a second copy. The return type allows null, but this body
     * never returns null.
     */
    override fun handleExternalClick(tabbarItemConfiguration: TabbarItemConfiguration): Intent? =
        Intent(ContextHolder.instance.context, UniverseActivity::class.java)
            .putExtra("openExternalApplication", true)
            .putExtra("externalApplicationId", ContextHolder.instance.appResources.getString(R.string.app_switch_app_id))
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
}

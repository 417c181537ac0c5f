package dk.velrotor.news_modules.tabbar

import android.content.Intent

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem

import dk.velrotor.news_modules.UniverseActivity

import javax.inject.Inject

/**
 * Reopens the consent choice: the running UniverseActivity gets the intent in onNewIntent, selects
 * its first tab and shows the GDPR3ConsentDialog.
 */
class GDPRTabbarItem @Inject constructor() : TabbarItem.External() {

    override fun handleExternalClick(tabbarItemConfiguration: TabbarItemConfiguration): Intent =
        Intent(ContextHolder.instance.context, UniverseActivity::class.java)
            .putExtra("showConsentDialog", true)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
}

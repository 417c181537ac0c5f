/*
 * Calls GDPRTabbarItem's handleExternalClick and checks the returned intent's target activity,
 * flags and extra.
 */
package dk.velrotor.news_modules.tabbar

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.utils.VolatileResources
import dk.velrotor.news_modules.UniverseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The GDPR tab hands the running main screen the request that makes its onNewIntent show the
 * consent dialog (the main screen itself starts once the app's component lands).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GDPRTabbarItemTest {

    @Test
    fun `the GDPR tab asks the running main screen for the consent dialog`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vlResources = VolatileResources(app)
        ContextHolder.instance = ContextHolder(app, AppResources(app, vlResources), vlResources)

        // Only the type and id 3 are set in the configuration; the rest is null.
        val intent = GDPRTabbarItem().handleExternalClick(TabbarItemConfiguration("gdpr", null, null, null, null, null, 3, null, null))

        // The intent resolves to UniverseActivity, the main screen it is sent to.
        assertEquals(UniverseActivity::class.java.name, intent.resolveActivity(app.packageManager).className)
        // FLAG_ACTIVITY_SINGLE_TOP lets a main screen already on top receive the intent through
        // onNewIntent instead of starting a new instance.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        // The default is false, so the check fails unless the extra is present and true.
        assertTrue(intent.getBooleanExtra("showConsentDialog", false))
    }
}

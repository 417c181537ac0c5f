/*
 * Checks DFPModule's banner and how it handles a failed load. After initialize, the private
 * publisherAdView is read by reflection to confirm it carries the configured ad unit. A no-fill
 * error is then passed to the listener the module installed on that view. The module must then
 * report itself invisible, and a holder bound afterwards must show its ad view as GONE.
 */
package dk.velrotor.dfp

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.modules.DFPModuleConfiguration
import com.velrotor.reader.base.utils.VolatileResources
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DFPModuleTest {

    @Test
    fun `banner asks for the configured unit and hides when the load fails`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val resources = VolatileResources(app)
        ContextHolder.instance = ContextHolder(app, AppResources(app, resources), resources)
        // Only the first configuration value, the ad unit path, is set; the other three are null.
        val module = DFPModule(app).apply { moduleConfiguration = DFPModuleConfiguration("/6499/example/banner", null, null, null) }

        // initialize runs under runBlocking, and the main looper is then idled so any work it
        // posted there also runs before the view is inspected.
        runBlocking { module.initialize() }
        shadowOf(Looper.getMainLooper()).idle()
        // Reflection is needed because the field is private. The name must match the declared
        // field in DFPModule, or getDeclaredField throws NoSuchFieldException.
        val adView = DFPModule::class.java.getDeclaredField("publisherAdView").apply { isAccessible = true }.get(module) as PublisherAdView
        assertEquals("/6499/example/banner", adView.adUnitId)

        // The SDK reports a failed load through the listener the module gave the view
        adView.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL)
        // isVisible must already be false right after the failure callback, with no extra idling
        // of the looper.
        assertFalse(module.isVisible())
        // A holder created and bound after the failure must take the hidden state from the module,
        // so its ad view starts as GONE.
        val holder = module.createViewHolder(LayoutInflater.from(app), FrameLayout(app))
        module.bindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.nativeAdView.visibility)
    }
}

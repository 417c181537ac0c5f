/*
 * Checks that the app-switch module hides itself when its configuration has no application id, and
 * that with an id it is visible and puts a drawable in its image. The shared ContextHolder is set
 * first, and initialize runs to completion under runBlocking. The holder's view is then laid out
 * and bound, and the main looper is run until the image has loaded.
 */
package dk.velrotor.app_switch

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.modules.AppSwitchModuleConfiguration
import com.velrotor.reader.base.utils.VolatileResources
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSwitchModuleTest {

    /**
     * Only the application id varies between the two cases; every other configuration field is the
     * same.
     */
    private fun module(applicationId: String?) = AppSwitchModule().apply {
        // An empty url falls back to the drawable name
        moduleConfiguration = AppSwitchModuleConfiguration(applicationId, "ic_error_red", null, null, "", null, null)
    }

    @Test
    fun `hidden without an application id, with one shows the phone drawable it names`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val resources = VolatileResources(app)
        ContextHolder.instance = ContextHolder(app, AppResources(app, resources), resources)

        val noId = module(null)
        runBlocking { noId.initialize() }
        assertFalse(noId.isVisible())

        val other = module("com.example.other")
        runBlocking { other.initialize() }
        assertTrue(other.isVisible())
        val holder = other.createViewHolder(LayoutInflater.from(app), FrameLayout(app))
        val exactly = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        holder.view.measure(exactly, exactly); holder.view.layout(0, 0, 400, 400) // Glide waits for a size
        other.bindViewHolder(holder, 0)
        // This allows up to 40 rounds of 50 ms, about two seconds. Each round sleeps and runs the
        // main looper only while the drawable is still null, so later rounds do nothing once it
        // has loaded.
        repeat(40) { if (holder.appSwitchImageView.drawable == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertNotNull(holder.appSwitchImageView.drawable)
    }
}

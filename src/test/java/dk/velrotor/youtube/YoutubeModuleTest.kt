/*
 * Starts its own ContentServer on a free port and points the app's content server setting at it.
 * It then shows a YoutubeModule configured with 2 and binds its card and every video card by hand.
 * It checks the video titles, that a tap starts YoutubeDialogActivity with the video id, and that
 * Back in that activity returns RESULT_OK with the playing state set. waitFor sleeps between
 * looper idles because the server answers on its own threads.
 */
package dk.velrotor.youtube

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.youtube.player.YouTubePlayerView
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.modules.YoutubeModuleConfiguration
import com.velrotor.reader.base.modules.TestModuleContainer
import com.velrotor.reader.base.utils.VolatileResources
import dk.velrotor.youtube.kiosk.YoutubeModule
import dk.velrotor.youtube.kiosk.YoutubeModuleViewHolder
import dk.velrotor.youtube.util.YoutubeDialogActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ContentServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YoutubeModuleTest {

    /**
     * Port 0 lets the system pick a free port, which baseUrl then reports; a new server is started
     * for each test instance and stopped in tearDown.
     */
    private val server = ContentServer(File("stubs/server/data"), 0).start()

    @Before
    fun setUp() {
        // As the Application does at start, with the content server setting naming the stand-in.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vlResources = VolatileResources(app)
        // Only getString for content_server is replaced, so every URL the app builds from that
        // setting goes to this server while other strings come from the app's resources.
        vlResources.resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int): String =
                if (id == com.velrotor.reader.base.R.string.content_server) server.baseUrl else super.getString(id)
        }
        ContextHolder.instance = ContextHolder(app, AppResources(app, vlResources), vlResources)
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // check throws IllegalStateException with the message timed out once 10 seconds pass
            // with the condition unmet.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun `the module lists the playlist's newest videos up to its limit, a tap plays the video`() {
        val container = TestModuleContainer(mapOf("VLModuleYoutube" to { YoutubeModule() }))
        val activity = container.show(YoutubeModuleConfiguration(2).apply { type = "VLModuleYoutube" })
        waitFor { container.list.adapter?.itemCount == 1 }

        val adapter = container.list.adapter!!
        val holder = adapter.createViewHolder(container.list, adapter.getItemViewType(0)) as YoutubeModuleViewHolder
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        // The inner list's adapter is set after binding, not during it, so it is polled for.
        waitFor { holder.recyclerViewYoutube.adapter != null }

        val videos = holder.recyclerViewYoutube.adapter!!
        val cards = (0 until videos.itemCount).map { position ->
            videos.createViewHolder(holder.recyclerViewYoutube, 0).also {
                @Suppress("UNCHECKED_CAST")
                (videos as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(it, position)
            }.itemView
        }
        // The server sorts a playlist by daysAgo, newest first, before cutting it, which fixes
        // this order.
        assertEquals(listOf("Marathon highlights", "A day at the lighthouse"),
            cards.map { it.findViewById<TextView>(R.id.youtube_content_title).text.toString() })

        cards[1].findViewById<View>(R.id.youtube_content_cardview).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(YoutubeDialogActivity::class.java.name, started.component!!.className)
        assertEquals("nd-lighthouse", started.getStringExtra(YoutubeDialogActivity.YOUTUBE_VIDEO_ID_DIALOG))

        // The player shows the video, and Back hands the playing state back to the caller.
        val dialog = Robolectric.buildActivity(YoutubeDialogActivity::class.java, started).setup().get()
        assertEquals("nd-lighthouse", dialog.findViewById<YouTubePlayerView>(R.id.youtube_player_view).text.toString())
        dialog.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).resultCode)
        assertTrue(shadowOf(dialog).resultIntent.getBooleanExtra(YoutubeDialogActivity.YOUTUBE_VIDEO_PLAYING_STATE, false))
    }
}

/*
 * Drives MyDownloadsFragment inside a Host activity whose hand-built Hilt component injects the
 * fragment from the test's ModuleFixture. One test downloads catalog 1201 fully, starts 3101 and
 * pauses it at once, then opens the screen. It checks the listing, resumes the paused download
 * through its card, deletes the first issue through the action mode, and deletes the rest through
 * the toolbar's confirmed delete-all. The companion's services must be assigned before the
 * activity is built, since injection reads it.
 */
package dk.velrotor.my_downloads

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.velrotor.reader.base.BaseKtActivity
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.network.DownloadManager
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dk.velrotor.ModuleFixture
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDownloadsFragmentTest {

    private val fixture = ModuleFixture()

    /** An app screen whose Hilt component injects the downloads screen as the app's component does. */
    class Host : BaseKtActivity() {
        override fun inject() {}
        // The returned object acts as the fragment component builder entry point. Its builder
        // ignores the fragment it is given and builds a component that also implements
        // MyDownloadsFragment_GeneratedInjector, so injection lands in injectMyDownloadsFragment
        // below.
        override fun generatedComponent(): Any = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint {
            override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
                override fun fragment(fragment: Fragment) = this
                override fun build(): FragmentComponent = object : FragmentComponent, MyDownloadsFragment_GeneratedInjector {
                    // Each dependency comes from the companion's services, apart from the database
                    // helper.
                    override fun injectMyDownloadsFragment(fragment: MyDownloadsFragment) {
                        MyDownloadsFragment_MembersInjector.injectAuthenticateManager(fragment, services.authenticateManager)
                        MyDownloadsFragment_MembersInjector.injectDatabaseHelper(fragment, DatabaseHelper.getDatabaseHelper())
                        MyDownloadsFragment_MembersInjector.injectOpenCatalogHelper(fragment, services.openCatalogHelper)
                        MyDownloadsFragment_MembersInjector.injectKioskRepository(fragment, services.kioskRepository)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Kept in a companion because the nested Host has no outer instance and is created by
         * Robolectric without arguments.
         */
        lateinit var services: ModuleFixture
    }

    @After
    fun tearDown() = fixture.stop()

    /**
     * Loads the single provisional item for the given newsdemo catalog and starts downloading it
     * with a new DownloadManager.
     */
    private fun download(catalog: Int) = DownloadManager().startDownload(
        runBlocking { fixture.kioskRepository.getSingleProvisionalCoroutine("newsdemo", catalog) }.provisionalItems[0], false, true)

    @Test
    fun `lists downloads newest first, resumes a paused one, deletes the selected one and then all`() {
        // Must be set before the activity is built, because the fragment's injection reads
        // services.
        services = fixture
        val manager = DownloadManager()
        download(1201)
        // The second download starts only after 1201's download info reports status 200.
        fixture.waitFor { manager.getDownloadInfo("newsdemo", 1201)!!.mStatus == 200 }
        download(3101)
        // 3101 is paused straight after its start, so the screen sees one finished issue and one
        // paused issue.
        manager.pauseDownload(DatabaseHelper.getDatabaseHelper().getCatalog("newsdemo", 3101)!!)

        val controller = Robolectric.buildActivity(Host::class.java)
        // The app theme is set before setup() runs the activity's lifecycle.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = MyDownloadsFragment.newInstance(null, TabbarItemConfiguration("mydownloads", null, null, null, null, null, 2, null, null))
        // commitNow attaches the fragment synchronously, so its view and recyclerView exist on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Laying out at full height lets findViewHolderForAdapterPosition find both holders;
        // otherwise card() could fail its cast on a null holder.
        fixture.layOutAtFullHeight(fragment.recyclerView)
        fun card(position: Int) = fragment.recyclerView.findViewHolderForAdapterPosition(position) as MyDownloadsViewHolder
        // Position 0 is "City Courier" and position 1 is "Sunday Magazine", the paused issue used
        // as card(1) below.
        assertEquals(listOf("City Courier", "Sunday Magazine"), fixture.texts(fragment.recyclerView, R.id.my_downoads_title))

        // The paused download shows its progress; its button resumes it to the end.
        val paused = card(1)
        assertEquals(View.VISIBLE, paused.progressAndDownloadContainer.visibility)
        assertFalse(paused.mIsDownloading)
        paused.downloadButton.performClick()
        // The wait needs both conditions: the holder reports it is downloading and the download
        // info for 3101 reaches status 200.
        fixture.waitFor { paused.mIsDownloading && manager.getDownloadInfo("newsdemo", 3101)!!.mStatus == 200 }
        fixture.waitFor { paused.catalogProgress!!.visibility == View.GONE }
        // After the resume, every file of the 3101 catalog must exist on disk.
        assertTrue(DatabaseHelper.getDatabaseHelper().getCatalog("newsdemo", 3101)!!.checkAllFilesExist())

        // A long press selects an issue; the action mode's delete removes it and ends the action mode.
        card(0).cardItem.performLongClick()
        // The bar is appcompat's action_context_bar, looked up once so its visibility can be
        // checked after selection and again after the delete.
        val actionBar = activity.findViewById<View>(androidx.appcompat.R.id.action_context_bar)
        // The clock moves one second so the action mode's bar has time to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(actionBar.isShown)
        // The delete is sent straight to onActionItemClick with a RoboMenuItem rather than by
        // tapping the bar.
        fragment.onActionItemClick(RoboMenuItem(R.id.action_delete))
        fixture.waitFor { fragment.recyclerView.adapter!!.itemCount == 1 }
        // The deleted issue's catalog row must be gone from the database, not just from the list.
        assertNull(DatabaseHelper.getDatabaseHelper().getCatalog("newsdemo", 1201))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the delete, the action mode must have ended and its bar be hidden.
        assertFalse(actionBar.isShown)

        // Delete all, once confirmed, empties the list and shows the help text.
        fragment.view!!.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar_my_downloads)
            .menu.performIdentifierAction(R.id.iv_downloads_delete_all, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        fixture.waitFor { fragment.recyclerView.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, fragment.view!!.findViewById<View>(R.id.help_view_container).visibility)
        // Querying getCatalogs with all three arguments null must return no catalogs.
        assertEquals(emptyList<Any>(), DatabaseHelper.getDatabaseHelper().getCatalogs(null, null, null))
        // With nothing left, the help text must be the string for having no catalog.
        assertEquals(activity.getString(R.string.my_downloads_dialog_description_without_catalog),
            fragment.view!!.findViewById<TextView>(R.id.my_download_help_text).text.toString())
    }
}

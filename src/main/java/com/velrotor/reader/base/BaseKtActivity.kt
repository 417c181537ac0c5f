/*
 * Base activity that injects the app services, shows the floating audio player and answers dialog
 * requests from suspend code. onCreate injects before calling super.onCreate. onPostCreate adds
 * the player sheet to an audio_overlay container and shows it only while an item is loaded. All
 * three dialog methods use showDialog, which suspends until a button or a cancel gives an answer
 * and dismisses the dialog if the waiting coroutine is cancelled. The other helpers cover deep
 * links, push messages, the overlay's offset above the tab bar and a low-storage prompt about auto
 * delete.
 */
package com.velrotor.reader.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.StatFs
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.velrotor.reader.base.audio.AudioPlayerHelper
import com.velrotor.reader.base.audio.AudioRepository
import com.velrotor.reader.base.audio.player.AudioPlayerUIBottomSheet
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.preferences.AppPrefs
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities
import com.velrotor.reader.base.preferences.ReaderPreferences
import com.velrotor.reader.base.utils.AutoDelete
import com.velrotor.reader.base.utils.Keys
import com.velrotor.reader.base.utils.storage.Storage
import com.velrotor.reader.mvvm.core.ActionDialogResponse
import com.velrotor.reader.mvvm.core.ActionThreeDialogResponse
import com.velrotor.reader.mvvm.core.DialogHelper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** The base of the app's activities: the injected app services, and the dialogs code off the screen asks for. */
abstract class BaseKtActivity : RxAppCompatActivity(), DialogHelper, GeneratedComponentManagerHolder {

    /**
     * These fields are set by inject(); reading one before onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var openCatalogHelper: OpenCatalogHelper
    @Inject lateinit var appResources: AppResources
    @Inject lateinit var appPrefs: AppPrefs
    @Inject lateinit var audioPlayerHelper: AudioPlayerHelper
    @Inject lateinit var audioRepository: AudioRepository
    @Inject lateinit var authenticateManager: AuthenticateManager
    @Inject open lateinit var kioskRepository: KioskRepository
    @Inject open lateinit var navigator: Navigator

    /** What a deep link asked the opened tab to show ("title", "goto", "podcast_id"). */
    @JvmField
    var deeplinkMap: Map<String, String> = emptyMap()

    /**
     * Created on first use by componentManager() or generatedComponent() and then kept for the
     * activity's life.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * Stops inject() from running the injector a second time.
     */
    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the fields are set before super.onCreate restores any fragments
        // and before subclasses continue.
        inject()
        super.onCreate(savedInstanceState)
    }

    /** A screen with an R.id.audio_overlay shows the player (AudioPlayerUIBottomSheet) there while an item is loaded. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A screen without the overlay view gets no player sheet at all.
        val overlay = findViewById<View>(R.id.audio_overlay) ?: return
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // sheet and adding it again would stack a second one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.audio_overlay, AudioPlayerUIBottomSheet()).commit()
        // Hidden until the observer sees an item; LiveData delivers the current value once the
        // activity is started.
        overlay.visibility = View.GONE
        // Observing with this activity as owner stops updates when the activity is destroyed; a
        // null item hides the player.
        audioPlayerHelper.currentItem.observe(this) { overlay.visibility = if (it == null) View.GONE else View.VISIBLE }
    }

    /** The generated subclasses inject their own fields instead. */
    protected open fun inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated call skips injection.
            injected = true
            (generatedComponent() as BaseKtActivity_GeneratedInjector).injectBaseKtActivity(this)
        }
    }

    fun setDeeplinkMap(map: Map<String, String>) {
        deeplinkMap = map
    }

    /**
     * The base version only stores the map and ignores type; subclasses can override it to switch
     * tabs.
     */
    open fun deeplinkNavigateToTabbarItem(type: String, map: Map<String, String>) {
        deeplinkMap = map
    }

    /**
     * The view model is scoped to this activity and made by the Hilt activity factory; unlike
     * getUniqueViewModel, this sets no dialog helper.
     */
    fun <T : ViewModel> getViewModel(cls: Class<T>): T = ViewModelProvider(this).get(cls)

    /** Opens the issue a deep link names: that catalog, or else the newest of the found ones. */
    suspend fun findProvisionalAndOpen(items: List<ProvisionalItem>, date: String, catalogId: Int, articleId: String?, page: Int): Boolean {
        // A catalogId of -1 takes the first item whatever its catalog; any other value takes the
        // first item of that catalog. With catalogs [5, 7], catalogId 7 opens the second item,
        // while 9 returns false and opens nothing.
        val item = items.firstOrNull { catalogId == -1 || it.catalog == catalogId } ?: return false
        // The helper chooses between opening and downloading. The function returns true once that
        // call returns.
        openCatalogHelper.openProvisionalOrDownload(item, this, page, articleId)
        return true
    }

    /**
     * cancelled is the result when the dialog is dismissed without a button, and build receives
     * the answer callback to bind each button to its result.
     */
    private suspend fun <T> showDialog(cancelled: T, build: AlertDialog.Builder.((T) -> Unit) -> Unit): T =
        withContext(Dispatchers.Main) {
            // Only the first answer resumes the coroutine; the isActive check drops later answers
            // and answers after cancellation, because resuming twice would throw.
            suspendCancellableCoroutine { continuation ->
                val answer = { value: T -> if (continuation.isActive) continuation.resume(value) }
                // The cancel listener is set after build, so back or a tap outside always answers
                // with the cancelled value.
                val dialog = AlertDialog.Builder(this@BaseKtActivity, R.style.AlertDialogTheme)
                    .apply { build(answer) }
                    .setOnCancelListener { answer(cancelled) }
                    .show()
                // If the caller's coroutine is cancelled, the dialog is closed instead of staying
                // on screen with no one waiting for its answer.
                continuation.invokeOnCancellation { dialog.dismiss() }
            }
        }

    /**
     * Returns Unit after either OK or a cancel, so the caller resumes once the dialog is gone.
     */
    override suspend fun showDismissibleDialogCoroutine(title: Int, message: Int) =
        showDialog(Unit) { answer ->
            setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok) { _, _ -> answer(Unit) }
        }

    /**
     * Back or a tap outside returns CancelAction, which is distinct from the three buttons'
     * results.
     */
    override suspend fun showThreeActionDialog(title: Int, message: Int, positive: Int, neutral: Int, negative: Int): ActionThreeDialogResponse =
        showDialog<ActionThreeDialogResponse>(ActionThreeDialogResponse.CancelAction) { answer ->
            setTitle(title).setMessage(message)
                .setPositiveButton(positive) { _, _ -> answer(ActionThreeDialogResponse.ActionPositive) }
                .setNeutralButton(neutral) { _, _ -> answer(ActionThreeDialogResponse.ActionNeutral) }
                .setNegativeButton(negative) { _, _ -> answer(ActionThreeDialogResponse.ActionNegative) }
        }

    /**
     * Back or a tap outside returns CancelAction, which is distinct from the two buttons' results.
     */
    override suspend fun showActionDialogCoroutine(title: Int, message: Int, actionOne: Int, actionTwo: Int): ActionDialogResponse =
        showDialog<ActionDialogResponse>(ActionDialogResponse.CancelAction) { answer ->
            setTitle(title).setMessage(message)
                .setPositiveButton(actionOne) { _, _ -> answer(ActionDialogResponse.ActionOne) }
                .setNegativeButton(actionTwo) { _, _ -> answer(ActionDialogResponse.ActionTwo) }
        }

    /** Handles a link the app received (its data or extras): see parsers/DeepLinkParser. */
    fun handleDeepLinking(intent: Intent) =
        com.velrotor.reader.base.parsers.handleDeepLinking(intent, this, appResources, kioskRepository, navigator)

    /** Keeps the floating audio player (R.id.audio_overlay) clear of the bottom tab bar. */
    fun moveAudioOverlayAboveBottomBar() {
        // The overlay moves only when both the tab bar and the overlay exist on this screen.
        val bar = findViewById<View>(R.id.bottom_navigation) ?: return
        val overlay = findViewById<View>(R.id.audio_overlay) ?: return
        // Posted so the bar has been laid out and has its real height. The negative translation
        // lifts the overlay by exactly that height: a 56 px bar gives -56.
        bar.post { overlay.translationY = -bar.height.toFloat() }
    }

    /** Shows the message of the push notification that opened this screen, once. */
    fun showPushNotification() {
        // Without a message extra no dialog is shown. A missing title extra only leaves the dialog
        // untitled.
        val message = intent.getStringExtra(Keys.PUSH_NOTIFICATION_MESSAGE) ?: return
        AlertDialog.Builder(this, R.style.AlertDialogTheme).setTitle(intent.getStringExtra(Keys.PUSH_NOTIFICATION_TITLE))
            .setMessage(message).setPositiveButton(android.R.string.ok, null).show()
        // Removing the extra from this intent keeps a later call from showing the same message
        // again.
        intent.removeExtra(Keys.PUSH_NOTIFICATION_MESSAGE)
    }

    /** Messages fetched by the app itself: this app has no such source, so there is nothing to show. */
    fun showPullNotification(activity: Activity) {}

    /** When the storage runs low while auto delete keeps every issue, offers to turn auto delete on. */
    fun showAutoDeleteSuggestionMessage(activity: Activity, navigator: Navigator) {
        // The stored preference holds one of these labels, and the check below compares it with
        // the last one.
        val options = resources.getStringArray(R.array.auto_delete_options)
        // Returns unless the preference equals the last option and free space is at most
        // LOW_STORAGE_BYTES. With the last option stored, 150 MiB free shows the prompt and 300
        // MiB does not. An unset preference is null and never matches.
        if (ReaderPreferenceUtilities.getPreferencesString(ReaderPreferences.AUTO_DELETE, null) != options.last() || Storage.getFreeBytes(StatFs(activity.filesDir.path)) > LOW_STORAGE_BYTES) return
        AlertDialog.Builder(activity, R.style.AlertDialogTheme).setMessage(R.string.auto_delete_suggestion)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val values = resources.getStringArray(R.array.auto_delete_values)
                // Finds the default value's index in the values array and stores the label at that
                // index, so the labels and values arrays must be parallel. The default must be
                // present in values, or indexOf gives -1 and the lookup throws.
                ReaderPreferenceUtilities.setPreferenceValue(ReaderPreferences.AUTO_DELETE, options[values.indexOf(getString(R.string.auto_delete_default_value))])
                // Cleanup runs on a new thread so the click handler does not block the main
                // thread.
                Thread(AutoDelete()).start()
            }.setNegativeButton(android.R.string.cancel, null).show()
    }

    companion object {
        /**
         * 200 × 1024 × 1024 = 209,715,200 bytes; the L makes the constant a Long for the
         * comparison with the free byte count.
         */
        const val LOW_STORAGE_BYTES = 200L * 1024 * 1024
    }
}

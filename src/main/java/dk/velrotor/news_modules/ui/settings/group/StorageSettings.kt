/*
 * Builds the storage group of a preference screen. It fills the storage-location list with the
 * storage directories that are usable right now, each with its free space, and sets up the
 * auto-delete list. Choosing a different location shows a progress dialog that advances on local
 * broadcasts, while a coroutine on the activity's lifecycle scope moves files on the IO
 * dispatcher. Afterwards the new location, or the old one on failure, is written back to both the
 * stored preference and the list. Changing auto-delete stores the choice and starts background
 * catalog or cleanup work.
 */
package dk.velrotor.news_modules.ui.settings.group

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.PreferenceFragmentCompat
import com.velrotor.reader.Application
import com.velrotor.reader.R
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.network.DownloadManager
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities
import com.velrotor.reader.base.utils.AutoDelete
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.ResourcesUtilities
import com.velrotor.reader.base.utils.storage.Storage
import com.velrotor.reader.utilities.RenameAndMoveFiles
import dk.velrotor.news_modules.ui.settings.stylePreference.CustomListPreference
import dk.velrotor.news_modules.ui.settings.stylePreference.CustomPreferenceCategory
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The preferences are found by key in the given fragment. A null activity makes storage moves and
 * the auto-delete background work do nothing, because both launch on the activity's lifecycle
 * scope.
 */
class StorageSettings(

    @Nullable private val activity: FragmentActivity?,
    @NonNull private val resources: AppResources,
    @NonNull private val mSharedPreferences: SharedPreferences,
    pref: PreferenceFragmentCompat

) {

    companion object {

        /**
         * Tag passed to Logging.debug for every message logged by this class.
         */
        val TAG: String = StorageSettings::class.java.simpleName

    }

    /**
     * Each lookup is null when the key is missing from the fragment's hierarchy; all later uses go
     * through safe calls, so a missing preference is simply skipped.
     */
    private val groupPreference: CustomPreferenceCategory? = pref.findPreference("storage_category")
    private val storageSetting: CustomListPreference? = pref.findPreference("storage_location")
    private val autoDeleteSetting: CustomListPreference? = pref.findPreference("auto_delete")

    /**
     * Order matters: buildSettingsFields sets first values that buildTitleAndSummeryStorage then
     * replaces with the detected storages, and setupAutoDelete sets the auto-delete title again
     * and can remove that preference.
     */
    init {
        buildSettingsFields()
        setupStorageLocationPreference()
        setupAutoDelete()
    }

    private fun buildSettingsFields() {
        groupPreference?.apply {
            title = resources.getString(R.string.storage_preferences)
        }
        // The entry values set here are replaced with the detected storage ids in
        // buildTitleAndSummeryStorage, which runs right after on the same preference.
        storageSetting?.apply {
            title = resources.getString(R.string.storage_location)
            setDefaultValue(resources.getString(R.string.external_storage))
            entryValues = resources.getStringArray(R.array.storage_entries_location)
        }
        autoDeleteSetting?.apply {
            title = resources.getString(R.string.auto_delete_title, resources.getString(R.string.papers))
            setDefaultValue(resources.getString(R.string.external_storage))
            // Entries and values come from the same array, so the stored value equals the shown
            // text; setupAutoDelete relies on this when it compares the new value with the last
            // option.
            entries = resources.getStringArray(R.array.auto_delete_options)
            entryValues = resources.getStringArray(R.array.auto_delete_options)
        }
    }

    /**
     * Entries are added in a fixed order, SD card (storageDirs index 1, value "SD_CARD") first and
     * the primary directory (index 0, value "EXTERNAL") second. A directory is listed only when it
     * exists and is mounted, so both lists can end up empty.
     */
    private fun buildTitleAndSummeryStorage(@NonNull storageLocation: CustomListPreference) {

        val storage = Storage.getInstance()
        val storageDirs: Array<File> = storage.storageDirs
        val titleList: MutableList<CharSequence> = mutableListOf()
        val valuesList: MutableList<CharSequence> = mutableListOf()

        // Check and add title and value for SD card (External Storage 1)
        if (storageDirs.size > 1 && storageDirs[1] != null) {
            // The size check above keeps index 1 in range on devices that report a single storage
            // directory.
            val sdCard = storageDirs[1]
            if (sdCard?.exists() == true && isStorageDirMounted(sdCard)) {
                // A negative free-byte count makes getEntryWithSpaceText return the bare title
                // with no free-space line.
                val availableSpace = Storage.getFreeBytes(StatFs(sdCard.absolutePath))
                // Building the one item for the title and summery.
                titleList.add(getEntryWithSpaceText(resources.getString(R.string.sd_card_storage), availableSpace))
                valuesList.add("SD_CARD")
            }
        }

        // Check and add title and value for Internal Storage
        if (storageDirs.isNotEmpty() && storageDirs[0] != null) {
            val internal = storageDirs[0]
            // The primary directory is checked with the global external storage state, not with
            // isStorageDirMounted.
            if (internal?.exists() == true && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val availableSpace = Storage.getFreeBytes(StatFs(internal.absolutePath))
                // Building the one item for the title and summery.
                titleList.add(getEntryWithSpaceText(resources.getString(R.string.internal_storage), availableSpace))
                valuesList.add("EXTERNAL")
            }
        }

        // Setup the Preference 'Storage Location'.
        storageLocation.apply {
            entries = titleList.toTypedArray()
            entryValues = valuesList.toTypedArray()
        }
        // Re-applies the saved choice, defaulting to "EXTERNAL"; an unknown stored id is only
        // logged and leaves the list value unchanged.
        setStorageValueAndSummary(storageLocation, ReaderPreferenceUtilities.getPreferencesString("storage_location", "EXTERNAL"))
    }

    private fun setupStorageLocationPreference() {
        storageSetting?.apply {
            // Adding title, summery and handling the click event of the storage location.
            buildTitleAndSummeryStorage(this)
            // Runs after the entries are built, so the listener and the enabled state apply to the
            // final list.
            checkStorages(this)
        }
    }

    /**
     * The enabled state comes from the download state read once here; it does not change if
     * downloads start or finish while the screen is open.
     */
    private fun checkStorages(@NonNull storageSetting: CustomListPreference) {
        // Disable the preference whilst downloads are running.
        storageSetting.isEnabled = !DownloadManager().isDownloadsRunningOrPending

        // Handle the click event.
        storageSetting.onPreferenceChangeListener =
            OnPreferenceChangeListener { _: Preference?, newValue: Any? ->
                val newStoreId = newValue as String
                // Read before the list stores the new value, so it still holds the location the
                // files are in now.
                val oldStoreId = mSharedPreferences.getString("storage_location", "EXTERNAL")
                // Only move when a different storage was chosen and
                // the activity is present and not null.
                if (newStoreId != oldStoreId && activity != null && oldStoreId != null) {
                    val progressDialog = ProgressDialog(activity)
                    progressDialog.setMessage(resources.getString(R.string.moving_publications_message))
                    progressDialog.setCancelable(false)
                    progressDialog.isIndeterminate = false
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    progressDialog.show()
                    // Each broadcast with the action registered below advances the bar by one
                    // step.
                    val progressReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent) {
                            // Advance the dialog for each moved file
                            progressDialog.incrementProgressBy(1)
                        }
                    }
                    // Registered before the move is launched, so no progress broadcast sent during
                    // the move is lost.
                    LocalBroadcastManager.getInstance(storageSetting.context)
                        .registerReceiver(
                            progressReceiver,
                            IntentFilter("com.velrotor.reader.file.moved.action")
                        )
                    // The receiver lives as long as the dialog; each path in
                    // moveArticleToNewStorage ends by dismissing it, which unregisters the
                    // receiver.
                    progressDialog.setOnDismissListener {
                        LocalBroadcastManager.getInstance(storageSetting.context).unregisterReceiver(progressReceiver)
                    }
                    moveArticleToNewStorage(
                        activity,
                        newStoreId,
                        oldStoreId,
                        storageSetting,
                        progressDialog
                    )
                }
                true
            }
    }

    /**
     * Resolves both ids to directories on the IO dispatcher. The stored location becomes
     * newStorage only when the move reports success. A null directory, a false result or any
     * exception keeps oldStorage, and every outcome dismisses the dialog on the main thread.
     */
    private fun moveArticleToNewStorage(activity: FragmentActivity, newStorage: String, oldStorage: String, storageSetting: ListPreference, progressDialog: ProgressDialog) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val oldStorageDir: File? = Storage.getStorage(oldStorage).getFile(null)
            val newStorageDir: File? = Storage.getStorage(newStorage).getFile(null)
            // When either location resolves to no directory, nothing is moved and the stored
            // preference is reset to the old location.
            if (oldStorageDir != null && newStorageDir != null) {
                // Move the files to the new storage
                try {
                    // The first call receives both directories and the second reports success;
                    // when it returns false the old location is kept and the coroutine stops.
                    val movingOfData = RenameAndMoveFiles()
                    movingOfData.moveFilesBetweenStorageLocation(oldStorageDir, newStorageDir)
                    if (!movingOfData.moveFilesFromOldStorageToNew()) {
                        moveFileConfirmation(storageSetting, oldStorage)
                        withContext(Dispatchers.Main) {
                            progressDialog.dismiss()
                        }
                        return@launch
                    }
                    moveFileConfirmation(storageSetting, newStorage)
                    withContext(Dispatchers.Main){
                        progressDialog.dismiss()
                    }
                } catch (e: Exception) {
                    // The error text and toast go to the user first; then the old location is
                    // restored, the failure is logged and the dialog is closed.
                    val errorMsg = ResourcesUtilities.getStringWithDefaultPublicationsTerm(R.string.error_moving_files)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
                    }
                    moveFileConfirmation(storageSetting, oldStorage)
                    Logging.debug(TAG, "Error on moving the files from $oldStorage to $newStorage")
                    withContext(Dispatchers.Main) {
                        progressDialog.dismiss()
                    }
                }
            } else {
                moveFileConfirmation(storageSetting, oldStorage)
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * When the auto_delete_enable flag is false, the preference is removed from the category.
     * Otherwise its title, default value and change listener are set. If the category is missing,
     * none of this happens.
     */
    private fun setupAutoDelete() {
        autoDeleteSetting?.let { autoDeleteListPreference ->
            groupPreference?.let { preferenceCategory ->
                if (!Application.getVR().getBoolean(R.bool.auto_delete_enable)){
                    preferenceCategory.removePreference(autoDeleteListPreference)
                }
                else {
                    val publications = resources.getString(R.string.papers)
                    autoDeleteListPreference.title = resources.getString(R.string.auto_delete_title, publications)
                    val autoDeleteOptions = resources.getStringArray(R.array.auto_delete_options)
                    val autoDeleteValues = resources.getStringArray(R.array.auto_delete_values)
                    val autoDeleteDefaultValue = resources.getString(R.string.auto_delete_default_value)
                    // The default is applied only when nothing is stored yet. The values and
                    // options arrays are paired by position: if the default matched the second
                    // value, index is 1 and the second option becomes the value. The catch covers
                    // an options array shorter than the values array.
                    if (autoDeleteValues.contains(autoDeleteDefaultValue) && autoDeleteListPreference.value == null) {
                        try {
                            val index = autoDeleteValues.indexOf(autoDeleteDefaultValue)
                            autoDeleteListPreference.value = autoDeleteOptions[index]
                        } catch (e: Exception) {
                            Logging.debug(TAG, "Error into setting the default value of from auto_delete_options")
                        }
                    } else {
                        Logging.debug(TAG, "The default value of auto_delete_default_value is not present into our range criteria")
                    }
                    autoDeleteListPreference.onPreferenceChangeListener =
                        OnPreferenceChangeListener { _: Preference?, newValue: Any? ->
                            if (newValue == autoDeleteOptions.last()) {
                                activity?.lifecycleScope?.launch(Dispatchers.IO) {
                                    // Locks on the AutoDelete class object, so this loop cannot
                                    // overlap other code that synchronizes on that same object.
                                    synchronized(AutoDelete::class.java) {
                                        val databaseHelper = DatabaseHelper.getDatabaseHelper()
                                        // The filter is built from the enum constant's name; the
                                        // result is copied into a new list before the loop updates
                                        // rows.
                                        val catalogs = ArrayList(databaseHelper.getCatalogs(null, null, "partialcontent = '" + Catalog.getPartialContentFull().name + "'"))
                                        for (catalog in catalogs) {
                                            if (catalog.getAutoDeletePrevention()) {
                                                catalog.setAutoDeletePrevention(false)
                                                databaseHelper.updateCatalogPreventAutoDeleteState(catalog)
                                            }
                                        }
                                    }
                                }
                            } else {
                                activity?.lifecycleScope?.launch(Dispatchers.IO) {
                                    if (ContextHolder.getInstance().vlResources.getBoolean(R.bool.auto_delete_enable)) {
                                        val cleaningOfData = AutoDelete()
                                        val threadAutoDelete = Thread(cleaningOfData)
                                        threadAutoDelete.start()
                                    }
                                }
                            }
                            // Stores the choice explicitly, and returning true also lets the list
                            // persist it.
                            val editor = mSharedPreferences.edit()
                            editor.putString("auto_delete", newValue as String)
                            editor.apply()
                            true
                        }
                }
            }
        }
    }

    /**
     * Checks if our external storage dir is mounted.
     * @param storageDir The file representing the selected storage directory.
     * @return true if the storage directory is mounted else false.
     */
    private fun isStorageDirMounted(@NonNull storageDir:File): Boolean {
        // On API levels below KITKAT the per-directory state is not queried, so the directory is
        // treated as mounted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Environment.getStorageState(storageDir) == Environment.MEDIA_MOUNTED
        }
        else {
            true
        }
    }

    /**
     * Updating the storage location if files have been moved to a new location or if nothing has changed.
     */
    private suspend fun moveFileConfirmation(@NonNull storageLocation: ListPreference, movedToStorage: String) {
        // Launches a separate coroutine and returns at once, so callers continue, and can dismiss
        // the dialog, before the value is written. With a null activity nothing is updated.
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            // Updating the preference dialog in the UI loop
            ReaderPreferenceUtilities.setPreferenceValue("storage_location", movedToStorage)
            withContext(Dispatchers.Main) {
                setStorageValueAndSummary(storageLocation, movedToStorage)
            }
        }
    }

    /**
     * If the data storage space is available, then converting the storage size from bytes to gb and
     * adding a free text message to it.
     */
    private fun getEntryWithSpaceText(title: String, availableSpace: Long): SpannableString{
        // Example: 5368709120 free bytes divided by 1073741824 gives 5.0, so the entry reads the
        // title, a line break, then "5.0 GB" and the localized free text. DecimalFormat uses the
        // default locale for its separators.
        var spannableString = SpannableString(title)
        // Valid for data >= 0
        if (availableSpace >= 0) {
            val kibibyte = 1024
            val mebibyte = kibibyte * kibibyte
            val gibibyte = mebibyte * kibibyte

            val df = DecimalFormat()
            df.minimumFractionDigits = 1
            df.maximumFractionDigits = 1
            val availableSpaceGb =
                df.format(availableSpace.toDouble() / gibibyte) + " GB " + resources.getString(R.string.free)
            val entry = "$title\n$availableSpaceGb"
            spannableString = SpannableString(entry)
            // Both spans start at the end of the title, so only the line break and free-space line
            // are shrunk to 80% and greyed.
            spannableString.setSpan(RelativeSizeSpan(0.8f), title.length, spannableString.length, 0)
            spannableString.setSpan(ForegroundColorSpan(Color.GRAY), title.length, spannableString.length, 0)

        }
        return spannableString
    }

    /**
     * Updating the report to the logger and preference dialog.
     */
    private fun setStorageValueAndSummary(storageLocation: ListPreference, valueSelected: String) {
        // Only the three known ids are accepted, and each one is written to the stored preference
        // and the list value. Any other string is only logged and changes nothing. "INTERNAL" is
        // accepted here, though buildTitleAndSummeryStorage never offers it.
        when (valueSelected) {
            "INTERNAL" -> {
                ReaderPreferenceUtilities.setPreferenceValue("storage_location", "INTERNAL")
                storageLocation.value = "INTERNAL"
            }

            "EXTERNAL" -> {
                ReaderPreferenceUtilities.setPreferenceValue("storage_location", "EXTERNAL")
                storageLocation.value = "EXTERNAL"
            }

            "SD_CARD" -> {
                ReaderPreferenceUtilities.setPreferenceValue("storage_location", "SD_CARD")
                storageLocation.value = "SD_CARD"
            }

            else -> Logging.debug(TAG, "Error on setStorageValueAndSummary")

        }
    }
}

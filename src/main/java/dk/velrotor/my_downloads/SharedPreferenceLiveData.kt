/*
 * Exposes one SharedPreferences entry as LiveData. While it has active observers, it reloads the
 * value and registers a change listener that re-reads the entry whenever the matching key changes.
 * Subclasses supply only the typed read, and the extension functions build the Int or Boolean
 * variant for a preferences instance.
 */
package dk.velrotor.my_downloads

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * PreferencesLiveData implementation using preference key in constructor
 *
 * @param T a type returned by observed preference value
 * @param sharedPrefs preferences we are going to listen
 * @param key preference key
 * @param defValue default value returned by observed preference
 */
abstract class SharedPreferenceLiveData<T>(
    val sharedPrefs: SharedPreferences,
    val key: String,
    val defValue: T
) : LiveData<T>() {

    /**
     * Called on every activation and every matching change; it should return defValue when the key
     * is absent, as getInt and getBoolean do.
     */
    abstract fun getValueFromPreferences(key: String, defValue: T): T

    private val preferenceChangeListener = object :
        SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(p0: SharedPreferences?, p1: String?) {
            // Changes to other keys in the same preferences file are ignored.
            if (p1 == key) {
                value = getValueFromPreferences(key, defValue)
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // Reloading on activation covers changes made while inactive, when no listener was
        // registered.
        value = getValueFromPreferences(key, defValue)
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        // Unregistering here keeps the preferences from holding the listener while nobody
        // observes.
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }

}

class SharedPreferenceIntLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Int) :
    SharedPreferenceLiveData<Int>(sharedPrefs, key, defValue) {
    override fun getValueFromPreferences(key: String, defValue: Int): Int = sharedPrefs.getInt(key, defValue)
}

class SharedPreferenceBooleanLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Boolean) :
    SharedPreferenceLiveData<Boolean>(sharedPrefs, key, defValue) {
    override fun getValueFromPreferences(key: String, defValue: Boolean): Boolean = sharedPrefs.getBoolean(key, defValue)
}

fun SharedPreferences.intLiveData(key: String, defValue: Int): SharedPreferenceLiveData<Int> =
    SharedPreferenceIntLiveData(this, key, defValue)

fun SharedPreferences.booleanLiveData(key: String, defValue: Boolean): SharedPreferenceLiveData<Boolean> =
    SharedPreferenceBooleanLiveData(this, key, defValue)

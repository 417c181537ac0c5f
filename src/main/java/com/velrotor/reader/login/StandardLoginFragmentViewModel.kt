/*
 * Runs a sign-in through AuthenticateManager in viewModelScope and reports the outcome through two
 * LiveData: signedIn turns true on success, and errorMessage gets a localized string on failure.
 */
package com.velrotor.reader.login

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrotor.reader.R
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.preferences.UserPreferences
import kotlinx.coroutines.launch
import retrofit2.HttpException

/** Signs in with username and password; the account is saved when the server accepts it. */
class StandardLoginFragmentViewModel @ViewModelInject constructor(
    private val authenticateManager: AuthenticateManager,
    private val appResources: AppResources,
    private val userPrefs: UserPreferences
) : ViewModel() {

    /**
     * Starts false, so a new observer gets a value at once without closing the screen.
     */
    val signedIn = MutableLiveData(false)

    /** Why the last sign-in failed. */
    val errorMessage = MutableLiveData<String>()

    fun login(username: String, password: String) {
        // The coroutine is cancelled when the view model is cleared. Each tap starts its own
        // sign-in, even while an earlier one is still running.
        viewModelScope.launch {
            try {
                authenticateManager.login(username, password)
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                signedIn.value = true
            } catch (e: Exception) {
                // HTTP 401 gets the refused text. Every other exception, including network
                // failures, gets the general failure text.
                errorMessage.value = appResources.getString(
                    if (e is HttpException && e.code() == 401) R.string.login_refused else R.string.login_failed
                )
            }
        }
    }
}

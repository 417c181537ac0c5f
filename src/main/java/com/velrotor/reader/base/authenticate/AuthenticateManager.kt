/*
 * Checks whether the saved account may read an issue, using whichever AuthenticationProvider was
 * set last and the credentials that User holds. When the check is refused, it opens the sign-in
 * screen for that issue. setAuthProvider must run before any issue check, or the check throws
 * AuthenticationException. login and logout change the saved credentials and tell tracking each
 * time.
 */
package com.velrotor.reader.base.authenticate

import android.app.Activity
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.tracking.TrackingUtilities
import com.velrotor.reader.base.utils.User
import io.reactivex.subjects.PublishSubject

/** The gate before an issue is downloaded: the set provider checks the saved account. */
class AuthenticateManager(
    private val authenticateApi: AuthenticateApi,
    private val kioskRepository: KioskRepository,
    private val navigator: Navigator,
    private val userPreferences: UserPreferences,
    private val appResources: AppResources
) {

    /**
     * Null until setAuthProvider runs; each later call replaces the provider.
     */
    private var authProvider: AuthenticationProvider? = null

    /** Requests to change the provider; the application answers them. */
    val swapAuthProviderStream: PublishSubject<AuthenticationProvider.ProviderName> = PublishSubject.create()

    fun setAuthProvider(provider: AuthenticationProvider) {
        authProvider = provider
    }

    suspend fun authenticateWithSavedCredentials(customer: String, catalog: Int) {
        // With no provider, no request is made. The exception then reaches
        // authenticateOrOpenLoginScreen like a refusal, so the sign-in screen opens too.
        val provider = authProvider ?: throw AuthenticationException("No sign-in provider")
        // The provider may get null username or password, as its signature allows.
        provider.authenticate(authenticateApi, User.getUsername(), User.getPassword(), customer, catalog)
    }

    /** Refused, the sign-in screen opens for this issue and the refusal is thrown on. */
    suspend fun authenticateOrOpenLoginScreen(customer: String, catalog: Int) {
        // Only AuthenticationException opens the sign-in screen; any other exception passes
        // through without it.
        try {
            authenticateWithSavedCredentials(customer, catalog)
        } catch (e: AuthenticationException) {
            navigator.startLoginBuyActivity(customer, catalog)
            // Rethrown so the caller still treats the issue as refused.
            throw e
        }
    }

    suspend fun login(username: String, password: String) {
        // Called without customer and catalog, so only the credentials are checked. A refusal
        // throws here, and the saved credentials stay unchanged.
        authenticateApi.authenticate(username, password)
        User.setCredentials(username, password)
        TrackingUtilities.userLoginChanged()
    }

    fun logout(activity: Activity) {
        User.setCredentials("", "")
        TrackingUtilities.userLoginChanged()
    }
}

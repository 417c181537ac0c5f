/*
 * Checks a username and password through AuthenticateApi for one customer's issue. Missing
 * credentials and HTTP errors become AuthenticationException.
 */
package com.velrotor.reader.login

import com.velrotor.reader.base.authenticate.AuthenticateApi
import com.velrotor.reader.base.authenticate.AuthenticationException
import com.velrotor.reader.base.authenticate.AuthenticationProvider
import retrofit2.HttpException

/** Username and password, checked by the sign-in server for the issue asked for. */
class StandardAuthenticationProvider : AuthenticationProvider {

    override suspend fun authenticate(api: AuthenticateApi, username: String?, password: String?, customer: String, catalog: Int) {
        // Null or empty fields fail before any network call is made.
        if (username.isNullOrEmpty() || password.isNullOrEmpty()) throw AuthenticationException("Not signed in")
        try {
            api.authenticate(username, password, customer, catalog)
        } catch (e: HttpException) {
            // Status 403 gets its own message about access to the issue, and every other HTTP
            // status is reported as wrong credentials. Failures that are not HTTP errors pass
            // through unchanged.
            throw AuthenticationException(if (e.code() == 403) "No access to this issue" else "Wrong username or password")
        }
    }
}

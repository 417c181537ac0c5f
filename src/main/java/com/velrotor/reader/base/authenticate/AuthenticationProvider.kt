package com.velrotor.reader.base.authenticate

/** A way of signing in; AuthenticateManager asks the one set for access to an issue. */
interface AuthenticationProvider {

    sealed class ProviderName {
        object STANDARD : ProviderName()
    }

    /** Returns when the account may read the issue; throws AuthenticationException otherwise. */
    suspend fun authenticate(api: AuthenticateApi, username: String?, password: String?, customer: String, catalog: Int)
}

package com.velrotor.reader.base.authenticate

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Sign-in (base R.string.url_authenticate_api). R.string.url_authenticate is the same request as
 * a URL template.
 */
interface AuthenticateApi {

    /**
     * Returns when the server accepts the username and password, and with customer and catalog
     * also the account's access to that issue. Refused, it throws retrofit2.HttpException: 401 for
     * wrong credentials, 403 for no access to the issue.
     */
    @GET("authenticate")
    suspend fun authenticate(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("customer") customer: String? = null,
        @Query("catalog") catalog: Int? = null
    )
}

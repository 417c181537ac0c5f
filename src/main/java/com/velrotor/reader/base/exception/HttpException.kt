package com.velrotor.reader.base.exception

import java.io.IOException

/**
 * A server answered with an unsuccessful HTTP status; `code` is that status (e.g. 404).
 */
class HttpException(val code: Int, message: String = "HTTP $code") : IOException(message)

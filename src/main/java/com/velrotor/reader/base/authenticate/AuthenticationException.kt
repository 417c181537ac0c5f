/*
 * Thrown when no sign-in provider is set or a provider refuses an issue.
 */
package com.velrotor.reader.base.authenticate

class AuthenticationException(message: String) : Exception(message)

package com.velrotor.reader.base.exception

/**
 * The app's JSON configuration lacks something a screen needs (e.g. a paged kiosk without regions).
 */
class InvalidConfigurationException(message: String) : RuntimeException(message)

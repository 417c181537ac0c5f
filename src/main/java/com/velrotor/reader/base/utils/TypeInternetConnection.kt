/*
 * Kinds NetworksUtility maps the active network to; Ethernet counts as Wi-Fi.
 */
package com.velrotor.reader.base.utils

enum class TypeInternetConnection {
    TYPE_MOBILE_DATA,
    TYPE_WIFI,
    TYPE_INTERNET_UNKNOWN
}

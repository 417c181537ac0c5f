package com.velrotor.reader.base.preferences

/**
 * The user's choices per kiosk tab: the region picked in each kiosk, keyed by the tab's id.
 */
class UserPreferences {

    fun getSelectedRegion(kioskId: Int): Int? =
        ReaderPreferenceUtilities.getPreferencesInt(key(kioskId), NO_REGION).takeIf { it != NO_REGION }

    fun saveSelectedRegion(regionId: Int, kioskId: Int) {
        ReaderPreferenceUtilities.applyPreferenceValue(key(kioskId), regionId)
    }

    private fun key(kioskId: Int) = "${ReaderPreferences.SELECTED_REGION_ID}_$kioskId"

    private companion object {
        const val NO_REGION = -1
    }
}

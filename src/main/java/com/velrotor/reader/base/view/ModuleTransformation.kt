/*
 * Applies a custom module height, given in dp and converted by a shared TransformationUnitDisplay,
 * when Screen.isBigScreen() returns true.
 */
package com.velrotor.reader.base.view

import android.view.View
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Screen

class ModuleTransformation {

    companion object {
        private val transformation = TransformationUnitDisplay()
        private val TAG = ModuleTransformation::class.java.simpleName!!

        fun imposeCustomHeightModuleForTablet(view : View, customHeight : Int?) {
            try {
                // A null or negative height leaves the layout untouched; 200 becomes dpToPx(200)
                // pixels. Any exception is only logged at debug level.
                if (customHeight != null && customHeight >= 0 && Screen.isBigScreen()) {
                    view.layoutParams.height = transformation.dpToPx(customHeight)
                }
            } catch (e: Exception) {
                Logging.debug(TAG, "Error impose a custom height for the module")
            }
        }
    }

}

/*
 * Shows the region list as a focusable drop-down popup anchored to a view, and exposes taps as a
 * read-only flow. The adapter is built with the popup's private MutableSharedFlow, so its
 * emissions surface on selectedRegionFlow. That flow is created with no replay, so a selection
 * emitted while nothing collects is lost. Size is fixed once in init from the display width.
 */
package com.velrotor.reader.base.view

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.R
import com.velrotor.reader.base.model.json.configuration.RegionItemConfiguration

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RegionPickerPopupView(context: Context, appResources: AppResources) :
    PopupWindow(context) {
    private val selectedRegionEmitter = MutableSharedFlow<RegionItemConfiguration>()
    /**
     * Callers collect this, and only the adapter can emit into it.
     */
    val selectedRegionFlow = selectedRegionEmitter.asSharedFlow()
    private val regionPickerAdapter = RegionPickerAdapter(selectedRegionEmitter, appResources)
    private var regionRecyclerView: RecyclerView? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.region_picker_popup, null)
        regionRecyclerView =
            contentView.findViewById(R.id.region_picker_recycler_view) as? RecyclerView
        regionRecyclerView?.adapter = regionPickerAdapter
        setBackgroundDrawable(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            elevation = 8f
        }
        // dismiss window when click is received outside
        isFocusable = true

        // setting the width and height of the popup
        val display = appResources.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Width is a fraction of the display width, so a 1080 px display gives 432 on a tablet and
        // 864 otherwise.
        if (appResources.isTablet) {
            width = (size.x * 0.4).roundToInt()
        } else {
            width = (size.x * 0.8).roundToInt()
        }

        height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    fun show(
        anchor: View,
        listOfRegions: List<RegionItemConfiguration>,
        currentSelectedRegion: RegionItemConfiguration?
    ) {
        // The popup is shown before the data is set; notifyDataSetChanged in setRegionItems then
        // fills the list that is already visible.
        showAsDropDown(anchor)
        regionPickerAdapter.setRegionItems(listOfRegions, currentSelectedRegion)
    }
}

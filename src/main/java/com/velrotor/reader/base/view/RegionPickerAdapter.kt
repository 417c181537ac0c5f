/*
 * Shows each region in a list as either a logo image or its title text, highlights the region
 * currently chosen, and turns taps on any other region into emissions on the shared flow passed
 * in. The owner supplies data through setRegionItems, which replaces the whole list and triggers a
 * full rebind. onBindViewHolder then decides each row's content, colours and clickability. Whether
 * the brand colour is dark is computed once, at construction.
 */
package com.velrotor.reader.base.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.R
import com.velrotor.reader.base.model.json.configuration.RegionItemConfiguration
import com.velrotor.reader.base.utils.load
import com.velrotor.reader.base.utils.UIHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class RegionPickerAdapter(
    internal val selectedRegionEmitter: MutableSharedFlow<RegionItemConfiguration>,
    private val appResources: AppResources
) : RecyclerView.Adapter<RegionPickerAdapter.RegionPickerViewHolder>() {

    /**
     * Replaced wholesale by setRegionItems; getItemCount and onBindViewHolder both read it, so
     * they always see the same list.
     */
    private var listOfRegions: List<RegionItemConfiguration> = emptyList()
    /**
     * Compared with each row's item through equals; null means no row is highlighted.
     */
    private var currentSelectedRegion: RegionItemConfiguration? = null
    private val isThemeADarkColor =
        UIHelper.isColorDark(appResources.getColor(R.color.vl_brand_color))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionPickerViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.region_picker_item, parent, false)
        return RegionPickerViewHolder(v)
    }

    /**
     * Rows are recycled, so each branch sets visibility and colours explicitly instead of relying
     * on the inflated defaults.
     */
    override fun onBindViewHolder(holder: RegionPickerViewHolder, position: Int) {
        val regionItem: RegionItemConfiguration = listOfRegions[position]
        val imageUrl = regionItem.imageURL
        // A null or blank URL falls back to the title, so an empty URL shows regionTitle and hides
        // the image view.
        if (imageUrl.isNullOrBlank()) {
            holder.regionNameTv?.visibility = View.VISIBLE
            holder.regionImageIv?.visibility = View.GONE
            holder.regionNameTv?.text = regionItem.regionTitle
        } else {
            holder.regionNameTv?.visibility = View.GONE
            holder.regionImageIv?.visibility = View.VISIBLE
            holder.regionImageIv?.load(regionItem.imageURL) {
                diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            }
        }

        // Cleared first so a recycled row that was clickable does not keep its old listener when
        // it now shows the selected region.
        holder.regionPickerItem?.setOnClickListener(null)
        val colorInHex = regionItem.backgroundColor
        // The selected row uses its own backgroundColor when one is given, and otherwise the brand
        // colour with matching text colour.
        if (regionItem == currentSelectedRegion && colorInHex.isNullOrEmpty()) {
            holder.regionPickerItem?.setBackgroundColor(appResources.getColor(R.color.vl_brand_color))
            holder.regionNameTv?.setTextColor(
                appResources.getColor(R.color.vl_text_on_brand_color)
            )
        } else if (regionItem == currentSelectedRegion && colorInHex.isNullOrEmpty().not()) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for text it cannot parse.
            holder.regionPickerItem?.setBackgroundColor(Color.parseColor(colorInHex))
        } else {
            holder.regionPickerItem?.setBackgroundColor(appResources.getColor(R.color.vl_surface_color))
            holder.regionNameTv?.setTextColor(
                appResources.getColor(R.color.vl_text_on_surface_color)
            )
            // Only unselected rows get a listener, so tapping the current region emits nothing.
            holder.regionPickerItem?.setOnClickListener {
                // emit is a suspend call, so it is launched in a coroutine on the IO dispatcher
                // instead of being called from the click handler.
                GlobalScope.launch(Dispatchers.IO) {
                    selectedRegionEmitter.emit(regionItem)
                }
            }
        }
    }

    fun setRegionItems(
        regions: List<RegionItemConfiguration>,
        currentSelectedRegion: RegionItemConfiguration?
    ) {
        this.listOfRegions = regions
        this.currentSelectedRegion = currentSelectedRegion
        // Rebinds every row, which reapplies the highlight and listeners after the selection
        // changes.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listOfRegions.size
    }

    inner class RegionPickerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each getter calls findViewById on every access. The safe cast yields null if the view is
         * missing or has another type, which is why the bind code uses ?. throughout.
         */
        val regionPickerItem
            get() = view.findViewById<View>(R.id.region_picker_item) as? LinearLayout
        val regionNameTv
            get() = view.findViewById<View>(R.id.region_picker_item_tv) as? TextView
        val regionImageIv
            get() = view.findViewById<View>(R.id.region_picker_item_iv) as? ImageView
    }

}

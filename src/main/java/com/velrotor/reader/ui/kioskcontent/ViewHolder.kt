package com.velrotor.reader.ui.kioskcontent

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The plain row holder of the kiosk's card lists; the card holders extend it.
 */
open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

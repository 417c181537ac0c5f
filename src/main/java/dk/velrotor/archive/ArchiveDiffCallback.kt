package dk.velrotor.archive

import androidx.recyclerview.widget.DiffUtil
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem

/** The same issue is the same customer and catalog; its contents are the same when equal. */
internal val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProvisionalItem>() {
    override fun areItemsTheSame(oldItem: ProvisionalItem, newItem: ProvisionalItem) =
        oldItem.customer == newItem.customer && oldItem.catalog == newItem.catalog

    override fun areContentsTheSame(oldItem: ProvisionalItem, newItem: ProvisionalItem) = oldItem == newItem
}

/*
 * Shows a changing set of modules in a RecyclerView, one row per module, kept in a SortedList that
 * orders them by ascending priority. The SortedList callback sends insert, remove and change
 * notifications straight to this adapter. Each module supplies its own view type, holder creation,
 * binding and attach/detach handling.
 */
package com.velrotor.reader.base.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration

class VLModuleAdapter : RecyclerView.Adapter<ModuleViewHolder>() {

    /**
     * Two entries are the same item when they wrap an equal module. An item counts as changed
     * whenever its module reports hasContentChanged, which makes SortedList send a change
     * notification for it.
     */
    private val listOfVisibleModules: SortedList<AdapterModule> =
        SortedList(AdapterModule::class.java, object : SortedListAdapterCallback<AdapterModule>(this) {
            override fun compare(o1: AdapterModule, o2: AdapterModule): Int =
                o1.priority - o2.priority

            override fun areItemsTheSame(o1: AdapterModule, o2: AdapterModule): Boolean =
                o1.module == o2.module

            override fun areContentsTheSame(o1: AdapterModule, o2: AdapterModule): Boolean =
                !o1.module.hasContentChanged()
        })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder {
        // Uses the first visible module whose viewType matches to inflate the holder, so when
        // modules share a viewType, the one earliest in priority order creates the holder.
        for (i in 0..listOfVisibleModules.size() - 1) {
            with(listOfVisibleModules[i].module) {
                if (this.viewType == viewType) {
                    return createViewHolder(LayoutInflater.from(parent.context), parent)
                }
            }
        }

        TODO("Missing module with viewType")
    }

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) =
        listOfVisibleModules[position].module.bindViewHolder(holder, position)

    override fun getItemViewType(position: Int): Int =
        listOfVisibleModules[position].module.viewType

    override fun getItemCount(): Int = listOfVisibleModules.size()

    /**
     * Add a module to a list
     */
    fun addModule(module: VLModule<ModuleViewHolder, ModuleItemConfiguration>) {
        listOfVisibleModules.add(AdapterModule(module))
    }

    fun removeModule(module: VLModule<ModuleViewHolder, ModuleItemConfiguration>) {
        // SortedList finds the entry by comparing priority and then checking the module, so this
        // new wrapper must carry the same priority as the one that was added.
        listOfVisibleModules.remove(AdapterModule(module))
    }

    override fun onViewAttachedToWindow(holder: ModuleViewHolder) {
        // adapterPosition is -1 when the holder no longer maps to an item, for example after a
        // removal, so there is no module to notify.
        if (holder.adapterPosition != -1) {
            listOfVisibleModules[holder.adapterPosition].module.onAttach(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: ModuleViewHolder) {
        if (holder.adapterPosition != -1) {
            listOfVisibleModules[holder.adapterPosition].module.onDeAttach(holder)
        }
    }
}

package com.velrotor.reader.base

import android.content.Context
import com.velrotor.reader.base.utils.VolatileResources

/**
 * The application context and its resources, for code that is not handed them. The Application
 * gets it injected and makes it the instance.
 */
class ContextHolder(context: Context, appResources: AppResources, vlResources: VolatileResources) {

    lateinit var context: Context
    lateinit var appResources: AppResources
    lateinit var vlResources: VolatileResources

    init {
        this.context = context
        this.appResources = appResources
        this.vlResources = vlResources
    }

    companion object {
        @get:JvmName("instance")
        lateinit var instance: ContextHolder

        fun getInstance(): ContextHolder = instance
    }
}

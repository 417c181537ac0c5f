package com.velrotor.reader.base.network

import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.utils.DateHelper

object DownloadUtil {

    /** True while the publication day has not ended, i.e. for today's issue or a later one. */
    @JvmStatic
    fun isLaterThanNow(item: ProvisionalItem): Boolean = item.publicationDate >= DateHelper.getTodaysDate()
}

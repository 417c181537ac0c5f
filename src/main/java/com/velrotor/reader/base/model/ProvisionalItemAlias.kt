package com.velrotor.reader.base.model

/**
 * The offered issue under its short name; the same type as ProvisionalKt.ProvisionalItem.
 */
typealias ProvisionalItem = ProvisionalKt.ProvisionalItem

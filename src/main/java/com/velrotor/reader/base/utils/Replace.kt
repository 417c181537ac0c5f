package com.velrotor.reader.base.utils

import com.velrotor.reader.base.ContextHolder

/**
 * Fills the {KEY} placeholders of a URL or text template. replace() is for keys the template must
 * have; replaceOptional() is for keys it may have. A key given twice keeps the last value, and a
 * placeholder no value was given for stays as written.
 */
class Replace private constructor(private val template: CharSequence) {

    private val keys: Set<String> = PLACEHOLDER.findAll(template).map { it.groupValues[1] }.toSet()
    private val values = HashMap<String, String>()

    /** @throws IllegalArgumentException when the template has no such placeholder */
    fun replace(key: String, value: CharSequence): Replace {
        require(key in keys) { "No placeholder {$key} in \"$template\"" }
        values[key] = value.toString()
        return this
    }

    /** A null value fills the placeholder with "". */
    fun replaceOptional(key: String, value: Any?): Replace {
        if (key in keys) values[key] = value?.toString() ?: ""
        return this
    }

    fun format(): CharSequence = PLACEHOLDER.replace(template) { values[it.groupValues[1]] ?: it.value }

    companion object {
        private val PLACEHOLDER = Regex("\\{([A-Z0-9_]+)\\}")

        @JvmStatic
        fun `in`(template: CharSequence): Replace = Replace(template)

        @JvmStatic
        fun `in`(resId: Int): Replace = Replace(ContextHolder.instance.vlResources.getString(resId))
    }
}

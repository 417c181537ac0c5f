package com.velrotor.reader.base.utils

import java.util.Locale

object StringHelper {

    fun upperCaseFirstLetter(text: String): String = text.replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /** The app's language, which LocaleManager makes the default locale, asked for in archive searches. */
    fun getSearchLanguage(): String = Locale.getDefault().language
}

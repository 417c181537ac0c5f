package com.velrotor.reader

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.velrotor.reader.base.R
import java.util.Locale

class LocaleManager {
    companion object {
        /**
         * Sets the locale on the current context based on the string defined in languages.xml.
         * The language is requested through the SplitInstallManager before the resources are updated.
         * @see updateResources
         */
        fun setLocale(c: Context): Context {
            // startInstall only requests the language split and its task is not awaited, so the
            // resources below are updated whether or not the split is installed yet.
            val manager = SplitInstallManagerFactory.create(c)
            downloadLocalizationLanguage(c.resources, manager)
            return updateResources(c.resources, c)
        }

        /**
         * Requests installation of the language split for the configured language.
         */
        private fun downloadLocalizationLanguage(r: Resources, splitInstallManager: SplitInstallManager){
            val lang = getLanguage(r)
            val request = SplitInstallRequest
                    .newBuilder()
                    .addLanguage(Locale.forLanguageTag(lang))
                    .build()
            splitInstallManager.startInstall(request)
        }

        /**
         * Retrieves the language code from the string loaded from the compile time loaded
         * languages.xml. Falls back to "en" when the string is empty.
         */
        fun getLanguage(r: Resources): String {
            var languageCodeFromFile: String = r.getString(R.string.languages)
            // Handle "no" code for norwegian: the platform's code for it is "nb"
            if (languageCodeFromFile.contains("no")) {
                languageCodeFromFile = "nb"
            }
            if (languageCodeFromFile.isEmpty()) {
                languageCodeFromFile= "en"
            }
            return languageCodeFromFile
        }

        /**
         * Sets the default locale and returns a context whose configuration uses the new language.
         */
        private fun updateResources(r: Resources, c: Context): Context {
            val locale = Locale(getLanguage(r))

            // This changes the process-wide default, so locale-dependent formatting anywhere in
            // the app follows the configured language too.
            Locale.setDefault(locale)

            // Copying leaves r.configuration unchanged; only the returned context carries the new
            // locale.
            val config = Configuration(r.configuration)
            config.setLocale(locale)
            return c.createConfigurationContext(config)
        }
    }
}

/*
 * External tab bar item that, when clicked, builds an email intent to support prefilled with app
 * version, OS release and device name. The address, subject and body come from string resources,
 * and the body format receives the three collected values.
 */
package de.veldatia.areader

import android.content.Intent
import android.net.Uri
import android.os.Build

import com.velrotor.reader.Application
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem

import javax.inject.Inject

class CSsupportShareTabbaritem @Inject constructor(): TabbarItem.External() {

    @Inject
    lateinit var appResources: AppResources

    override fun handleExternalClick(tabbarItemConfiguration: TabbarItemConfiguration): Intent {

        // Compose email
        val version = "${Application.getVersionName()} ${Application.getVersionCode()}"
        // For example, release "14" gives "Android: 14".
        val os = "${PLATFORM}${Build.VERSION.RELEASE}"
        val manufacturer = Build.MANUFACTURER
        val device = Build.MODEL
        // Capitalises only the first letter of the manufacturer; for example, "acme" with model
        // "X1" gives "Acme X1".
        val phone = "${manufacturer[0].uppercaseChar()}${manufacturer.substring(1)} $device"

        val emailAddress = appResources.getString(R.string.support_email_address)
        val emailSubject = appResources.getString(R.string.support_email_subject)
        // Version, OS and phone fill the body's format arguments in that order.
        val emailBody = ContextHolder.getInstance().appResources.getString(R.string.support_email_body, version, os, phone)

        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a mailto: URI limits the handling apps to email clients.
        intent.data = Uri.parse(MAIL_TO)
        // EXTRA_EMAIL expects a String array, even for a single recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(emailAddress))
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        intent.putExtra(Intent.EXTRA_TEXT, emailBody)

        return intent
    }

    companion object {
        const val PLATFORM = "Android: "
        const val MAIL_TO = "mailto:"
    }
}

/*
 * Shows the licence text from a string resource in an AlertDialog with the app's dialog theme. The
 * OK button has no listener, so a tap only dismisses it.
 */
package com.velrotor.reader.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.velrotor.reader.R

/** The open-source libraries the app uses and their licences. */
class OpenSourceLicensesDialog : DialogFragment() {

    /**
     * Built again each time the fragment creates its dialog, so it survives recreation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.open_source_licenses_title)
            .setMessage(R.string.open_source_licenses_text)
            .setPositiveButton(R.string.ok, null)
            .create()
}

/*
 * Asks for tracking consent in a dialog that back presses and outside taps cannot close. Each of
 * its three buttons reports one flag to the activity's Consent3SharedViewModel: the all button
 * gives true, necessary gives false, and selected gives the checkbox state at the moment of the
 * tap.
 */
package com.velrotor.reader.ui.tracking.consent

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.velrotor.reader.R

/**
 * The consent dialog: necessary data always, tracking and targeting by choice. The choice goes to
 * the activity's Consent3SharedViewModel, whose subscriber stores it.
 */
class GDPR3ConsentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val view = layoutInflater.inflate(R.layout.gdpr3_consent_dialog, null)
        val tracking = view.findViewById<CheckBox>(R.id.consent_tracking)
        // The view model is looked up when a button is tapped, from the activity's store, so the
        // dialog and the activity share one instance; its PublishSubject passes the choice only to
        // subscribers present then.
        val finish = { allowTracking: Boolean ->
            ViewModelProvider(requireActivity()).get(Consent3SharedViewModel::class.java).finishFlow(allowTracking)
        }
        return AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.consent_headline)
            .setView(view)
            .setPositiveButton(R.string.consent_all) { _, _ -> finish(true) }
            .setNeutralButton(R.string.consent_selected) { _, _ -> finish(tracking.isChecked) }
            .setNegativeButton(R.string.consent_necessary) { _, _ -> finish(false) }
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance() = GDPR3ConsentDialog()
    }
}

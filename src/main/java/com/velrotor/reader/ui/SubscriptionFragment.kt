/*
 * Lets the user enter a subscription number, stores it through User when the button is pressed,
 * then closes the hosting screen. The field starts with the number already stored. The layout is
 * shared with VoucherFragment, so the title is set here to tell the two forms apart.
 */
package com.velrotor.reader.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.velrotor.reader.R
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.tracking.TrackingUtilities
import com.velrotor.reader.base.utils.User
import javax.inject.Inject

/** The subscription number, saved with the account for its access; the screen then closes. */
class SubscriptionFragment : Hilt_SubscriptionFragment() {

    @Inject
    lateinit var authenticateManager: AuthenticateManager

    @Inject
    lateinit var userPrefs: UserPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_code_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.login_code_title).setText(R.string.subscription_title)
        val code = view.findViewById<EditText>(R.id.login_code)
        code.setText(User.getSubscription())
        view.findViewById<Button>(R.id.login_code_button).setOnClickListener {
            // The text is stored as typed, before tracking is told and before the host finishes;
            // activity is null once the fragment is detached, and then nothing is closed.
            User.setSubscription(code.text.toString())
            TrackingUtilities.userLoginChanged()
            activity?.finish()
        }
    }
}

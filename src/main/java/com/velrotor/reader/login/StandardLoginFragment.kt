/*
 * Sign-in screen. The button sends the typed username and password to the view model, whose
 * LiveData drive the screen: an error string goes into the error text, and signedIn becoming true
 * finishes the host activity.
 */
package com.velrotor.reader.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.velrotor.reader.R
import com.velrotor.reader.base.preferences.UserPreferences
import javax.inject.Inject

/** Username and password; the screen closes once the server accepts them. */
class StandardLoginFragment : Hilt_StandardLoginFragment() {

    @Inject
    lateinit var userPrefs: UserPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.standard_login_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = getUniqueViewModel(StandardLoginFragmentViewModel::class.java)
        val username = view.findViewById<EditText>(R.id.login_username)
        val password = view.findViewById<EditText>(R.id.login_password)
        val error = view.findViewById<TextView>(R.id.login_error)
        view.findViewById<Button>(R.id.login_button).setOnClickListener {
            // Both fields are read at tap time, so the latest text is sent. Empty fields are
            // passed on as empty strings.
            viewModel.login(username.text.toString(), password.text.toString())
        }
        // Observed with the view's lifecycle, so the observers go with the view. A recreated view
        // gets the last message again, because LiveData replays its current value.
        viewModel.errorMessage.observe(viewLifecycleOwner) { error.text = it }
        // signedIn starts false, so only a successful login closes the activity.
        viewModel.signedIn.observe(viewLifecycleOwner) { if (it) activity?.finish() }
    }
}

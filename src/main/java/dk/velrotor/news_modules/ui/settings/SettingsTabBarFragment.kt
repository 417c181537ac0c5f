/*
 * Hosts the settings tab. It inflates the tab layout, titles its toolbar, and replaces the
 * settings container with a new SettingsPreferenceFragment that receives the injected
 * AuthenticateManager.
 */
package dk.velrotor.news_modules.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.velrotor.reader.base.authenticate.AuthenticateManager

import dagger.hilt.android.AndroidEntryPoint

import dk.velrotor.news_modules.R

import javax.inject.Inject

@AndroidEntryPoint
class SettingsTabBarFragment : Hilt_SettingsTabBarFragment() {
    @Inject
    lateinit var authenticateManager: AuthenticateManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.settings_tab_bar_fragment, container, false)
        // The view must be a Toolbar, because the cast below throws otherwise.
        val appMenu = view.findViewById<View>(R.id.settings_toolbar_menu)
        appMenu.let {
            (it as Toolbar).title = resources.getString(R.string.preferences)
        }
        // Each onCreateView commits a replace through the parent manager, swapping in a fresh
        // preference fragment. newInstance stores the manager before the commit, so it is set when
        // onCreatePreferences runs.
        parentFragmentManager
            .beginTransaction()
            .also {
                it.replace(
                    R.id.settings_preferences_fragment,
                    SettingsPreferenceFragment.newInstance(authenticateManager)
                )
            }
            .commit()

        return view
    }
}

/*
 * A fragment, injected by Hilt through its generated base class, that inflates the web view screen
 * layout and exposes its recycler view. newInstance stores the module list and the parent tab bar
 * item configuration in the fragment arguments, which the system restores when it recreates the
 * fragment.
 */
package dk.velrotor.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewModuleContainer : Hilt_WebViewModuleContainer(){

    companion object {
        private const val CONFIGURATION_KEY = "configuration.key"

        fun newInstance(modulesConfiguration: List<ModuleItemConfiguration>?, parentConfiguration: TabbarItemConfiguration): WebViewModuleContainer {
            return WebViewModuleContainer().apply {
                arguments = bundleOf(
                    CONFIGURATION_KEY to modulesConfiguration,
                    "parent.configuration.key" to parentConfiguration
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.webview_fragment, container, false)
    }

    override fun getRecyclerView(): RecyclerView? {
        // requireView throws if called before onCreateView or after the view is destroyed. A
        // missing view, or one that is not a RecyclerView, yields null.
        return requireView().findViewById<View>(R.id.webview_recycler_view) as? RecyclerView
    }
}

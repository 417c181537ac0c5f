/*
 * Frames the video list under a titled toolbar. Each time the view is created, the config values
 * are checked and logged first, then the layout is inflated and titled. A new YoutubeFragment is
 * then placed into the frame container through this fragment's child fragment manager.
 */
package dk.velrotor.youtube.tabbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.utils.VolatileResources

import dagger.hilt.android.AndroidEntryPoint

import dk.velrotor.youtube.R
import dk.velrotor.youtube.util.VerificationYoutubeModule

@AndroidEntryPoint
class YoutubeTabBarFragment: Hilt_YoutubeTabBarFragment() {

    val vlResources: VolatileResources = ContextHolder.getInstance().vlResources

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The check only logs, so missing values never stop the view from being built.
        val verificationYoutubeModule = VerificationYoutubeModule(vlResources)
        verificationYoutubeModule.checkField()

        val view = inflater.inflate(R.layout.youtube_tab_bar_fragment, container, false)
        val toolbarMenu: Toolbar = view.findViewById(R.id.youtube_toolbar_menu)
        toolbarMenu.title = vlResources.getString(R.string.title_module_youtube)

        val youtubeFragment: FrameLayout = view.findViewById(R.id.youtube_fragment)

        // The list sits inside this fragment, so this fragment's own fragment manager places it.
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        
        // replace swaps out any fragment already in the container, so repeated view creation
        // leaves one list rather than stacking them.
        transaction.replace(youtubeFragment.id, dk.velrotor.youtube.tabbar.YoutubeFragment())
        // commit schedules the transaction, so the list fragment appears after it runs, not before
        // this method returns.
        transaction.commit()
        
        return view
    }

    companion object {
        /**
         * Returns a new fragment with no arguments set.
         */
        fun newInstance(deeplinkMap: Map<String, String>): YoutubeTabBarFragment {
            return YoutubeTabBarFragment()
        }
    }
}

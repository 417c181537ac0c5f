/*
 * Provides one app-wide handler for the podcast module's clicks; the caller passes in the
 * FragmentManager to use.
 */
package dk.velrotor.news_modules.di

import androidx.fragment.app.FragmentManager
import com.velrotor.reader.audio.universe.module.PodcastModule
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.velrotor.news_modules.ui.PodcastTabBarFragment
import javax.inject.Singleton

/** The podcast module's "show more": the podcast tab's screen over the current one (back returns). */
@Module
@InstallIn(SingletonComponent::class)
class PodcastHiltModule {

    @Provides
    @Singleton
    fun providePodcastModuleClicksInterface(): PodcastModule.PodcastModuleClicks = object : PodcastModule.PodcastModuleClicks {
        override fun onPodcastTextViewMoreClicked(fragmentManager: FragmentManager) {
            // replace on android.R.id.content puts the podcast fragment in place of whatever fills
            // the activity's content view. addToBackStack lets back undo it, and commit schedules
            // the change rather than running it at once.
            fragmentManager.beginTransaction().replace(android.R.id.content, PodcastTabBarFragment.newInstance(emptyMap())).addToBackStack(null).commit()
        }
    }
}

/*
 * Entry point installed in the fragment component. Hilt_LiveFeedContentFragment casts the
 * component to this type and calls its one method to fill the fragment's fields.
 */
package dk.velrotor.live_feed.tabbaritem;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LiveFeedContentFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveFeedContentFragment_GeneratedInjector {
  void injectLiveFeedContentFragment(LiveFeedContentFragment liveFeedContentFragment);
}

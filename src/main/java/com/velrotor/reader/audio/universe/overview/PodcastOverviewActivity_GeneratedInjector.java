/*
 * Entry point installed in the activity component, whose one method injects a
 * PodcastOverviewActivity; the originating element ties it to that class.
 */
package com.velrotor.reader.audio.universe.overview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PodcastOverviewActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PodcastOverviewActivity_GeneratedInjector {
  void injectPodcastOverviewActivity(PodcastOverviewActivity podcastOverviewActivity);
}

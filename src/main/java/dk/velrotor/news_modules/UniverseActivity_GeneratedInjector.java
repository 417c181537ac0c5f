/*
 * Entry point installed in the activity component, not a fragment one, whose single method injects
 * the fields of a UniverseActivity.
 */
package dk.velrotor.news_modules;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = UniverseActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UniverseActivity_GeneratedInjector {
  void injectUniverseActivity(UniverseActivity universeActivity);
}

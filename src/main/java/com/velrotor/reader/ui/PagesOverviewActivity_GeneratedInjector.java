/*
 * Hilt entry point in the activity component through which the component injects a
 * PagesOverviewActivity instance.
 */
package com.velrotor.reader.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PagesOverviewActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PagesOverviewActivity_GeneratedInjector {
  void injectPagesOverviewActivity(PagesOverviewActivity pagesOverviewActivity);
}

/*
 * Hilt entry point in the singleton component; Hilt_ApplicationGenericWrapper casts its component
 * to this interface in onCreate to inject the application.
 */
package de.veldatia.areader;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ApplicationGenericWrapper.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface ApplicationGenericWrapper_GeneratedInjector {
  void injectApplicationGenericWrapper(ApplicationGenericWrapper applicationGenericWrapper);
}
